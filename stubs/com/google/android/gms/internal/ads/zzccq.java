// Plain stand-in for the AdMob SDK's rewarded ad loader: a is the load service, b the context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzccq {
    public final zzcch a = new zzcch();
    public final Context b;

    public zzccq(Context context, String adUnitId) {
        // The ad unit id is dropped.
        b = context;
    }
}
