// Plain stand-in for the AdMob SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo info;

    public LoadAdError(int code, String message, String domain, ResponseInfo info) {
        super(code, message, domain);
        this.info = info;
    }

    public ResponseInfo d() {
        return info;
    }
}
