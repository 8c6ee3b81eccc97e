// Stand-in for Play Core's Task: an already finished result; listeners are called on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<R> {
    final R result;
    final Exception exception;

    public Task(R result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public Task<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        if (exception == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public R getResult() {
        // Play Core throws RuntimeExecutionException here; this stub throws IllegalStateException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }
}
