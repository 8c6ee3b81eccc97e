// Plain stand-in for Firestore's sync engine.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.remote.RemoteStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncEngine {
    public LocalStore localStore;
    public RemoteStore remoteStore;
    public final Map<Integer, List<TaskCompletionSource<Void>>> pendingWritesCallbacks = new HashMap<>();
    public User currentUser;

    /**
     * Empty: no views are updated or listeners told, as Firestore does.
     */
    public void emitNewSnapsAndNotifyLocalStore(ImmutableSortedMap changes, Object remoteEvent) {
    }
}
