/*
 * Exercises NewSettingActivity, the style screen: one tab per style plus Custom, a page per tab
 * and a list of value rows. Edits are written both to the package preferences the editor reads and
 * to a "Custom" preferences file. Tests also cover ad-gated and unavailable styles, the purchase
 * offer and dialog, Google sign-in, saving and loading custom style XML files, the help popup and
 * the style XML round trip. Static state on the activity, AdsBaseActivity, Remote Config and
 * Firebase Auth outlives a single test in one JVM, so reset() clears it around each test, and
 * fetched() plants an activated Remote Config value.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.billing.AdsBaseActivity;
import app.model.License;
import com.android.billingclient.api.BillingClientImpl;
import com.example.myapplication.helpers.BlockingLayout;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.magicart.watereffect.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import settings.SettingsDocument;
import values.FloatSetting;
import choices.ChoiceProperty;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleScreenTest {
    /**
     * Running both before and after keeps one test's statics from reaching the next, whichever
     * order the tests run in.
     */
    @Before
    @After
    public void reset() {
        NewSettingActivity.styles = null;
        NewSettingActivity.purchaseDialogShown = true; // no random purchase offer outside its own test
        AdsBaseActivity.attemptsCount2 = null;
        // Drops any value planted by fetched().
        FirebaseRemoteConfig.getInstance().parameterHandler.activatedConfigsCache = null;
        FirebaseAuth.getInstance().e();
    }

    // A value as if fetched and activated from the server.
    static void fetched(String key, String value) {
        // The container replaces the whole activated cache, so a second fetched() call leaves only
        // its own key.
        ConfigContainer c = new ConfigContainer();
        c.configs.put(key, value);
        FirebaseRemoteConfig.getInstance().parameterHandler.activatedConfigsCache = c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NewSettingActivity open() {
        NewSettingActivity a = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        idle();
        return a;
    }

    static SharedPreferences prefs(Activity a, String name) {
        return a.getSharedPreferences(name, 0);
    }

    static void select(Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
    }

    /**
     * Pages and rows are found by child index, so they count only the views currently laid out; a
     * row index is a position on screen.
     */
    static View page(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(i)).getChildAt(0);
    }

    static View row(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    // A finger tap at x (0..1 across the view), through the window.
    static void tap(Activity a, View v, float x) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // x is a fraction of the width and y is the vertical centre, in window coordinates: x 0.5
        // on a seekbar lands mid-track.
        float px = at[0] + v.getWidth() * x, py = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 40 ms apart make a tap, not a drag. Dispatching from the
        // decor view lets the hierarchy route it as a real touch.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, px, py, 0));
        idle();
    }

    static boolean visible(Activity a, int item) {
        return ((NewSettingActivity) a).optionsMenu.findItem(item).isVisible();
    }

    static void signIn(NewSettingActivity a) {
        // Installing a com.google.android.gms package lets sign-in start; without it, login only
        // toasts that Play services are missing, as purchaseDialog shows.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(20000000L);
        shadowOf(a.getPackageManager()).installPackage(gms);
        shadowOf(a).clickMenuItem(R.id.action_login);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", r.intent.getAction());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("7", "token-7")));
        // The progress overlay stays up until idle lets the sign-in work finish.
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBarLayout).getVisibility());
        idle();
    }

    @Test
    public void browseAndApplyFromEditor() {
        // The fetched first style is 2, yet the tab opened is 1, because the editor's stored
        // profile is ripple.
        fetched("first_style_num", "2");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs(editor, editor.getPackageName()).edit().putString("current_profile_id", "ripple").commit();
        shadowOf(editor).clickMenuItem(R.id.draw_style);
        Intent started = shadowOf(editor).getNextStartedActivity();
        NewSettingActivity a = Robolectric.buildActivity(NewSettingActivity.class, started).setup().get();
        idle();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("Swirl", tabs.getTabAt(0).getText());
        assertEquals("Calm", tabs.getTabAt(2).getText());
        assertEquals("Custom", tabs.getTabAt(6).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Ripple", a.toolbar.getTitle());
        assertEquals(R.drawable.style_ripple,
                shadowOf(((android.widget.ImageView) page(a, 1).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, page(a, 1).findViewById(R.id.na_text).getVisibility());
        // An available page hides its na_text; page 4 shows the ad requirement and the Custom page
        // shows that it is not available.
        assertEquals(a.getString(R.string.require_ad), text(page(a, 4), R.id.na_text));
        assertEquals(a.getString(R.string.not_available), text(page(a, 6), R.id.na_text));

        select(a, 2);
        assertEquals("Calm", a.toolbar.getTitle());
        assertEquals("0.3", text(row(a, 0), R.id.value));
        // Choosing the ad-gated tab keeps the title and the applied profile at Calm.
        select(a, 4);
        assertEquals("Calm", a.toolbar.getTitle());
        // The editor reads the same preferences (MySurfaceView's listener hands them to the kernel).
        SharedPreferences p = editor.surfaceView.prefs;
        // Calm's values, PSI 0.3 and vf_fun 0, are in the editor's preferences.
        assertEquals("calm", p.getString("current_profile_id", null));
        assertEquals(0.3f, p.getFloat("PSI", 0), 0);
        assertEquals(0, p.getInt("vf_fun", -1));
    }

    @Test
    public void propertyChangesGoToProfileAndCustom() {
        NewSettingActivity a = open();
        ((TextView) row(a, 2).findViewById(R.id.value)).setText("kept");
        select(a, 2);
        // Calm -> Swirl: TAU (0.5) is the same, so only the other rows are bound again.
        assertEquals("kept", text(row(a, 2), R.id.value));
        assertEquals("0.6", text(row(a, 0), R.id.value));

        // A tap halfway along moves PSI off 0.6. Progress counts hundredths, so a progress of 45
        // reads as 0.45.
        tap(a, row(a, 0).findViewById(R.id.seekbar), 0.5f);
        float psi = ((SeekBar) row(a, 0).findViewById(R.id.seekbar)).getProgress() / 100f;
        assertNotEquals(0.6f, psi, 0.001);
        // Editing jumps the pager to Custom at index 6 and writes the value to both the package
        // preferences and "Custom".
        assertEquals(6, ((ViewPager2) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(psi, prefs(a, a.getPackageName()).getFloat("PSI", 0), 0);
        assertEquals(psi, prefs(a, "Custom").getFloat("PSI", 0), 0);
        // Custom also receives the edited style's other values, such as the first choice of entry
        // 4.
        int vf = ((ChoiceProperty) a.loadStyle(2).entries.get(4)).first.selected;
        assertEquals(vf, prefs(a, "Custom").getInt("vf_fun", -1));
        assertEquals(String.valueOf(psi), text(row(a, 0), R.id.value));

        RadioGroup group = row(a, 4).findViewById(R.id.group_left);
        // 3 - vf picks another button in the group: from vf 0 it clicks child 3 and stores 3 in
        // both files.
        group.getChildAt(3 - vf).performClick();
        assertEquals(3 - vf, prefs(a, "Custom").getInt("vf_fun", -1));
        assertEquals(3 - vf, prefs(a, a.getPackageName()).getInt("vf_fun", -1));

        // The edited page got its own values back and stays usable.
        select(a, 0);
        select(a, 2);
        assertEquals("Swirl", a.toolbar.getTitle());
        assertEquals("0.6", text(row(a, 0), R.id.value));
    }

    @Test
    public void lockedAndAdGatedStyles() {
        fetched("attempts_count", "1");
        // Only create() has run, so tapping the gated image before start() only toasts that the ad
        // is not ready.
        ActivityController<NewSettingActivity> c = Robolectric.buildActivity(NewSettingActivity.class).create();
        NewSettingActivity a = c.get();
        ((ViewPager2) a.findViewById(R.id.viewpager)).setCurrentItem(4);
        page(a, 4).findViewById(R.id.image).performClick();
        assertEquals(a.getString(R.string.ad_not_ready), toast());
        c.start().resume().visible();
        idle();

        // With attempts_count 1 fetched, the screen is expected to block input and show the grey
        // tint; customStyles expects no blocking when holiday_promo is set.
        assertTrue(((BlockingLayout) a.findViewById(R.id.blocking_layout)).blocking);
        assertEquals(a.getColor(R.color.semitransparent),
                ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.grey_tint_view).getBackground()).getColor());
        select(a, 6);
        // The save and load items stay hidden on Custom here.
        assertFalse(visible(a, R.id.save_style));
        assertFalse(visible(a, R.id.load_style));

        select(a, 4);
        assertEquals("Calm", a.toolbar.getTitle());
        // After the error toast the style is still applied: the title and stored profile become
        // storm, and the page's na_text is hidden.
        tap(a, page(a, 4).findViewById(R.id.image), 0.5f);
        assertEquals(a.getString(R.string.some_error) + " (1)", toast());
        assertEquals("Storm", a.toolbar.getTitle());
        assertEquals("storm", prefs(a, a.getPackageName()).getString("current_profile_id", null));
        assertEquals(View.INVISIBLE, page(a, 4).findViewById(R.id.na_text).getVisibility());

        select(a, 5);
        tap(a, page(a, 5).findViewById(R.id.image), 0.5f);
        // Page 5 gets only the not-ready toast; the profile stays Storm and no paid device
        // appears.
        assertEquals(a.getString(R.string.ad_not_ready), toast());
        assertEquals("Storm", a.toolbar.getTitle());
        assertFalse(a.prefs.hasPaidDevice());
    }

    @Test
    public void purchaseOfferComesOncePerProcess() {
        NewSettingActivity.purchaseDialogShown = false;
        NewSettingActivity a = open();
        // The offer is random, so up to 200 selections alternate tab 1 with tabs 3 to 5 until a
        // dialog exists.
        for (int i = 0; i < 200 && a.dialog == null; i++) select(a, i % 2 == 0 ? 1 : 3 + i % 3);
        assertTrue(a.dialog.isShowing());
        assertNotNull(a.dialog.findViewById(R.id.login));
        a.dialog.dismiss();
        // The offer comes once per process: 40 more tab changes leave it closed.
        for (int i = 0; i < 40; i++) select(a, 3 + i % 4);
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void signInAndOut() {
        // The android_id set here is the device id that the new license records.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        NewSettingActivity a = open();
        assertTrue(visible(a, R.id.action_login));
        signIn(a);
        License user = a.prefs.getCurrentUser();
        assertEquals("dev1", user.getDevices().get(0).getDeviceId());
        assertFalse(user.getDevices().get(0).getPaid());
        // The user's uid is not written into water_paint_pref, while Firestore holds a users
        // document for it after idle.
        assertFalse(prefs(a, "water_paint_pref").getAll().toString().contains(user.getUid()));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBarLayout).getVisibility());
        assertFalse(visible(a, R.id.action_login));
        assertTrue(visible(a, R.id.action_logout));
        assertFalse(a.prefs.hasPaidDevice());
        boolean[] stored = {false};
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get()
                .addOnCompleteListener(t -> stored[0] = t.getResult().exists());
        idle();
        assertTrue(stored[0]);

        // Logout clears the current user and swaps the login and logout items back.
        shadowOf(a).clickMenuItem(R.id.action_logout);
        idle();
        assertNull(a.prefs.getCurrentUser());
        assertTrue(visible(a, R.id.action_login));
        assertFalse(visible(a, R.id.action_logout));
    }

    @Test
    public void purchaseDialog() {
        NewSettingActivity a = open();
        shadowOf(a).clickMenuItem(R.id.action_upgrade);
        // get_premium opens the url_premium link and closes the dialog.
        a.dialog.findViewById(R.id.get_premium).performClick();
        assertEquals(a.getString(R.string.url_premium), shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(a.dialog.isShowing());
        shadowOf(a).clickMenuItem(R.id.action_upgrade);
        // Without Play services installed, login only toasts.
        a.dialog.findViewById(R.id.login).performClick();
        assertEquals("Google Play services not found", toast());

        signIn(a);
        shadowOf(a).clickMenuItem(R.id.action_upgrade);
        // Once the user is signed in, the dialog has no login button.
        assertNull(a.dialog.findViewById(R.id.login));
        a.dialog.findViewById(R.id.upgrade).performClick();
        idle();
        assertEquals(0, ((BillingClientImpl) a.signInHelper.billingClient).a);
        // Upgrading does not mark the device paid here, and get_premium still works afterwards.
        assertFalse(a.prefs.hasPaidDevice());
        shadowOf(a).clickMenuItem(R.id.action_upgrade);
        a.dialog.findViewById(R.id.get_premium).performClick();
        assertEquals(a.getString(R.string.url_premium), shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * Returns what the field holds after typing, which shows the input filter at work: "a/b"
     * becomes empty and a 26-letter name keeps its first 20 letters. The dialog closes either way.
     */
    static String saveAs(NewSettingActivity a, String typed) {
        shadowOf(a).clickMenuItem(R.id.save_style);
        EditText name = a.dialog.findViewById(R.id.enter_style_name);
        name.setText(typed);
        a.dialog.findViewById(R.id.btn_save_custom_style).performClick();
        assertFalse(a.dialog.isShowing());
        return name.getText().toString();
    }

    @Test
    public void customStyles() {
        fetched("holiday_promo", "true");
        NewSettingActivity a = open();
        assertFalse(((BlockingLayout) a.findViewById(R.id.blocking_layout)).blocking);
        assertFalse(visible(a, R.id.save_style));
        assertFalse(visible(a, R.id.load_style));
        // Both items are hidden away from Custom, and load appears once a saved style exists.
        select(a, 6);
        assertEquals("Custom", a.toolbar.getTitle());
        tap(a, row(a, 0).findViewById(R.id.seekbar), 0.2f);
        String saved = text(row(a, 0), R.id.value);
        assertEquals("", saveAs(a, "a/b"));
        assertEquals("abcdefghijklmnopqrst", saveAs(a, "abcdefghijklmnopqrstuvwxyz"));
        File dir = new File(a.getFilesDir(), "custom_styles");
        // Two saves leave exactly two files in custom_styles: Custom.xml and the shortened name.
        assertTrue(new File(dir, "Custom.xml").exists() && new File(dir, "abcdefghijklmnopqrst.xml").exists());
        assertTrue(visible(a, R.id.load_style));
        tap(a, row(a, 0).findViewById(R.id.seekbar), 0.9f);
        assertNotEquals(saved, text(row(a, 0), R.id.value));

        shadowOf(a).clickMenuItem(R.id.load_style);
        idle();
        ListView list = a.dialog.findViewById(R.id.list_custom_styles);
        assertEquals(2, list.getAdapter().getCount());
        // The list order is not relied on: the item that is not "Custom" is picked.
        int at = list.getAdapter().getItem(0).equals("Custom") ? 1 : 0;
        list.performItemClick(list.getChildAt(at), at, at);
        a.dialog.findViewById(R.id.load_custom_style).performClick();
        assertFalse(a.dialog.isShowing());
        // Loading it restores the value seen before the second tap, both in the row and in
        // "Custom".
        assertEquals(saved, text(row(a, 0), R.id.value));
        assertEquals(Float.parseFloat(saved), prefs(a, "Custom").getFloat("PSI", 0), 0);

        shadowOf(a).clickMenuItem(R.id.load_style);
        idle();
        list = a.dialog.findViewById(R.id.list_custom_styles);
        // Each delete removes one file. The dialog stays open while styles remain and closes with
        // the last one, which also hides the load item.
        a.dialog.findViewById(R.id.delete_custom_style).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, dir.list().length);
        assertTrue(a.dialog.isShowing());
        a.dialog.findViewById(R.id.delete_custom_style).performClick();
        assertFalse(a.dialog.isShowing());
        assertEquals(0, dir.list().length);
        assertFalse(visible(a, R.id.load_style));
    }

    static int background(View row) {
        // No background counts as 0; any other background must be a ColorDrawable, or the cast
        // throws.
        return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void scrolledCustomStyleListKeepsOneRowHighlighted() throws Exception {
        NewSettingActivity a = open();
        File dir = new File(a.getFilesDir(), "custom_styles");
        dir.mkdirs();
        // Forty empty files make the list scroll. After setSelection(30) the first visible
        // position exceeds the child count, so positions and child indices differ.
        for (int i = 0; i < 40; i++) assertTrue(new File(dir, "s" + i + ".xml").createNewFile());
        shadowOf(a).clickMenuItem(R.id.load_style);
        idle();
        ListView list = a.dialog.findViewById(R.id.list_custom_styles);
        list.setSelection(30);
        idle();
        int first = list.getFirstVisiblePosition();
        assertTrue(first > list.getChildCount());
        // Clicking position first+1 and then first+3 must leave only child 3 coloured bk_salad, so
        // the highlight follows the clicked position and no recycled row keeps it.
        list.performItemClick(list.getChildAt(1), first + 1, first + 1);
        list.performItemClick(list.getChildAt(3), first + 3, first + 3);
        int salad = a.getColor(R.color.bk_salad);
        assertEquals(0, background(list.getChildAt(1)));
        assertEquals(salad, background(list.getChildAt(3)));
    }

    /** Paths of the files this process holds open (Linux). */
    static Set<String> openFiles() throws IOException {
        Set<String> paths = new HashSet<>();
        // Each /proc/self/fd entry is a link to whatever that descriptor holds open; an entry that
        // closes between listing and reading throws and is skipped.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    paths.add(Files.readSymbolicLink(fd).toString());
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        return paths;
    }

    @Test
    public void help() {
        NewSettingActivity a = open();
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertTrue(a.popupWindow.isShowing());
        assertNotNull(a.popupWindow.getContentView().findViewById(R.id.contacts));
        // A touch on the help icon first reaches the popup as an outside touch, then the icon.
        int[] at = new int[2];
        a.findViewById(R.id.action_help).getLocationInWindow(at);
        // The outside touch dismisses the popup and sets cachedFlag, so the click that follows on
        // the same icon is used up clearing the flag instead of reopening the popup; the next
        // click opens it.
        a.popupWindow.getContentView().getRootView().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, at[0] + 5, at[1] + 5, 0));
        assertFalse(a.popupWindow.isShowing());
        assertTrue(a.cachedFlag);
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertFalse(a.cachedFlag);
        assertFalse(a.popupWindow.isShowing());
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertTrue(a.popupWindow.isShowing());
    }

    @Test
    public void savedStyleReadBackAndProfileFallback() throws Exception {
        NewSettingActivity a = open();
        // Style 2 is loaded, then entry 1's float and the second choice of entry 4 are changed
        // before saving.
        SettingsDocument doc = a.loadStyle(2);
        ((FloatSetting) doc.entries.get(1)).value = 0.25f;
        ((ChoiceProperty) doc.entries.get(4)).second.selected = 3;
        File f = new File(a.getFilesDir(), "s.xml");
        doc.save(f);
        // After save, the file is no longer among this process's open files.
        assertFalse(openFiles().contains(f.toPath().toRealPath().toString()));
        XmlPullParser parser = android.util.Xml.newPullParser();
        parser.setInput(new FileInputStream(f), null);
        // parseStyle receives the parser one event past START_DOCUMENT.
        parser.next();
        SettingsDocument back = a.parseStyle(parser);
        assertEquals("swirl", back.rootTag);
        assertEquals("Swirl", back.label);
        assertEquals(2, back.capacity);
        assertEquals(0.25f, ((FloatSetting) back.entries.get(1)).value, 0);
        // Unchanged entries read back as loaded, for example entry 0 stays 0.6. Capacity comes
        // from the style: 2 here and 3 for style 6.
        assertEquals(0.6f, ((FloatSetting) back.entries.get(0)).value, 0);
        assertEquals(((ChoiceProperty) a.loadStyle(2).entries.get(4)).first.selected,
                ((ChoiceProperty) back.entries.get(4)).first.selected);
        assertEquals(3, ((ChoiceProperty) back.entries.get(4)).second.selected);
        assertEquals(3, a.loadStyle(6).capacity);

        SharedPreferences p = prefs(a, a.getPackageName());
        p.edit().putString("current_profile_id", "swirl").commit();
        // swirl maps to index 2, while storm and an unknown id both give 0.
        assertEquals(2, a.findCurrentProfileIndex());
        p.edit().putString("current_profile_id", "storm").commit();
        assertEquals(0, a.findCurrentProfileIndex());
        p.edit().putString("current_profile_id", "none").commit();
        assertEquals(0, a.findCurrentProfileIndex());
    }
}
