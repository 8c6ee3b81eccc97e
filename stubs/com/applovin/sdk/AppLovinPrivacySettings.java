// Plain stand-in for the AppLovin SDK's privacy settings: the GDPR consent is kept in the app's preferences.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static final String FILE = "privacy_settings";

    public static void setHasUserConsent(boolean hasConsent, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("has_user_consent", hasConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean("has_user_consent", false);
    }
}
