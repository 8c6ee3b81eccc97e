// Plain stand-in for the AdMob SDK's initializer: initialization completes on the main thread with no adapters.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class zzbhj {
    private static final zzbhj instance = new zzbhj();

    public static zzbhj a() {
        return instance;
    }

    public void b(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }
}
