// Plain stand-in for Firestore: an in-memory document store (path -> JSON of the document), no server.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /**
     * Lost when the process ends, unlike Firestore's on-disk cache.
     */
    final Map<String, String> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }
}
