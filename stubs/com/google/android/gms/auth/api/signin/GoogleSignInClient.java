// Plain stand-in for Google Sign-In's client: the sign-in Intent names a sign-in screen that does not exist here.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInClient {
    public final GoogleApiClient h;
    final Context context;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.h = new GoogleApiClient(context);
    }

    /** getSignInIntent */
    public Intent e() {
        // The options are ignored here; the real client puts them in this intent.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
    }
}
