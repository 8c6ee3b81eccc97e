// Stand-in for Play services' pending result: an already known result, handed to the callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult {
    final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    /** setResultCallback */
    public void d(ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
