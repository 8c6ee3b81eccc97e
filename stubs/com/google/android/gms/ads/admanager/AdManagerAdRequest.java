// Plain stand-in for the AdMob SDK's AdManagerAdRequest.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest {
    public static final class Builder extends AdRequest.Builder {
    }
}
