// Plain stand-in for the AdColony SDK: its intent helper (opens nothing).
package com.adcolony.sdk;

import android.content.Intent;

public final class u0_2 {
    public static boolean g(Intent intent) {
        return false;
    }
}
