// Stand-in for Google Sign-In's account: id (q) and ID token (r). A sign-in result Intent carries it as the
// Parcelable extra "googleSignInAccount".
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String q;
    public final String r;

    public GoogleSignInAccount(String id, String idToken) {
        this.q = id;
        this.r = idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(q);
        out.writeString(r);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
