/*
 * Only the is_primary flag is read from the JSON, and optBoolean gives false when that flag is
 * absent.
 */
package mediation;

import java.util.Map;

import networks.NetworkInfo;
import org.json.JSONObject;
import sdk.AdLoadContext;

/** One waterfall of an ad unit; isPrimary comes from its "is_primary" flag. */
public class Waterfall {
    public final boolean isPrimary;

    public Waterfall(JSONObject json, Map<String, NetworkInfo> networks, AdLoadContext context) {
        this.isPrimary = json.optBoolean("is_primary", false);
    }
}
