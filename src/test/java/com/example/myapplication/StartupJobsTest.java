/*
 * Covers StartupActivity's jobs: the animated logo, picking or capturing an image and handing it
 * to MainActivity, passing stored consent on to ad networks, and the launch and engagement
 * counters in WaterEffect.statsPreferences. start() idles after setup so posted startup work has
 * run. ShadowActivity then plays the results of started activities back into the activity.
 */
package com.example.myapplication;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.magicart.watereffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupJobsTest {
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<StartupActivity> start() {
        // Every test's activity sees a device that reports a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ActivityController<StartupActivity> c = Robolectric.buildActivity(StartupActivity.class).setup();
        idle();
        return c;
    }

    @Test
    public void showsAnimatedLogoAndNoUpdate() throws Exception {
        StartupActivity a = start().get();
        ImageView logo = a.findViewById(R.id.animated_logo);
        // The drawable arrives later. Polling every 25 ms for up to 800 rounds gives it about 20
        // seconds, and idling the looper each round lets its post land.
        for (int i = 0; i < 800 && logo.getDrawable() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(((AnimatedImageDrawable) logo.getDrawable()).isRunning());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickOpensOnlyReadableImage() throws Exception {
        StartupActivity a = start().get();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.pick_button).performClick();
        Intent pick = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File f = new File(app.getCacheDir(), "p.png");
        // Even an empty file counts as readable here.
        new FileOutputStream(f).close();
        // A Uri to a file that does not exist (the same name with an x added) and a cancelled
        // result both start nothing.
        sa.receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(new File(f + "x"))));
        sa.receiveResult(pick, RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        sa.receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent open = sa.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(f), open.getData());
    }

    @Test
    public void captureAsksCameraThenOpensPhoto() {
        StartupActivity a = start().get();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.capture_button).performClick();
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0]);
        // Anything started by the click is dropped, so the check below sees only what the denial
        // starts.
        sa.clearNextStartedActivities();
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(msg.getText().toString().contains("without a permission"));
        assertNull(sa.getNextStartedActivity());

        // The grant is made in the shadow application as well as passed in the result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent take = sa.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // The output Uri handed to the camera is the one MainActivity later receives; a cancelled
        // capture opens nothing.
        Uri out = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        sa.receiveResult(take, RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        sa.receiveResult(take, RESULT_OK, null);
        assertEquals(out, sa.getNextStartedActivity().getData());
    }

    @Test
    public void privacyButtonForwardsGivenConsent() throws Exception {
        StartupActivity a = start().get();
        assertFalse(AppLovinPrivacySettings.hasUserConsent(a));
        // A stored consent status and TC string are written before the button is pressed, and the
        // button passes them on to AppLovin and AdColony.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("consent_status", 3).putString("IABTCF_TCString", "TC7").commit();
        a.findViewById(R.id.privacy_button).performClick();
        idle();
        assertTrue(AppLovinPrivacySettings.hasUserConsent(a));
        assertEquals("TC7", AdColonyMediationAdapter.getAppOptions().d.getString("gdpr_consent_string"));
        assertTrue(AdColonyMediationAdapter.getAppOptions().d.getBoolean("gdpr_required"));
    }

    @Test
    public void statisticsCountLaunchesAndEngagement() {
        SharedPreferences stats = WaterEffect.statsPreferences;
        // The application's onCreate has already run once for this test, setting the first launch
        // time and a count of 1. A second call adds one and keeps the first launch time.
        long first = stats.getLong("first_launch_millis", 0);
        assertNotEquals(0, first);
        assertEquals(1, stats.getInt("launches_count", 0));
        ((WaterEffect) app).onCreate();
        assertEquals(2, stats.getInt("launches_count", 0));
        assertEquals(first, stats.getLong("first_launch_millis", 0));

        ActivityController<StartupActivity> c = start();
        // Moving resumeTime back 5000 ms makes the pause add at least that much, and well under a
        // minute.
        c.get().resumeTime -= 5000;
        c.pause();
        long eng = stats.getLong("engagement_time", 0);
        assertTrue(eng >= 5000 && eng < 60000);
        // A second resumed session adds to the stored total rather than replacing it.
        c.resume().get().resumeTime -= 2000;
        c.pause();
        assertTrue(stats.getLong("engagement_time", 0) >= eng + 2000);
    }
}
