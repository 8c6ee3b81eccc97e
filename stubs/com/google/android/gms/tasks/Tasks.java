// Stand-in for Play services Tasks: already-completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <T> Task<T> forResult(T result) { return done(result, null); }

    public static <T> Task<T> forException(Exception e) { return done(null, e); }

    private static <T> Task<T> done(T result, Exception e) {
        Task<T> task = new Task<>();
        task.finish(result, e);
        return task;
    }
}
