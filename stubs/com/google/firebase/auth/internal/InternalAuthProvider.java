// Plain stand-in for Firebase Auth's internal provider (ID token listeners).
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
    void b(Object idTokenListener);
}
