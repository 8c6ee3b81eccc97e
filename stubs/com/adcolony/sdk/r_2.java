// Plain stand-in for the AdColony SDK: the channel manager.
package com.adcolony.sdk;

public class r_2 {
    public boolean h() {
        return false;
    }

    public void j() {
    }
}
