// Stand-in for Play Core's update options (update type, asset pack deletion).
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public final int updateType;
    public final boolean allowAssetPackDeletion;

    AppUpdateOptions(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    public static AppUpdateOptions defaultOptions(int updateType) {
        return new AppUpdateOptions(updateType, false);
    }

    public static Builder newBuilder(int updateType) {
        return new Builder(updateType);
    }

    public static class Builder {
        final int updateType;
        boolean allowAssetPackDeletion;

        Builder(int updateType) {
            this.updateType = updateType;
        }

        public Builder setAllowAssetPackDeletion(boolean allow) {
            allowAssetPackDeletion = allow;
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(updateType, allowAssetPackDeletion);
        }
    }
}
