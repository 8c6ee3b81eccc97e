// Plain stand-in for the UMP consent SDK: no consent form exists, so none is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.zzd;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return zzd.a(context).b();
    }

    // No form is required: dismissed at once without an error.
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    /**
     * Always reports an error; UMP shows the form when privacy options are required.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentFormDismissed(new FormError("No privacy options form is available.")));
    }
}
