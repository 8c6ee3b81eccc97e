// Plain stand-in for Play Core's update info: availability a (1 = no update available).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public final int a;

    public AppUpdateInfo(int availability) {
        this.a = availability;
    }

    public int updateAvailability() {
        return a;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return false;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }
}
