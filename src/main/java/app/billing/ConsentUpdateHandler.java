package app.billing;

import com.example.myapplication.MainActivity;

import app.effects.NetworkListener;
import tasks.Startable;

/**
 * Loads a screen's full-screen ads under the consent stored on the start screen, and loads again
 * whenever the network comes back. kind 1: MainActivity (rewarded and interstitial), kind 2:
 * NewSettingActivity (rewarded).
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
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.loadRewardedAd();
        if (kind == 1 && activity instanceof MainActivity) activity.loadInterstitialAd();
    }
}
