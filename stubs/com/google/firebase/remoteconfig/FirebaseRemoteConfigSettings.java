// Plain stand-in for Remote Config settings: nothing is fetched, so they change nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Negative values aren't rejected as they are in Firebase.
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
