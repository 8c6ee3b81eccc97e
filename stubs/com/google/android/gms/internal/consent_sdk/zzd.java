// Plain stand-in for the UMP consent SDK: no consent form exists; consent_status stays as stored (0 unless set).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class zzd {
    private final Info info;

    private zzd(Context context) {
        info = new Info(new Store(PreferenceManager.getDefaultSharedPreferences(context)));
    }

    public static zzd a(Context context) {
        return new zzd(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Info b() {
        return info;
    }

    /** The consent information: the update completes at once (on the main thread) and changes nothing. */
    public static final class Info implements ConsentInformation {
        public final Store a;

        Info(Store a) {
            this.a = a;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The failure listener is never called and the parameters are ignored, unlike UMP,
            // which asks its server and may fail.
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }
    }

    /** Where the consent values are kept. */
    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }
}
