/*
 * Adds banner, interstitial and rewarded ads to the activities that extend it, and all ad work is
 * skipped when prefs reports a paid device. onCreate picks the setup by runtime type: it starts
 * AppLovin and the consent flow, registers a ConsentUpdateHandler, or does nothing. Interstitial
 * and rewarded loads share the single loadAllowed gate. A load closes the gate and its listener
 * reopens it on either outcome, so a new load starts only while no earlier one is pending. When a
 * held full-screen ad's callback a() runs, that ad is cleared and the next load starts at once.
 * Failed loads are reported to analytics through logAdError.
 */
package app.billing;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.d1_2;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.example.myapplication.MainActivity;
import com.example.myapplication.MainActivity2;
import com.example.myapplication.NewSettingActivity;
import com.example.myapplication.StartupActivity;
import com.example.myapplication.VideoPlay;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbhb;
import com.google.android.gms.internal.ads.zzbhj;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzccu;
import com.google.android.gms.internal.ads.zzcgg;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.jirbo.adcolony.AdColonyAdapter;
import com.magicart.watereffect.R;
import ad.view.i_2;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.function.Function;

/**
 * The static fields are shared by every activity in the process, while the ad instances and the
 * loadAllowed gate belong to each activity instance.
 */
public class AdsBaseActivity extends MainActivity2 {

    /**
     * Counts the fallback rewards left for when no rewarded ad is held. It is null until the first
     * onCreate reads it from remote config, and showRewardedAd lowers it.
     */
    public static Long attemptsCount2;
    /**
     * Set when the class loads and reset each time fullScreenCallback.a() runs.
     */
    public static long lastFullScreenAdTime = System.currentTimeMillis();
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    /**
     * Null until the first rewarded load finishes, then true or false by its outcome;
     * showRewardedAd treats null as not ready.
     */
    public Boolean rewardedReady = null;
    public AdManagerAdView bannerAd;
    /**
     * One gate shared by the rewarded and interstitial loaders, so a pending load of either kind
     * blocks the other.
     */
    public Boolean loadAllowed = Boolean.TRUE;
    public ConsentManager consentHelper;
    /**
     * Attached to each loaded interstitial; a() drops the held ad and requests the next one
     * straight away.
     */
    public FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void a() {

            // Must be cleared first, because loadInterstitialAd returns early while an ad is held.
            interstitialAd = null;
            loadInterstitialAd();

            lastFullScreenAdTime = System.currentTimeMillis();
        }

        @Override
        public void b() {
        }
    };


    /**
     * Builds the request used by the banner, interstitial and rewarded loads, and each call
     * returns a new builder's result.
     */
    public static AdRequest buildAdRequest() {

        AdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // AdColony extras: suppress the pre and post popups
        Bundle reqBundle = new Bundle();
        reqBundle.putBoolean("show_pre_popup", false);
        reqBundle.putBoolean("show_post_popup", false);
        builder.a(AdColonyAdapter.class, reqBundle);

        return builder.b();
    }


    /**
     * Starts the AppLovin SDK, passes AdInitListener.INSTANCE to the zzbhj call, then applies
     * stored GDPR consent; onCreate calls it only for StartupActivity and VideoPlay.
     */
    public void initAppLovin() {
        AppLovinSdk sdk = AppLovinSdk.getInstance("YOUR_APPLOVIN_SDK_KEY", new AppLovinSdkSettings(this), this);

        sdk.initializeSdk();

        AdInitListener listener = AdInitListener.INSTANCE;

        zzbhj.a().b(this, null, listener);


        applyGdprConsent();
    }

    public void applyGdprConsent() {

        // Reads an integer consent status, 0 when none is stored; any value other than 3 leaves
        // AppLovin and AdColony untouched.
        int consentStatus = zzd.a(this).b().a.b.getInt("consent_status", 0);

        // Consent obtained: pass it on to AppLovin and AdColony
        if (consentStatus == 3) {

            // The TCF string from default shared preferences, with the literal default used when
            // none is stored.
            String IABTCF_TCString = PreferenceManager.getDefaultSharedPreferences(this).getString("IABTCF_TCString", "1");

            AppLovinPrivacySettings.setHasUserConsent(true, this);

            // Retrieve associated AdColonyAppOptions object
            i_2 appOptions = AdColonyMediationAdapter.getAppOptions();
            // Configure for GDPR and set the consent string
            Locale locale = Locale.ENGLISH;
            // Locale.ENGLISH keeps the lowercased key the same whatever the device's default
            // locale is.
            d1_2.n(appOptions.d, "GDPR".toLowerCase(locale) + "_required", true);
            d1_2.i(appOptions.d, "GDPR".toLowerCase(locale) + "_consent_string", IABTCF_TCString);


            com.adcolony.sdk.a_2.m(appOptions);
        }
    }

    /**
     * Adds an adaptive banner to banner_container; on paid devices nothing is created and bannerAd
     * keeps its earlier value.
     */
    public void loadBannerAd() {
        if (prefs.hasPaidDevice()) return;

        FrameLayout bannerContainer = findViewById(R.id.banner_container);

        bannerAd = new AdManagerAdView(this);

        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        bannerContainer.addView(bannerAd);

        // Anchored adaptive banner size for the available width in dp
        int widthPixels = (int) (float) getScreenSize().getWidth();
        // In landscape the toolbar_width dimension is subtracted first; the pixel width is then
        // divided by density and truncated, so 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? (int) (widthPixels - getResources().getDimension(R.dimen.toolbar_width)) : widthPixels)
                / getResources().getDisplayMetrics().density);
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        // Missing resources, metrics or configuration leave the height at -1, which selects the
        // fixed AdSize.q below.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.q;
        } else {
            // Example: 360 dp wide on a 640 dp tall screen gives maxHeight min(90, 96) = 90 and,
            // in the last branch, round(360 / 320 * 50) = 56, so the banner is 360 x 56.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int height;
            // The width bands scale the 728x90, 468x60 and 320x50 ratios, with fixed heights
            // between them; 800 dp gives round(98.9) = 99, which maxHeight then caps.
            if (adWidth > 655) {
                height = Math.round((adWidth / 728.0F) * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((adWidth / 468.0F) * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((adWidth / 320.0F) * 50.0F);
            }
            // Clamped between 50 and maxHeight, with 50 winning when 15 percent of the screen
            // height is smaller.
            adSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.d = true;
        bannerAd.setAdSize(adSize);
        AdRequest adRequest = buildAdRequest();

        bannerAd.p.d(adRequest.a());
        bannerAd.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void n(LoadAdError loadAdError) {
                bannerAd.setVisibility(View.GONE);

                logAdError(AdsBaseActivity.this, "banner_ad_fail", loadAdError);
            }

            @Override
            public void r() {
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads a rewarded ad only for NewSettingActivity and MainActivity, and only when no ad is
     * held and the shared gate is open.
     */
    public void loadRewardedAd() {
        if (prefs.hasPaidDevice()) return;

        if (rewardedAd != null) return;

        String adUnitId = null;

        if (this instanceof NewSettingActivity) {
            adUnitId = "YOUR_SETTINGS_REWARDED_AD_UNIT_ID";
        }

        // Checked second, so this unit id wins for an activity that matches both types.
        if (this instanceof MainActivity) {
            adUnitId = "YOUR_MAIN_REWARDED_AD_UNIT_ID";
        }

        // Other activity types return here with loadAllowed unchanged.
        if (adUnitId == null) return;
        if (!loadAllowed) return;


        // Cleared before the request is sent. RewardedLoadListener restores it on both outcomes,
        // and it is restored below when the request is never sent.
        loadAllowed = false;

        // Create a new ad request.
        AdRequest adRequest = buildAdRequest();

        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback load = new RewardedLoadListener();

        Preconditions.checkNotNull(this, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(load, "LoadCallback cannot be null.");
        // When the loader has a service, the request and a zzccu wrapping the listener go to W1,
        // and RewardedLoadListener later reopens the gate.
        zzccq rewardedLoader = new zzccq(this, adUnitId);
        zzbhb requestParcel = adRequest.a();
        try {
            zzcch service = rewardedLoader.a;
            if (service != null) {
                service.W1(zzbdc.a.a(rewardedLoader.b, requestParcel), new zzccu(load, rewardedLoader));
            } else {
                loadAllowed = true;
            }
        } catch (RemoteException e) {
            // No request went out, so the gate is reopened here; otherwise both loaders would stay
            // blocked.
            zzcgg.i("#007 Could not call remote method.", e);
            loadAllowed = true;
        }
    }

    /**
     * True only when the active network has Wi-Fi, cellular, Ethernet or Bluetooth transport; no
     * active network, no capabilities or other transports alone all count as offline.
     */
    public final boolean isNetworkAvailable() {

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);

        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    }

    /**
     * InterstitialLoadListener stores the result and reopens the gate.
     */
    public synchronized void loadInterstitialAd() {

        if (prefs.hasPaidDevice()) return;

        if (interstitialAd != null) return;

        if (!loadAllowed) return;

        loadAllowed = false;
        AdRequest adRequest = buildAdRequest();
        com.google.android.gms.ads.interstitial.InterstitialAd.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadListener());
    }

    /**
     * With no ad held this starts a load and shows nothing for this call.
     */
    public void showInterstitialAd() {

        if(prefs.hasPaidDevice()) return;

        if (interstitialAd != null) {
            interstitialAd.d(this);
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * The callback runs through ResultDispatcher when a rewarded ad is shown, or directly as a
     * fallback; on paid devices it never runs.
     */
    public void showRewardedAd(final Function<Void, Void> callback) {
        if (prefs.hasPaidDevice()) return;

        if (rewardedAd != null) {
            rewardedAd.b(this, new ResultDispatcher(callback));
        } else {

            int messageId;
            // Offline shows please_connect and never grants the fallback.
            if (!isNetworkAvailable()) {
                messageId = R.string.please_connect;
                showMessageRes(messageId);
            } else {
                // Null rewardedReady means no rewarded load has finished yet, and zero means no
                // fallback attempts are left; both show ad_not_ready.
                if (rewardedReady == null || attemptsCount2 == 0L) {
                    messageId = R.string.ad_not_ready;
                    showMessageRes(messageId);
                } else {
                    // Ad failed to load: grant the reward anyway while attempts remain
                    if (attemptsCount2 > 0L) {
                        // Example: with attemptsCount2 at 2 the message ends with (2), the count
                        // drops to 1 and the callback runs.
                        showMessage(getString(R.string.some_error) + " (" + attemptsCount2 + ")");
                        attemptsCount2 -= 1;
                        callback.apply(null);
                    }
                }
            }


            // A new rewarded load is tried after every miss; it returns early if the gate is
            // closed or this activity type has no unit id.
            loadRewardedAd();
        }
    }

    /**
     * Re-checks the paid flag, so a banner already on screen is hidden when the device is paid.
     */
    public void updateBannerVisibility() {
        if (bannerAd == null) return;

        bannerAd.setVisibility(prefs.hasPaidDevice() ? View.GONE : View.VISIBLE);
    }

    public void changeConsent(View v) {

        // In this class only onCreate for StartupActivity sets consentHelper.
        if (consentHelper == null) return;

        consentHelper.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read only when still null, so remote config is consulted on the first onCreate in the
        // process and later activities keep the lowered count.
        if (attemptsCount2 == null) {
            attemptsCount2 = remoteConfig.getLong("attempts_count");
        }

        // Paid devices skip all SDK and consent setup.
        if (!prefs.hasPaidDevice()) {

            if (this instanceof StartupActivity) {
                initAppLovin();

                consentHelper = new ConsentManager(this);


            } else if (this instanceof MainActivity) {
                registerNetworkListener(new ConsentUpdateHandler(this, 1));
            } else if (this instanceof NewSettingActivity) {
                registerNetworkListener(new ConsentUpdateHandler(this, 2));
            } else if (this instanceof VideoPlay) {
                initAppLovin();
            }
        }
    }

    /**
     * Logs a load failure under the event name el. It records network state, device maker and
     * model, API level, the error's code and message, and the mediation adapter class name when
     * one can be read.
     */
    public static void logAdError(AdsBaseActivity activity, String el, LoadAdError loadAdError) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_network", activity.isNetworkAvailable());
        bundle.putString("manufacturer", Build.MANUFACTURER.toLowerCase());
        bundle.putString("model", Build.MODEL.toLowerCase());
        bundle.putInt("api", Build.VERSION.SDK_INT);

        bundle.putInt("code", loadAdError.a);

        ResponseInfo responseInfo = loadAdError.d();
        String adapterClassName;
        try {
            // A load that failed without any response (no network, say) carries no response info.
            zzbgr delegate = responseInfo != null ? responseInfo.a : null;
            if (delegate != null) {
                // Stays null when there is no response info, no delegate or the remote call fails,
                // and null is stored in the bundle as is.
                adapterClassName = delegate.c();
            } else {
                adapterClassName = null;
            }
        } catch (RemoteException e) {
            zzcgg.d("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            adapterClassName = null;
        }
        bundle.putString("adapter", adapterClassName);

        bundle.putString("message", loadAdError.b);

        activity.analytics.logEvent(el, bundle);
    }

    /**
     * Receives rewarded load results. It stores the ad and the readiness flag and reopens
     * loadAllowed on both outcomes.
     */
    final class RewardedLoadListener extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {

        // Owning activity, used by RewardedCallbackAdapter
        final AdsBaseActivity outer = AdsBaseActivity.this;

        @Override
        public void a(LoadAdError loadAdError) {
            // Handle the error.
            rewardedAd = null;
            // False marks a finished but failed load, which lets showRewardedAd hand out fallback
            // rewards.
            rewardedReady = false;
            loadAllowed = true;
            logAdError(AdsBaseActivity.this, "rewarded_ad_fail", loadAdError);
        }

        @Override
        public void b(Object o) {
            // Ad successfully loaded.
            AdsBaseActivity.this.rewardedAd = (com.google.android.gms.ads.rewarded.RewardedAd) o;
            loadAllowed = true;
            rewardedReady = true;

            // This callback clears the ad and loads the next one after its a() runs.
            rewardedAd.a(new RewardedCallbackAdapter(this));
        }
    }
    /**
     * Stores a loaded interstitial or clears it on failure, reopening the shared gate either way.
     * It attaches fullScreenCallback so that its a() starts the next load.
     */
    private final class InterstitialLoadListener extends InterstitialAdLoadCallback {

        @Override
        public void a(LoadAdError loadAdError) {
            interstitialAd = null;

            loadAllowed = true;

            logAdError(AdsBaseActivity.this, "interstitial_ad_fail", loadAdError);
        }

        @Override
        public void b(Object o) {
            interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;

            loadAllowed = true;
            interstitialAd.b(fullScreenCallback);
        }
    }

}
