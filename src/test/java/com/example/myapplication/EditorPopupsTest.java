/*
 * Exercises MainActivity's popups under Robolectric on a 640x800 dp screen: the help popup and its
 * contact links, the fallback when no app can open a link, outside touches, queued tooltips, a
 * click_action link, and the landscape navigation menu. Tooltips are shown by menuHandler, whose
 * timer hands each check to the main looper. The "tooltip_history" preferences record a tip's name
 * as soon as it is shown or no longer needed, so a recorded tip is never queued again. The timer
 * runs on its own thread and is cancelled after each test, so it cannot post into the next one.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.magicart.watereffect.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h800dp")
public class EditorPopupsTest {
    MainActivity a;

    MainActivity start(Intent intent) {
        // Window focus is given after setup, before the test starts clicking or waiting for tips.
        a = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @After
    public void stopTips() {
        // Stops the tip timer thread so it cannot post work once the test is over.
        if (a != null) a.menuHandler.timer.cancel();
    }

    static SharedPreferences history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tooltip_history", 0);
    }

    /** Waits (bounded) for the tooltip timer to hand its check to the main thread, which shows the tip with this text. */
    void awaitTip(String name) throws InterruptedException {
        // Waits up to 300 times 100 ms, 30 seconds, while the main looper has nothing queued, and
        // stops as soon as the timer thread posts its check.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(100);
        // Before the posted check runs, no tip is showing and the name is not yet recorded.
        assertNull(a.menuHandler.currentTooltip);
        assertFalse(history().getBoolean(name, false));
        shadowOf(Looper.getMainLooper()).idle();
        // Running the check both records the name and shows the tip.
        assertTrue(history().getBoolean(name, false));
        assertTrue(a.menuHandler.currentTooltip.isShowing());
    }

    void touchOutsideAt(View where) {
        int[] at = new int[2];
        where.getLocationInWindow(at);
        View popupRoot = a.popupWindow.getContentView().getRootView();
        // ACTION_OUTSIDE goes to the popup's root view, as the system sends it to a popup when a
        // touch lands outside it.
        popupRoot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, at[0] + 2, at[1] + 2, 0));
    }

    @Test
    public void helpPopupOpensContactLinks() {
        start(new Intent());
        a.findViewById(R.id.action_help).performClick();
        View help = a.popupWindow.getContentView();
        assertTrue(a.popupWindow.isShowing());
        // The name line is the app name followed by its version name and version code in
        // parentheses.
        assertEquals(a.getString(R.string.app_name) + " 2.4.1 (23)", ((TextView) help.findViewById(R.id.name)).getText().toString());

        help.findViewById(R.id.mail).performClick();
        // The mail link starts a chooser whose EXTRA_INTENT is a SENDTO to the support address.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + a.getString(R.string.support_mail), mail.getDataString());
        help.findViewById(R.id.youtube).performClick();
        // The video link opens the YouTube app scheme with the id read from remote config.
        assertEquals("vnd.youtube:" + a.remoteConfig.getString("youtube_promo_video"), shadowOf(a).getNextStartedActivity().getDataString());
        ((ViewGroup) help.findViewById(R.id.contacts)).getChildAt(2).performClick();
        assertEquals("https://example.com/", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutHandlerLinksAreCopiedAndReported() {
        start(new Intent());
        // With activity checking on, startActivity throws when nothing resolves the intent, which
        // sends every link down its fallback path.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.action_help).performClick();
        View help = a.popupWindow.getContentView();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);

        help.findViewById(R.id.mail).performClick();
        // The mail link has no copy fallback and only reports an error.
        assertEquals(a.getString(R.string.some_error), ShadowToast.getTextOfLatestToast().toString());
        help.findViewById(R.id.youtube).performClick();
        // The video fallback copies a web watch address built from the same remote-config id.
        assertEquals("http://www.youtube.com/watch?v=" + a.remoteConfig.getString("youtube_promo_video"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((ViewGroup) help.findViewById(R.id.contacts)).getChildAt(2).performClick();
        // The website fallback copies its link with the clip label "Website" and says so in a
        // toast.
        assertEquals("Website", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("https://example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Unable to open browser. Link was copied to buffer", ShadowToast.getTextOfLatestToast().toString());
        // None of the three attempts left a started activity behind.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void outsideTouchOnHelpIconSwallowsItsNextClick() {
        start(new Intent());
        View helpIcon = a.findViewById(R.id.action_help);
        helpIcon.performClick();
        // The outside touch lands on the help icon and closes the popup.
        touchOutsideAt(helpIcon);
        assertFalse(a.popupWindow.isShowing());
        // The click that follows a dismissing touch on the icon is swallowed, so the popup does
        // not reopen at once.
        helpIcon.performClick();
        assertFalse(a.popupWindow.isShowing());
        // Only that one click is swallowed; the next click opens the popup again.
        helpIcon.performClick();
        assertTrue(a.popupWindow.isShowing());

        // An outside touch anywhere else closes the popup without arming the swallow, so the next
        // icon click opens it.
        touchOutsideAt(a.surfaceView);
        assertFalse(a.popupWindow.isShowing());
        helpIcon.performClick();
        assertTrue(a.popupWindow.isShowing());
    }

    @Test
    public void tooltipShowsOnItsItemAndSelectingTheItemDismissesIt() throws Exception {
        // Marking these two tips as seen leaves only the quality tip to queue.
        history().edit().putBoolean("select_regions_tip", true).putBoolean("effect", true).commit();
        start(new Intent());
        awaitTip("change_quality_tip");
        assertEquals(R.id.quality, a.menuHandler.currentItem.anchorId);
        // The quality tip was the last one queued, so nothing is left behind it.
        assertTrue(a.menuHandler.queue.isEmpty());
        a.findViewById(R.id.quality).performClick();
        // Choosing the tip's own menu item dismisses the tip.
        assertFalse(a.menuHandler.currentTooltip.isShowing());
    }

    @Test
    public void tipsShowOneAtATimeAndASelectedItemsTipIsNeverShown() throws Exception {
        start(new Intent());
        // With an empty history, the regions tip anchored to the surface shows first and two tips
        // wait behind it.
        awaitTip("select_regions_tip");
        assertEquals(R.id.surfaceView, a.menuHandler.currentItem.anchorId);
        assertEquals(2, a.menuHandler.queue.size());
        a.findViewById(R.id.quality).performClick();
        // Selecting the quality item does not touch the tip on screen, since only one tip shows at
        // a time.
        assertTrue(a.menuHandler.currentTooltip.isShowing());
        // Using the item records its tip as seen, so it will never be shown.
        assertTrue(history().getBoolean("change_quality_tip", false));
        // The effect tip is still unseen and stays queued.
        assertFalse(history().getBoolean("effect", false));
        a.menuHandler.timer.cancel();

        start(new Intent());
        // History survives the restart, so only the effect tip is queued this time.
        assertEquals(1, a.menuHandler.queue.size());
        assertEquals(R.id.action_effect, a.menuHandler.queue.peek().anchorId);
    }

    @Test
    public void clickActionOpensLinkInBrowserOnce() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("click_action", "https://example.com/offer")).setup();
        a = c.get();
        // The click_action extra is opened during setup, with no tap needed.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/offer"), view.getData());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Exactly NEW_TASK, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
        // No component is set, so the system picks the browser.
        assertNull(view.getComponent());
        a.menuHandler.timer.cancel();
        // A configuration change recreates the activity with the same intent, and the link must
        // not open again.
        a = c.recreate().get(); // a rotation
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void effectBeforeTheSurfaceExistsOpensNothing() {
        start(new Intent());
        // The surface was never created, so there is no bitmap yet.
        assertNull(a.surfaceView.bitmap);
        shadowOf(a).clickMenuItem(R.id.action_effect);
        // Choosing the effect item then creates no popup at all; popupWindow stays null.
        assertNull(a.popupWindow);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeNavigationRunsTheSameMenu() {
        start(new Intent());
        NavigationView nav = a.findViewById(R.id.nav_view);
        // In landscape the navigation drawer's menu is the very object the activity keeps as its
        // options menu.
        assertSame(nav.getMenu(), a.optionsMenu);
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.action_help, nav.getMenu().getItem(4).getItemId());
        ListView rows = (ListView) nav.getChildAt(0);
        // Clicking row 4, the help item, in the drawer's list runs the same handler as the toolbar
        // and opens the help popup.
        rows.performItemClick(null, 4, 0);
        assertTrue(a.popupWindow.isShowing());
    }
}
