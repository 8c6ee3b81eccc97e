// Plain stand-in for Play Core's update info: its update availability (1 = no update available).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int availability) {
        this.updateAvailability = availability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        // Always false; Play Core checks the offered update type.
        return false;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }
}
