// Stand-in for Play services Tasks: already-completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    // forResult
    public static <T> Task<T> e(T result) { return done(result, null); }

    // forException
    public static <T> Task<T> d(Exception e) { return done(null, e); }

    private static <T> Task<T> done(T result, Exception e) {
        Task<T> task = new Task<>();
        task.finish(result, e);
        return task;
    }
}
