// Plain stand-in for the AdColony SDK: an interstitial ad for zone i.
package com.adcolony.sdk;

public class g_2 {
    public String i;
}
