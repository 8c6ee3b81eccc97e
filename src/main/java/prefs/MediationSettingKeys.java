/*
 * Holds the string key under which the adapter auto-initialization setting is stored.
 */
package prefs;

/** Preference keys of the mediation settings. */
public final class MediationSettingKeys {
    public static final String AUTO_INIT_ADAPTERS = "com.applovin.sdk.mediation.auto_init_adapters";
}
