// Stand-in for Play services TaskCompletionSource: completes its Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    final Task<T> task = new Task<>();

    public boolean trySetException(Exception e) { return task.finish(null, e); }
}
