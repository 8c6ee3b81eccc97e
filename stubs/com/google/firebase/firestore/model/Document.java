// Stand-in for Firestore's model Document: its JSON (null when there is no document).
package com.google.firebase.firestore.model;

public class Document {
    public final String json;

    public Document(String json) {
        this.json = json;
    }

    // found document
    public boolean a() { return json != null; }

    // no document
    public boolean f() { return json == null; }

    // local mutations pending: never (no server)
    public boolean c() { return false; }
}
