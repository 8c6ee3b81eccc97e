// Plain stand-in for the AdMob SDK's AdLoadCallback: a is the failure, b the loaded ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void a(LoadAdError error) {
    }

    public void b(Object ad) {
    }
}
