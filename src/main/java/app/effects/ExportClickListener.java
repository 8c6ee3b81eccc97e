/*
 * Handles the two confirm buttons of the effect popup: both close the popup and save the seek bar
 * values through applyEffectSettings before doing their own work. One branch records the current
 * image for undo and restarts the surface view's simulation thread. The other checks storage
 * permission and either opens the video wait bar or requests the permission. Where work goes
 * ahead, an interstitial ad is shown only if at least 180000 ms have passed since the last
 * full-screen ad.
 */
package app.effects;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import app.billing.AdsBaseActivity;
import app.compat.PermissionHelper;
import app.media.BitmapEntry;
import com.example.myapplication.MainActivity;
import com.example.myapplication.MySurfaceView;

public final class ExportClickListener implements View.OnClickListener {
   // 0 stores an undo entry and restarts the kernel thread, any other value exports a video
   public final int action;
   public final MainActivity activity;
   public final SeekBar cellSizeSeekBar;
   public final SeekBar effectStrengthSeekBar;
   public final SharedPreferences preferences;

   public ExportClickListener(MainActivity activity, SeekBar cellSizeSeekBar, SeekBar effectStrengthSeekBar, SharedPreferences preferences, int action) {
      this.action = action;
      this.activity = activity;
      this.cellSizeSeekBar = cellSizeSeekBar;
      this.effectStrengthSeekBar = effectStrengthSeekBar;
      this.preferences = preferences;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
      case 0: {
         activity.popupWindow.dismiss();
         activity.applyEffectSettings(cellSizeSeekBar, effectStrengthSeekBar, preferences);
         // 180000 ms is three minutes; with the last ad shown 100 s ago the difference is 100000
         // and no ad appears.
         if (System.currentTimeMillis() - AdsBaseActivity.lastFullScreenAdTime >= 180000L) {
            activity.showInterstitialAd();
         }

         MySurfaceView surfaceView = activity.surfaceView;
         Bitmap current = surfaceView.bitmap;
         // A separate mutable copy is pushed, so later drawing on surfaceView.bitmap does not
         // change the saved entry.
         Bitmap copy = current.copy(current.getConfig(), true);
         // addFirst puts the newest entry at the front, the end the undo menu item takes from.
         MySurfaceView.bitmapPool.addFirst(new BitmapEntry(copy, surfaceView.activity.sensorOrientation));
         KernelThread ticker = surfaceView.ticker;
         if (ticker != null) {
            // The old thread is stopped and waited for before the new one is created, so the two
            // do not overlap here.
            ticker.stopAndWait();
         }

         surfaceView.ticker = new KernelThread(surfaceView);
         // running is set before start(), so it is already true when the thread begins executing.
         surfaceView.ticker.running = true;
         surfaceView.ticker.start();
         return;
      }
      default: {
         activity.popupWindow.dismiss();
         activity.applyEffectSettings(cellSizeSeekBar, effectStrengthSeekBar, preferences);
         // Without the permission this only launches the request, and the export does not begin
         // here.
         if (PermissionHelper.checkSelfPermission(activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (System.currentTimeMillis() - AdsBaseActivity.lastFullScreenAdTime >= 180000L) {
               activity.showInterstitialAd();
            }

            activity.showVideoWaitBar();
         } else {
            activity.writePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null);
         }
         return;
      }
      }
   }
}
