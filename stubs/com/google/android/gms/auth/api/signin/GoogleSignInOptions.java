// Stand-in for Google Sign-In's options: requested scopes, whether an ID token is wanted, and the server client id.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final String C = "openid";
    public static final GoogleSignInOptions A = new GoogleSignInOptions(Set.of("profile"), false, null);

    public final Set<String> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    GoogleSignInOptions(Set<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        public final Set<String> a;
        public boolean d;
        public String e;

        public Builder(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        /** build */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(Set.copyOf(a), d, e);
        }
    }
}
