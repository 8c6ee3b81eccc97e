// Plain stand-in for the data transport SynchronizationGuard.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> section);

    interface CriticalSection<T> {
        T execute();
    }
}
