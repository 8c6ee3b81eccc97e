// Stand-in for Play services' Status: a status code (0 success) and message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Result, Parcelable {
    public static final Status u = new Status(0, null);  // success
    public static final Status w = new Status(8, null);  // internal error

    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** isSuccess */
    public boolean V0() {
        return code <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + ", resolution=null, message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
