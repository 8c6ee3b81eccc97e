/*
 * Starts an immediate in-app update when Play reports that one is available and allows that update
 * type, subject to a staleness threshold in days.
 */
package app.ui.util;

import android.content.IntentSender;

import com.example.myapplication.MainActivity2;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final UpdateChecker checker;
    public final long stalenessDays;

    @Override
    public final void onSuccess(Object updateInfo) {
        AppUpdateInfo result = (AppUpdateInfo) updateInfo;
        // 2: update available, 1: immediate update type
        if (result.updateAvailability() == 2) {
            boolean immediateAllowed = false;
            if (result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                immediateAllowed = true;
            }

            if (immediateAllowed) {

                // A threshold of 0 always starts the flow; otherwise the installed version must be
                // stale for at least that many days. With a threshold of 3, a staleness of 2 skips
                // the flow and 5 starts it; a null staleness skips it.
                if(stalenessDays == 0 || ((result.clientVersionStalenessDays() != null && result.clientVersionStalenessDays().intValue() >= stalenessDays))) {
                    try {
                        // Asset packs may be deleted during the update, and the flow's result is
                        // returned to activity under this request code.
                        checker.updateManager.startUpdateFlowForResult(result, activity, AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(true).build(), 123456);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is reported to Crashlytics and no update starts from
                        // this result.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public UpdateSuccessListener(UpdateChecker checker, long stalenessDays, MainActivity2 activity) {
        this.checker = checker;
        this.stalenessDays = stalenessDays;
        this.activity = activity;
    }

    public final MainActivity2 activity;
}
