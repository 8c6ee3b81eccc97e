// Stand-in for Google Sign-In's options: nothing reads them here (the sign-in screen does not exist).
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String C = "openid";
    public static final GoogleSignInOptions A = new GoogleSignInOptions();

    public static class Builder {
        public final Set<String> a = new HashSet<>(); // scopes
        public boolean d;  // ID token requested
        public String e;   // server client id

        public Builder(GoogleSignInOptions options) {
        }

        // build
        public GoogleSignInOptions a() {
            // Ignores the scopes, token flag and client id set above.
            return new GoogleSignInOptions();
        }
    }
}
