// Stand-in for Play Core's update options: no update is ever available, so they are not kept.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public static AppUpdateOptions defaultOptions(int updateType) {
        return new AppUpdateOptions();
    }

    public static Builder newBuilder(int updateType) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAllowAssetPackDeletion(boolean allow) {
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
