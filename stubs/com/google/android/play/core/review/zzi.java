// Plain stand-in for Play Core's review service: there is no Play Store to ask.
package com.google.android.play.core.review;

import android.content.Context;

public final class zzi {
    public zzi(Context context) {
    }
}
