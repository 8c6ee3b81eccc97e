// Plain stand-in for the AdMob SDK's response-info remote: c gives the mediation adapter class name.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbgr {
    String c() throws RemoteException;
}
