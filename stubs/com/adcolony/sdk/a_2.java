// Plain stand-in for the AdColony SDK: no ad is ever filled; the applied app options are kept.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

import ad.view.InterstitialLifecycle;

public final class a_2 {
    private static ad.view.i_2 appOptions;

    // Interstitial request: never filled.
    public static boolean k(String zoneId, InterstitialLifecycle listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.h(new h_2(zoneId)));
        return true;
    }

    // Applies the app options (GDPR values included).
    public static boolean m(ad.view.i_2 options) {
        appOptions = options;
        return true;
    }

    public static ad.view.i_2 getAppOptions() {
        return appOptions;
    }
}
