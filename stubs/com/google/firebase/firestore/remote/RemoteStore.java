// Plain stand-in for Firestore's remote store.
package com.google.firebase.firestore.remote;

public class RemoteStore {
    public boolean networkEnabled;

    public void restartNetwork() {
    }
}
