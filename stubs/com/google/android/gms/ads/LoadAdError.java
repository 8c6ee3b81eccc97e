// Plain stand-in for the AdMob SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo info;

    public LoadAdError(int code, String message, ResponseInfo info) {
        super(code, message);
        this.info = info;
    }

    public ResponseInfo d() {
        return info;
    }
}
