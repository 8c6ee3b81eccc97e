// Stand-in for Firestore's DocumentReference: reads and writes the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.Document;
import com.google.gson.Gson;

public class DocumentReference {
    static final Gson GSON = new Gson();

    public final String path;
    public final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public Task<DocumentSnapshot> get() {
        String json;
        synchronized (firestore) { json = firestore.documents.get(path); }
        return Tasks.forResult(new DocumentSnapshot(firestore, path, new Document(json), false, false));
    }

    // Replaces the document with the object's fields.
    public Task<Void> set(Object data) {
        // Gson serializes fields, not the getters and annotations Firestore's own mapper reads, so
        // stored names can differ.
        String json = GSON.toJson(data);
        synchronized (firestore) { firestore.documents.put(path, json); }
        return Tasks.forResult(null);
    }
}
