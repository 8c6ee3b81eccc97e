// Plain stand-in for the AppLovin SDK's MaxAdListener (the callbacks the app forwards).
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
