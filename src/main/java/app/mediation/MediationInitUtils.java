package app.mediation;

import com.applovin.impl.sdk.utils.JsonUtils;

import sdk.AdLoadContext;

import prefs.MediationSettingKeys;
import prefs.SdkPreferences;

import org.json.JSONObject;

public class MediationInitUtils extends com.applovin.impl.sdk.utils.a_2 {
    /**
     * Keys removed from a copy of the init response; whatever keys remain are stored as the signal
     * provider map.
     */
    public final static String[] signalProviderFilterKeys = new String[]{
            "ads",
            "settings",
            "auto_init_adapters",
            "test_mode_idfas",
            "test_mode_auto_init_adapters"};
    /**
     * Keys removed before the auto-init adapter map is stored, so auto_init_adapters,
     * test_mode_auto_init_adapters and test_mode_idfas all remain in it.
     */
    public final static String[] autoInitFilterKeys = new String[]{
            "ads",
            "settings",
            "signal_providers"};

    /**
     * Extracts the signal providers from the initialization response and saves them to the preferences.
     */
    public static void forwardSignalProviders(JSONObject initializationResponse, AdLoadContext context) {
        // Without a signal_providers key, the stored signal provider map is left as it was.
        if (JsonUtils.valueExists(initializationResponse, "signal_providers")) {
            // Remove all extra keys from the initialization response so we can create a signal provider map
            JSONObject signalProviders = JsonUtils.shallowCopy(initializationResponse);
            JsonUtils.removeObjectsForKeys(signalProviders, signalProviderFilterKeys);
            SdkPreferences.put("com.applovin.sdk.mediation.signal_providers", signalProviders.toString(),
                    context.preferenceStore.sharedPreferences, null);
        }
    }

    /**
     * Extracts the adapters to initialize automatically from the initialization response and saves them
     * to the preferences.
     */
    public static void forwardAutoInitAdapters(JSONObject initializationResponse, AdLoadContext context) {
        // An empty response leaves the stored adapter setting untouched. A non-empty response that
        // has neither adapter key clears it.
        if (initializationResponse.length() == 0) {
            // Nothing to store for an empty response
        } else if (!JsonUtils.valueExists(initializationResponse, "auto_init_adapters") && !JsonUtils.valueExists(initializationResponse, "test_mode_auto_init_adapters")) {
            context.clearSetting(MediationSettingKeys.AUTO_INIT_ADAPTERS);
        } else {
            // Remove all extra keys from the initialization response so we can create a auto init adapter list
            JSONObject autoInitAdapters = JsonUtils.shallowCopy(initializationResponse);
            JsonUtils.removeObjectsForKeys(autoInitAdapters, autoInitFilterKeys);
            // Save the list of adapters from the response
            SdkPreferences.put("com.applovin.sdk.mediation.auto_init_adapters", autoInitAdapters.toString(),
                    context.preferenceStore.sharedPreferences, null);
        }
    }
}
