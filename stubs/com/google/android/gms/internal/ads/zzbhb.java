// Plain stand-in for the AdMob SDK's request parcel: a holds the network extras.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzbhb {
    public final Bundle a;

    public zzbhb(Bundle a) {
        this.a = a;
    }
}
