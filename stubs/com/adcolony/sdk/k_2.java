// Plain stand-in for the AdColony SDK: the ad container (y container id, z module id, A session id).
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {
    public int y;
    public int z;
    public String A;
    public boolean J;

    public k_2(Context context) {
        super(context);
    }
}
