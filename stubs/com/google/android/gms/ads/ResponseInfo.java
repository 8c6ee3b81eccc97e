// Plain stand-in for the AdMob SDK's ResponseInfo: a holds the (absent) mediation response.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbgr;

public class ResponseInfo {
    public final zzbgr a;

    public ResponseInfo(zzbgr a) {
        this.a = a;
    }
}
