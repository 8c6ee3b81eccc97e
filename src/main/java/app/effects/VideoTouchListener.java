package app.effects;

import android.view.MotionEvent;
import android.view.View;

import com.example.myapplication.VideoPlay;
import com.skydoves.powermenu.AbstractPowerMenu;

import java.util.Objects;

/**
 * One listener serves two kinds of target. The constructor used fixes both the action and the type
 * that target is cast to.
 */
public final class VideoTouchListener implements View.OnTouchListener {
   // 0 toggles video playback, 1 dismisses a power menu on an outside touch
   public final int action;
   public final Object target;

   public VideoTouchListener(VideoPlay target) {
      this.action = 0;
      this.target = target;
   }

   public VideoTouchListener(AbstractPowerMenu target) {
      this.action = 1;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      boolean handled = false;
      switch (action) {
      case 0: {
         VideoPlay player = (VideoPlay)this.target;
         Objects.requireNonNull(player);
         // Playback toggles once per press. Returning false leaves the event unconsumed.
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (player.videoView.isPlaying()) {
               player.videoView.pause();
            } else {
               player.videoView.start();
            }
         }

         return false;
      }
      default: {
         AbstractPowerMenu menu = (AbstractPowerMenu)this.target;
         Objects.requireNonNull(menu);
         // The event is reported as handled only when it dismisses the menu.
         if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !menu.showBackground) {
            menu.dismiss();
            handled = true;
         }

         return handled;
      }
      }
   }
}
