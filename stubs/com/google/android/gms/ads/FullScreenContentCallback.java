// Plain stand-in for the AdMob SDK's FullScreenContentCallback: a is the dismissal.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }
}
