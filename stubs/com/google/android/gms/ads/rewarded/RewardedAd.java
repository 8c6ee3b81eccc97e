// Plain stand-in for the AdMob SDK's RewardedAd (never loaded: see zzcch).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public abstract void a(FullScreenContentCallback callback);

    public abstract void b(Activity activity, OnUserEarnedRewardListener listener);
}
