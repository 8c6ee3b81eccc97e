/*
 * Checks the app's ad, analytics, prompt, list and push behaviour through Robolectric, and counts
 * failed ad loads by the analytics events they log to ShadowLog. main() writes a blank 24×24 PNG
 * into the cache and opens MainActivity on its file Uri, then idles so that work posted during
 * startup has run. Static state such as AdsBaseActivity.lastFullScreenAdTime and
 * WaterEffect.statsPreferences is set directly before the flows that read it.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.billing.AdsBaseActivity;
import app.model.License;
import app.model.LicensedDevice;
import app.sectionlist.ListItemViewModel;
import app.sectionlist.SectionHeaderItem;
import app.sectionlist.SectionedListAdapter;
import app.ui.util.UserStorage;

import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.messaging.RemoteMessage;
import com.magicart.watereffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments are taken as key, value pairs; an odd count throws at kv[i + 1].
     */
    static RemoteMessage message(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return new RemoteMessage(b);
    }

    static int logged(String event) {
        int n = 0;
        // The trailing space keeps one event name from matching a longer name that starts with it.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("FirebaseAnalytics")) if (i.msg.startsWith("event " + event + " ")) n++;
        return n;
    }

    MainActivity main() throws Exception {
        File f = new File(app.getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().setData(Uri.fromFile(f))).setup().get();
        idle();
        return a;
    }

    /**
     * stopAndWait waits for the view's ticker to stop before the looper idles, so the effect has
     * finished when this returns.
     */
    void applyEffect(MainActivity a) throws Exception {
        shadowOf(a).clickMenuItem(R.id.action_effect);
        a.popupWindow.getContentView().findViewById(R.id.effect_button).performClick();
        a.surfaceView.ticker.stopAndWait();
        idle();
    }

    /**
     * The stored license lists a paid device whose id equals the android_id just set, under the
     * water_paint_pref preference name.
     */
    static void setPaid(Context c) {
        Settings.Secure.putString(c.getContentResolver(), "android_id", "dev1");
        LicensedDevice d = new LicensedDevice("dev1");
        d.setPaid(true);
        License l = new License("u1");
        l.getDevices().add(d);
        new UserStorage(c, "water_paint_pref").saveCurrentUser(l);
    }

    @Test
    public void bannerSizedByAdaptiveRuleAndHiddenOnNoFill() {
        // At xhdpi one dp is 2 px: the banner fills the 600 dp width (1200 px) and is 154 px (77
        // dp) tall, yet it is hidden because its load failed.
        RuntimeEnvironment.setQualifiers("w600dp-h800dp-xhdpi");
        VideoPlay v = Robolectric.buildActivity(VideoPlay.class).setup().get();
        v.bannerAd.measure(0, 0);
        assertEquals(1200, v.bannerAd.getMeasuredWidth());
        assertEquals(154, v.bannerAd.getMeasuredHeight());
        assertEquals(View.GONE, v.bannerAd.getVisibility());
        assertEquals(1, logged("banner_ad_fail"));
        // A load that failed with no response at all (no network) carries no response info.
        AdsBaseActivity.logAdError(v, "banner_ad_fail", new LoadAdError(2, "Network error", null));
        assertEquals(2, logged("banner_ad_fail"));

        // In landscape the measured banner is 1488 px (744 dp) wide and 120 px (60 dp) tall.
        RuntimeEnvironment.setQualifiers("w800dp-h400dp-land-xhdpi");
        v = Robolectric.buildActivity(VideoPlay.class).setup().get();
        v.bannerAd.measure(0, 0);
        assertEquals(1488, v.bannerAd.getMeasuredWidth());
        assertEquals(120, v.bannerAd.getMeasuredHeight());
    }

    @Test
    public void interstitialOnlyThreeMinutesAfterLastAd() throws Exception {
        MainActivity a = main();
        a.surfaceView.surfaceCreated(a.surfaceView.getHolder());
        // 170 s since the last full-screen ad is inside the three-minute window, so no load is
        // tried and nothing is logged; 181 s is past the window, and one failed load is logged.
        AdsBaseActivity.lastFullScreenAdTime = System.currentTimeMillis() - 170_000;
        applyEffect(a);
        assertEquals(0, logged("interstitial_ad_fail"));
        AdsBaseActivity.lastFullScreenAdTime = System.currentTimeMillis() - 181_000;
        applyEffect(a);
        assertEquals(1, logged("interstitial_ad_fail"));
    }

    @Test
    public void networkBackReloadsScreenAds() throws Exception {
        MainActivity a = main();
        assertEquals(1, logged("rewarded_ad_fail"));
        // Each registered callback is told that a network came back, which triggers a second
        // rewarded load.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(a.connectivityManager).getNetworkCallbacks())
            cb.onAvailable(ShadowNetwork.newInstance(7));
        idle();
        assertEquals(2, logged("rewarded_ad_fail"));
    }

    @Test
    public void reviewAskedAfterAnHourOverADay() throws Exception {
        SharedPreferences stats = WaterEffect.statsPreferences;
        // First pass: over an hour (3,600,000 ms) of engagement, but a recent launch. Second pass:
        // first launch 25 h ago, but only 3,500,000 ms engaged. Only the third pass meets both
        // conditions and logs the event.
        stats.edit().putLong("engagement_time", 3_700_000L).commit();
        main();
        stats.edit().putLong("engagement_time", 3_500_000L)
                .putLong("first_launch_millis", System.currentTimeMillis() - 90_000_000L).commit();
        main();
        assertEquals(0, logged("review_dialog"));
        stats.edit().putLong("engagement_time", 3_700_000L).commit();
        main();
        assertEquals(1, logged("review_dialog"));
        assertFalse(stats.contains("launches_count"));
    }

    @Test
    public void paidDeviceGetsNoAds() throws Exception {
        setPaid(app);
        StartupActivity s = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertNull(s.consentHelper);
        assertEquals(View.GONE, s.findViewById(R.id.privacy_button).getVisibility());
        MainActivity a = main();
        // On a paid device the interstitial call does nothing visible: no banner view, no network
        // callbacks registered and not one analytics line.
        a.showInterstitialAd();
        idle();
        assertNull(a.bannerAd);
        assertTrue(shadowOf(a.connectivityManager).getNetworkCallbacks().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void sectionedListTellsObserversTheRebuiltCount() {
        SectionedListAdapter list = new SectionedListAdapter(app) {
            @Override public int getSectionCount() { return 1; }
            @Override public ListItemViewModel getSectionHeader(int i) { return new SectionHeaderItem("Networks"); }
            @Override public int getSectionRowCount(int i) { return 2; }
            @Override public List<ListItemViewModel> getSectionRows(int i) {
                return List.of(new SectionHeaderItem("a"), new SectionHeaderItem("b"));
            }
        };
        // A one-slot array lets the observer record the count it saw.
        int[] seen = {-1};
        list.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { seen[0] = list.getCount(); }
        });
        // The count is read inside onChanged, so it must already be rebuilt when observers are
        // told.
        list.notifyDataSetChanged();
        assertEquals(4, seen[0]); // header, two rows, closing blank header
    }

    @Test
    public void pushMessagesOpenLinkShowToastLogToken() {
        MyFirebaseMessagingService s = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An https click_action is opened with ACTION_VIEW on its exact Uri; the mailto one starts
        // nothing.
        s.onMessageReceived(message("click_action", "https://example.com/promo?id=1", "from", "x"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/promo?id=1"), view.getData());
        s.onMessageReceived(message("click_action", "mailto:someone"));
        assertNull(shadowOf(app).getNextStartedActivity());

        s.onMessageReceived(message("gcm.n.title", "Hello", "gcm.n.body", "New styles"));
        // The toast is posted rather than shown at once, so it appears only after idle, with title
        // and body joined by a newline.
        assertNull(ShadowToast.getLatestToast());
        idle();
        assertEquals("Hello\nNew styles", ShadowToast.getTextOfLatestToast().toString());

        s.onNewToken("token");
        assertFalse(ShadowLog.getLogsForTag("MyFirebaseMessagingService").isEmpty());
    }
}
