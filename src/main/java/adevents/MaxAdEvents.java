/*
 * Each method wraps one listener callback in a lambda and hands it to
 * AppLovinSdkUtils.runOnUiThread, passing the caller's delay flag through unchanged. The listener
 * and arguments are captured when the method is called, so later changes to the caller's variables
 * do not reach the callback.
 */
package adevents;

import com.applovin.impl.mediation.ads.c_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

/** Hands full-screen ad events to a listener on the UI thread (delayed when asked). */
public final class MaxAdEvents {
    /**
     * Revenue events never ask for a delay: the flag is fixed at false here, unlike the other four
     * events.
     */
    public static void notifyAdRevenuePaid(c_2.a_2 listener, MaxAd ad) {
        AppLovinSdkUtils.runOnUiThread(false, () -> listener.onAdRevenuePaid(ad));
    }

    public static void notifyAdDisplayed(c_2.a_2 listener, MaxAd ad, boolean delay) {
        AppLovinSdkUtils.runOnUiThread(delay, () -> listener.onAdDisplayed(ad));
    }

    public static void notifyAdHidden(c_2.a_2 listener, MaxAd ad, boolean delay) {
        AppLovinSdkUtils.runOnUiThread(delay, () -> listener.onAdHidden(ad));
    }

    public static void notifyAdDisplayFailed(c_2.a_2 listener, MaxAd ad, MaxError error, boolean delay) {
        AppLovinSdkUtils.runOnUiThread(delay, () -> listener.onAdDisplayFailed(ad, error));
    }

    public static void notifyAdClicked(c_2.a_2 listener, MaxAd ad, boolean delay) {
        AppLovinSdkUtils.runOnUiThread(delay, () -> listener.onAdClicked(ad));
    }
}
