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
    public LocalStore a;
    public RemoteStore b;
    public final Map<Integer, List<TaskCompletionSource<Void>>> k = new HashMap<>();
    public User m;

    public void h(ImmutableSortedMap changes, Object remoteEvent) {
    }
}
