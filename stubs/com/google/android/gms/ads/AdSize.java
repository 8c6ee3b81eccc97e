// Plain stand-in for the AdMob SDK's AdSize (q is the fixed 320x50 banner, d marks an adaptive size).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize q = new AdSize(320, 50);
    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
