// Stand-in for Firestore's DocumentReference (a = path, b = store): reads and writes the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.Document;
import com.google.gson.Gson;

public class DocumentReference {
    static final Gson GSON = new Gson();

    public final String a;
    public final FirebaseFirestore b;

    DocumentReference(String path, FirebaseFirestore firestore) {
        a = path;
        b = firestore;
    }

    public Task<DocumentSnapshot> get() {
        String json;
        synchronized (b) { json = b.documents.get(a); }
        return Tasks.forResult(new DocumentSnapshot(b, a, new Document(json), false, false));
    }

    // Replaces the document with the object's fields.
    public Task<Void> set(Object data) {
        String json = GSON.toJson(data);
        synchronized (b) { b.documents.put(a, json); }
        return Tasks.forResult(null);
    }
}
