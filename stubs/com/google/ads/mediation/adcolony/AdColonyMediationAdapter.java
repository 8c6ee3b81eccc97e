// Plain stand-in for the AdColony mediation adapter: one app options object and its SDK error.
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

import ad.view.i_2;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    private static final i_2 appOptions = new i_2();

    public static i_2 getAppOptions() {
        return appOptions;
    }

    public static AdError createSdkError() {
        return new AdError(100, "The SDK returned a failure callback.");
    }
}
