// Plain stand-in for the AdMob SDK's request parcel.
package com.google.android.gms.internal.ads;

public final class zzbhb {
}
