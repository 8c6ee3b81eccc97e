// Plain stand-in for Remote Config's fetch handler: there is no server, nothing is fetched.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public static class FetchResponse {
    }
}
