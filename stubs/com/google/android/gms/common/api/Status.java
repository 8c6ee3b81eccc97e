// Stand-in for Play services' Status: a status code (0 success).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Result, Parcelable {
    public static final Status u = new Status(0);  // success
    public static final Status w = new Status(8);  // internal error

    public final int code;

    Status(int code) {
        this.code = code;
    }

    // isSuccess
    public boolean V0() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike Play services, which parcels the status fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
