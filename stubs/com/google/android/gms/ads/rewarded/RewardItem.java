// Plain stand-in for the AdMob SDK's RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
