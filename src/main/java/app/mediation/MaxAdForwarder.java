/*
 * Sits between the ad SDK and a wrapped listener and passes each ad callback on to it. Revenue,
 * display, hide, display-failure and click events go through MaxAdEvents helpers. Expand,
 * collapse, reward, and rewarded-video start and completion events are posted to the UI thread as
 * small task objects. Those later events are dropped when the ad is null or when the wrapped
 * listener lacks the matching view or rewarded interface, so a plain listener never receives them.
 */
package app.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import adevents.AdCollapseTask;
import adevents.AdExpandTask;
import adevents.MaxAdEvents;
import adevents.RewardedCompleteTask;
import adevents.RewardedStartTask;
import adevents.UserRewardTask;

public class MaxAdForwarder
        implements
        com.applovin.impl.mediation.ads.c_2.a_2,
        MaxAdRevenueListener,
        MaxAdListener,
        MaxAdViewAdListener,
        MaxRewardedAdListener {
    /**
     * The wrapped listener that every forwarded event is sent to.
     */
    public final com.applovin.impl.mediation.ads.c_2.a_2 listener;

    public MaxAdForwarder(com.applovin.impl.mediation.ads.c_2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        MaxAdEvents.notifyAdRevenuePaid(this.listener, ad);
    }


    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxAdEvents.notifyAdDisplayed(this.listener, ad, false);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxAdEvents.notifyAdHidden(this.listener, ad, false);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxAdEvents.notifyAdDisplayFailed(this.listener, ad, error, false);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxAdEvents.notifyAdClicked(this.listener, ad, false);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        // Null ads are ignored before any task is created.
        if (ad == null) return;

        if (this.listener instanceof MaxAdViewAdListener)
            AppLovinSdkUtils.runOnUiThread(false, new AdExpandTask(this.listener, ad));
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (ad == null) return;

        if (this.listener instanceof MaxAdViewAdListener)
            AppLovinSdkUtils.runOnUiThread(false, new AdCollapseTask(this.listener, ad));
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (ad == null) return;

        // The reward is passed along with the ad, so the listener sees what was granted.
        if (this.listener instanceof MaxRewardedAdListener)
            AppLovinSdkUtils.runOnUiThread(false, new UserRewardTask(this.listener, ad, reward));
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (ad == null) return;

        if (this.listener instanceof MaxRewardedAdListener)
            AppLovinSdkUtils.runOnUiThread(false, new RewardedStartTask(this.listener, ad));
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        MaxAd applovinSdkManagedAd = ad;
        if (applovinSdkManagedAd == null) return;

        if (this.listener instanceof MaxRewardedAdListener)
            AppLovinSdkUtils.runOnUiThread(
                    false,
                    new RewardedCompleteTask(this.listener, applovinSdkManagedAd));
    }
}
