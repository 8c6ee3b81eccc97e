// Stand-in for Play services TaskCompletionSource: completes its Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() { return task; }

    boolean finish(T result, Exception e) { return task.finish(result, e); }

    public void setResult(T result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(T result) { return task.finish(result, null); }

    public void setException(Exception e) {
        if (!trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) { return task.finish(null, e); }

    public boolean a(Exception e) { return trySetException(e); }
}
