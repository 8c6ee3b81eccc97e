// Plain stand-in for the AdMob SDK's banner view: a plain View whose every load fails with no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.NoFill;
import com.google.android.gms.internal.ads.zzbhb;

public final class AdManagerAdView extends View {
    public final Loader p = new Loader();
    private AdListener listener;
    private AdSize adSize;

    public AdManagerAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the library keeps this ID to name the ad unit it requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // An empty banner takes its ad size (in dp), not the whole parent.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * dp), adSize == null ? 0 : Math.round(adSize.height * dp));
    }

    public final class Loader {
        public void d(zzbhb request) {
            // Every request ends in the listener's failure callback; the library's view fetches an
            // ad and reports success on load.
            NoFill.post(error -> {
                if (listener != null) listener.n(error);
            });
        }
    }
}
