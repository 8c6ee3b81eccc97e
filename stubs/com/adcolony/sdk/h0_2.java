// Plain stand-in for the AdColony SDK: the dialog holder.
package com.adcolony.sdk;

import android.app.AlertDialog;

public class h0_2 {
    public AlertDialog b;
}
