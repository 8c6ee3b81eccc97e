// Plain stand-in for Firestore's auth credentials provider (a = ID token listener, b = auth provider).
package com.google.firebase.firestore.auth;

import com.google.firebase.auth.internal.InternalAuthProvider;

public class FirebaseAuthCredentialsProvider {
    public Object a;
    public InternalAuthProvider b;

    public void e() {
    }
}
