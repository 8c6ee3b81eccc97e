// Plain stand-in for the AdMob SDK's rewarded load callback wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class zzccu {
    public final RewardedAdLoadCallback a;

    public zzccu(RewardedAdLoadCallback a, zzccq loader) {
        this.a = a;
    }
}
