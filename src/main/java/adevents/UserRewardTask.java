/*
 * Runnable that casts the stored listener to MaxRewardedAdListener and passes the stored ad and
 * reward to onUserRewarded; the cast fails unless the listener implements that interface, and both
 * values are fixed at construction.
 */
package adevents;

import com.applovin.impl.mediation.ads.c_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;

public class UserRewardTask implements Runnable {
    public final c_2.a_2 listener;
    public final MaxAd ad;
    public final MaxReward reward;

    public UserRewardTask(c_2.a_2 listener, MaxAd ad, MaxReward reward) {
        this.listener = listener;
        this.ad = ad;
        this.reward = reward;
    }

    @Override
    public void run() {
        ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
    }
}
