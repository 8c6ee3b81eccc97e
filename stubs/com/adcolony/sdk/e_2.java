// Plain stand-in for the AdColony SDK: its banner view (a plain FrameLayout).
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import ad.view.AdLifecycle;

public class e_2 extends FrameLayout {
    public Web x;

    public e_2(Context context, q_2 message, AdLifecycle listener) {
        super(context);
    }

    public void setOmidManager(b0_2 session) {
    }

    public Web getWebView() {
        return x;
    }

    /** The ad's web content. */
    public static class Web {
        public void t() {
        }
    }
}
