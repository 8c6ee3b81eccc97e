// Plain stand-in for the AdColony SDK: an ad zone.
package com.adcolony.sdk;

public class h_2 {
    public final String zoneId;

    public h_2(String zoneId) {
        this.zoneId = zoneId;
    }
}
