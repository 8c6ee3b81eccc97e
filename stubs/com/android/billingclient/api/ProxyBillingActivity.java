// Plain stand-in for Play Billing's proxy activity: without a Play Store there is no buy screen, so it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once and returns no purchase result, whereas the library's activity opens the
        // store's purchase screen and passes its result back.
        finish();
    }
}
