// Stand-in for Firestore's DocumentSnapshot.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.Document;

public class DocumentSnapshot {
    private final Document document;

    public DocumentSnapshot(FirebaseFirestore firestore, String path, Document document, boolean fromCache, boolean pendingWrites) {
        // fromCache and pendingWrites are dropped; there is no metadata.
        this.document = document;
    }

    public boolean exists() { return document != null && document.isFoundDocument(); }

    public <T> T toObject(Class<T> type) {
        return exists() ? DocumentReference.GSON.fromJson(document.json, type) : null;
    }
}
