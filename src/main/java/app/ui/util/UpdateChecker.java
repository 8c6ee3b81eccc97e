/*
 * Asks Google Play for this app's update info once, at construction, and passes a successful
 * result, with the remote-config staleness threshold, to UpdateSuccessListener; no failure
 * listener is registered.
 */
package app.ui.util;

import com.example.myapplication.MainActivity2;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class UpdateChecker {
    public AppUpdateManager updateManager;
    public MainActivity2 activity;

    public UpdateChecker(MainActivity2 activity) {
        this.activity = activity;
        long stalenessDays = activity.remoteConfig.getLong("staleness_days_update");
        this.updateManager = AppUpdateManagerFactory.create(activity);
        updateManager.getAppUpdateInfo()
                .addOnSuccessListener(new UpdateSuccessListener(this, stalenessDays, activity));
    }

}
