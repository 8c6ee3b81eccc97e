// Stand-in for Google Sign-In's account: id (q) and ID token (r), carried as the result extra "googleSignInAccount".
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

    /**
     * Writes nothing here, unlike the real account, which writes its fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
