// Plain stand-in for Firestore's auth credentials provider: its ID token listener and auth provider.
package com.google.firebase.firestore.auth;

import com.google.firebase.auth.internal.InternalAuthProvider;

public class FirebaseAuthCredentialsProvider {
    public Object idTokenListener;
    public InternalAuthProvider internalAuthProvider;

    public void onIdTokenChanged() {
    }
}
