// Plain stand-in for the AdMob SDK's AdRequest: nothing is served, so the network extras are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbhb;

public class AdRequest {
    private final zzbhb request = new zzbhb();

    public zzbhb a() {
        return request;
    }

    public static class Builder {
        public Builder a(Class<?> adapter, Bundle networkExtras) {
            return this;
        }

        public AdRequest b() {
            return new AdRequest();
        }
    }
}
