// Plain stand-in for Firestore's local store.
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.auth.User;
import com.google.protobuf.ByteString;

import java.util.List;

public class LocalStore {
    /**
     * Empty here; Firestore returns the documents changed by the user switch.
     */
    public ImmutableSortedMap handleUserChange(User user) { return new ImmutableSortedMap(); }

    public static void setLastStreamToken(LocalStore store, ByteString streamToken) {
    }

    public static void b(LocalStore store, int batchId) {
    }

    public static void notifyLocalViewChanges(LocalStore store, List viewChanges) {
    }
}
