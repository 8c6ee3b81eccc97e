// Stand-in for Play services Tasks: a small working replacement; listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized boolean finish(T value, Exception e) {
        if (complete) return false;
        complete = true;
        result = value;
        exception = e;
        for (Runnable r : waiting) post(r);
        waiting.clear();
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private synchronized Task<T> whenDone(Runnable r) {
        if (complete) post(r); else waiting.add(r);
        return this;
    }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        Exception e = getException();
        if (type.isInstance(e)) throw type.cast(e);
        return getResult();
    }

    public synchronized Exception getException() { return exception; }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored; Play services drops such a listener when the activity stops.
        return addOnCompleteListener(listener);
    }
}
