// Stand-in for Firebase Auth's Google credential: the Google account's ID token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        // Only the ID token is kept; the access token is ignored, unlike Firebase.
        this.idToken = idToken;
    }
}
