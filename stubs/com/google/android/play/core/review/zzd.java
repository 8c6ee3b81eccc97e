// Plain stand-in for Play Core's review manager: requesting the flow completes, launching it completes and shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public final class zzd {
    public zzd(zzi service) {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(null, null);
    }
}
