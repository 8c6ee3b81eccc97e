// Plain stand-in for the AppLovin SDK's MaxAdRevenueListener.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
