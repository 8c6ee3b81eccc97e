// Plain stand-in for Play Core's update manager: no Play Store, so no update is ever available and no flow starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(1), null);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
