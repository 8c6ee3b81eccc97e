/*
 * Full-screen callback for rewarded ads whose a() clears the activity's held rewarded ad through
 * the listener's outer field and starts the next rewarded load.
 */
package app.billing;

import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedCallbackAdapter extends FullScreenContentCallback {

    public final AdsBaseActivity.RewardedLoadListener listener;

    public RewardedCallbackAdapter(AdsBaseActivity.RewardedLoadListener listener) {

        this.listener = listener;
    }

    @Override
    public void a() {
        listener.outer.rewardedAd = null;
        listener.outer.loadRewardedAd();
    }
}
