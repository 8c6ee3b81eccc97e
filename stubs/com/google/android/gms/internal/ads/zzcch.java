// Plain stand-in for the AdMob SDK's rewarded load service: every load fails with no fill.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzcch {
    public void W1(zzbhb request, zzccu callback) throws RemoteException {
        NoFill.post(callback.a::a);
    }
}
