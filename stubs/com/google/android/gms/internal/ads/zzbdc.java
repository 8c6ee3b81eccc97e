// Plain stand-in for the AdMob SDK's request converter: the request is passed on as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbdc {
    public static final zzbdc a = new zzbdc();

    public zzbhb a(Context context, zzbhb request) {
        return request;
    }
}
