// Stand-in for Google Sign-In's result: status (p) and account (q, null on failure).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    public final Status p;
    public final GoogleSignInAccount q;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.q = account;
        this.p = status;
    }
}
