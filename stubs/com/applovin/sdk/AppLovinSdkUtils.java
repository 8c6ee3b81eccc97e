// Plain stand-in for the AppLovin SDK's UI-thread helper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdkUtils {
    public static void runOnUiThread(Runnable r) {
        runOnUiThread(false, r);
    }

    // Runs at once on the main thread unless forceDelay; otherwise posts to it.
    public static void runOnUiThread(boolean forceDelay, Runnable r) {
        if (!forceDelay && Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
