// Plain stand-in for the data transport EventStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    int cleanUp();

    Iterable<TransportContext> loadActiveContexts();
}
