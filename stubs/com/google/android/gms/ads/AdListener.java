// Plain stand-in for the AdMob SDK's AdListener: n is the load failure, r the load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void n(LoadAdError error) {
    }

    public void r() {
    }
}
