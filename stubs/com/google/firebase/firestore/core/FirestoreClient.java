// Plain stand-in for Firestore's client.
package com.google.firebase.firestore.core;

public class FirestoreClient {
    public SyncEngine syncEngine;
}
