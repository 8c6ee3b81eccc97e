/*
 * Once ad SDK initialization completes, logs one debug line for each adapter in the status map,
 * with the adapter's description and latency, through a single shared listener instance.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The listener keeps no state of its own, so this one shared instance can serve every
     * initialization call.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Long attemptsCount = AdsBaseActivity.attemptsCount2;
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

        // Each key is looked up in turn, so an empty adapter map logs nothing at all.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d(
                    "RootAdActivity",
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass,
                            status.getDescription(),
                            status.getLatency()));
        }
    }
}
