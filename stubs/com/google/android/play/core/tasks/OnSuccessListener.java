// Stand-in for Play Core's task success listener.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<R> {
    void onSuccess(R result);
}
