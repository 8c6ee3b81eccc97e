/*
 * start applies the stored consent and then loads ads once, while notifyChanged only repeats the
 * loading and leaves consent untouched. Any kind other than 1 loads the rewarded ad alone.
 */
package app.billing;

import app.effects.NetworkListener;
import tasks.Startable;

/**
 * Loads a screen's full-screen ads under the stored consent, again whenever the network comes
 * back. kind 1: MainActivity (rewarded and interstitial), kind 2: NewSettingActivity (rewarded).
 */
public class ConsentUpdateHandler implements NetworkListener, Startable {
    public final AdsBaseActivity activity;
    public final int kind;

    public ConsentUpdateHandler(AdsBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void start() {
        activity.applyGdprConsent();
        notifyChanged();
    }

    /** The loaders skip themselves on paid devices, while an ad is held or a load is running. */
    @Override
    public void notifyChanged() {
        activity.loadRewardedAd();
        // Only kind 1 also loads an interstitial; kind 2, and any other value, stops after the
        // rewarded load.
        if (kind == 1) activity.loadInterstitialAd();
    }
}
