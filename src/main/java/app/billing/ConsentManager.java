package app.billing;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The ad consent flow of the start screen: asks for the consent state, shows the form where it
 * is required, and hands the result on to the ad networks.
 */
public class ConsentManager {
    public final AdsBaseActivity activity;
    public final ConsentInformation consentInformation;

    public ConsentManager(AdsBaseActivity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this::formDone),
                this::formDone);
    }

    /** Opens the privacy options form again (the start screen's privacy button). */
    public void b() {
        if (activity.isFinishing()) return;
        UserMessagingPlatform.showPrivacyOptionsForm(activity, this::formDone);
    }

    void formDone(FormError error) {
        if (error != null) Log.w("ConsentManager", error.getMessage());
        // Whatever the answer, the stored consent is what the ad networks get.
        if (!activity.isFinishing()) activity.applyGdprConsent();
    }
}
