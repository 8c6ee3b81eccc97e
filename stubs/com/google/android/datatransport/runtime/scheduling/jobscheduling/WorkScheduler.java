// Plain stand-in for the data transport WorkScheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt);
}
