// Plain stand-in for the data transport WorkInitializer.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Only holds its parts; it schedules nothing.
 */
public class WorkInitializer {
    public EventStore store;
    public WorkScheduler scheduler;
    public SynchronizationGuard guard;
}
