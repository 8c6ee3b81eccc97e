// Plain stand-in for Firestore's AsyncQueue and its delayed task.
package com.google.firebase.firestore.util;

import java.util.concurrent.ScheduledFuture;

public class AsyncQueue {
    public void d() {
    }

    public static class DelayedTask {
        public AsyncQueue this$0;
        public Runnable a;
        public ScheduledFuture b;

        // Marks the task done.
        public void b() { b = null; }
    }
}
