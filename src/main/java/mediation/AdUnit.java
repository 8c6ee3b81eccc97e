/*
 * Builds an ad unit from a JSON object: it reads the name, display name and format, then turns
 * each object in the "waterfalls" array into a Waterfall, using the given network map and load
 * context. While parsing, it keeps the first waterfall flagged as primary. getPrimaryWaterfall
 * falls back to the first parsed waterfall when none is flagged. compareTo orders units by display
 * name, ignoring case.
 */
package mediation;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import sdk.AdLoadContext;

import networks.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnit implements Comparable
{
    public final String name;
    public final String displayName;
    public final MaxAdFormat format;
    public final List<Waterfall> waterfalls;
    public final Waterfall primaryWaterfall;

    public AdUnit(JSONObject jsonObject, Map<String, NetworkInfo> map, AdLoadContext adLoadContext) {
        Waterfall waterfall;
        this.name = JsonUtils.getString(jsonObject, "name", "");
        this.displayName = JsonUtils.getString(jsonObject, "display_name", "");
        this.format = MaxAdFormat.formatFromString(JsonUtils.getString(jsonObject, "format", null));
        // A missing "waterfalls" key yields an empty array, so waterfalls stays empty and
        // primaryWaterfall stays null.
        JSONArray waterfallArray = JsonUtils.getJSONArray(jsonObject, "waterfalls", new JSONArray());
        this.waterfalls = new ArrayList<Waterfall>(waterfallArray.length());
        Waterfall primary = waterfall = null;
        for (int i = 0; i < waterfallArray.length(); ++i) {
            JSONObject waterfallJson = JsonUtils.getJSONObject(waterfallArray, i, null);
            // Entries for which no object comes back are skipped, so waterfalls can be shorter
            // than the JSON array; for example, three entries with one unreadable give two
            // waterfalls.
            if (waterfallJson == null) continue;
            waterfall = new Waterfall(waterfallJson, map, adLoadContext);
            this.waterfalls.add(waterfall);
            // the first waterfall flagged as primary wins
            if (primary != null || !waterfall.isPrimary) continue;
            primary = waterfall;
        }
        this.primaryWaterfall = primary;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not an AdUnit.
        return this.displayName.compareToIgnoreCase(((AdUnit)other).displayName);
    }

    public Waterfall getPrimaryWaterfall() {
        Waterfall waterfall = this.primaryWaterfall;
        // With no flagged waterfall, for example two unflagged ones, the first in JSON order is
        // returned; with no waterfalls at all the result is null.
        if (waterfall == null) {
            if (!this.waterfalls.isEmpty()) {
                waterfall = this.waterfalls.get(0);
            } else {
                return null;
            }
        }
        return waterfall;
    }

    public String getFormatName() {
        MaxAdFormat maxAdFormat = this.format;
        return maxAdFormat != null ? maxAdFormat.getDisplayName() : "Unknown";
    }
}
