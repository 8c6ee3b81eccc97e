// Plain stand-in for the AdMob SDK's AdRequest: keeps the network extras by adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbhb;

public class AdRequest {
    private final zzbhb request;

    AdRequest(zzbhb request) {
        this.request = request;
    }

    public zzbhb a() {
        return request;
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        public Builder a(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest b() {
            return new AdRequest(new zzbhb(new Bundle(extras)));
        }
    }
}
