// Stand-in helper for the AdMob SDK: no ad is ever served, so every load ends in a no-fill error on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.function.Consumer;

public final class NoFill {
    public static void post(Consumer<LoadAdError> to) {
        new Handler(Looper.getMainLooper()).post(() ->
                to.accept(new LoadAdError(3, "No fill.", new ResponseInfo(null))));
    }
}
