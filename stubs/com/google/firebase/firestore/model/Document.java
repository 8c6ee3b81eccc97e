// Stand-in for Firestore's model Document: its JSON (null when there is no document).
package com.google.firebase.firestore.model;

public class Document {
    public final String json;

    public Document(String json) {
        this.json = json;
    }

    public boolean isFoundDocument() { return json != null; }

    public boolean isNoDocument() { return json == null; }

    // No server, so never pending.
    public boolean hasLocalMutations() { return false; }
}
