// Plain stand-in for Firestore's AsyncQueue and its delayed task.
package com.google.firebase.firestore.util;

import java.util.concurrent.ScheduledFuture;

public class AsyncQueue {
    /**
     * Never throws, unlike Firestore, which fails off its queue thread.
     */
    public void verifyIsCurrentThread() {
    }

    public static class DelayedTask {
        public AsyncQueue asyncQueue;
        public Runnable task;
        public ScheduledFuture scheduledFuture;

        public void markDone() { scheduledFuture = null; }
    }
}
