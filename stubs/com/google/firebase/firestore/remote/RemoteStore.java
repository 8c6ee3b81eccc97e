// Plain stand-in for Firestore's remote store (f = network enabled).
package com.google.firebase.firestore.remote;

public class RemoteStore {
    public boolean f;

    public void g() {
    }
}
