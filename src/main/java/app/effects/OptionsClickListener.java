/*
 * Starts a video export from the options popup: it swaps the options for a tip and a progress bar,
 * then launches a VideoExportThread that renders frameCounts[0] frames into an mp4 file. The
 * popup's touch interceptor is replaced first, so touches outside the popup are consumed before
 * the popup handles them while the export runs.
 */
package app.effects;

import android.view.View;
import android.widget.ProgressBar;

import com.example.myapplication.MainActivity;
import com.magicart.watereffect.R;

public final class OptionsClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final View view;
   public final int[] frameCounts;

   public OptionsClickListener(MainActivity activity, View view, int[] frameCounts) {
      this.activity = activity;
      this.view = view;
      this.frameCounts = frameCounts;
   }

   @Override
   public final void onClick(View clicked) {
      activity.popupWindow.setTouchInterceptor(new OutsideTouchListener(activity));
      clicked.setVisibility(View.GONE);
      view.findViewById(R.id.video_options_layout).setVisibility(View.GONE);
      view.findViewById(R.id.tip).setVisibility(View.VISIBLE);
      // Only devices without a paid status also get the rewarded-ad button.
      if (!activity.prefs.hasPaidDevice()) {
         view.findViewById(R.id.show_rewarded).setVisibility(View.VISIBLE);
      }

      view.findViewById(R.id.video_progress).setVisibility(View.VISIBLE);
      ((ProgressBar)view.findViewById(R.id.video_progress)).setMax(frameCounts[0]);
      // frameCounts[0] is read at click time, so the value the shared array holds then sets both
      // the bar maximum and the frame count; it must be positive because the thread divides 360 by
      // it.
      activity.surfaceView.stepper = new VideoExportThread(activity.surfaceView, frameCounts[0], "mp4", activity.popupWindow);
      activity.surfaceView.stepper.start();
   }
}
