// Plain stand-in for the AppLovin SDK: initializing serves nothing.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void initializeSdk() {
        // Only writes a log line; the library's call starts the SDK's initialization, which never
        // happens here.
        Log.d("AppLovinSdk", "initialized (stand-in: no ads are served)");
    }
}
