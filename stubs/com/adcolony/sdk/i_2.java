// Plain stand-in for the AdColony SDK: the SDK's static state (context a, controller d()).
package com.adcolony.sdk;

import android.content.Context;

public final class i_2 {
    public static Context a;
    private static final t_2 controller = new t_2();

    public static t_2 d() {
        return controller;
    }

    public static void g() {
    }
}
