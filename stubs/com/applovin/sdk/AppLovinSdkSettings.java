// Plain stand-in for the AppLovin SDK's settings.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
