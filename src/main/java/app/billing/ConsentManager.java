/*
 * Starts the consent flow as soon as it is constructed: consent info is requested first, and the
 * form is loaded and shown only when it is required. Every path, whether the form finishes, the
 * info update fails or the privacy form closes, ends in formDone, so applyGdprConsent runs at the
 * end of each flow.
 */
package app.billing;

import android.util.Log;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** The start screen's ad consent flow: the form where required, then the consent goes to the ad networks. */
public class ConsentManager {
    public final AdsBaseActivity activity;

    public ConsentManager(AdsBaseActivity activity) {
        this.activity = activity;
        // An info-update failure also goes to formDone, so the ad networks still get the stored
        // consent even when the form is never reached.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this::formDone),
                this::formDone);
    }

    /** Opens the privacy options form again (the start screen's privacy button). */
    public void b() {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, this::formDone);
    }

    // Whatever the answer, the stored consent is what the ad networks get.
    void formDone(FormError error) {
        if (error != null) Log.w("ConsentManager", error.getMessage());
        activity.applyGdprConsent();
    }
}
