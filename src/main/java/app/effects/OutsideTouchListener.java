/*
 * Returns true only for touches outside the view's bounds; the bounds are half-open, so with width
 * 100 an x of 100 counts as outside and 99.5 as inside.
 */
package app.effects;

import android.view.MotionEvent;
import android.view.View;

import com.example.myapplication.MainActivity;

public class OutsideTouchListener implements View.OnTouchListener {
   public OutsideTouchListener(MainActivity activity) {
   }

   // Consumes touches that fall outside the view bounds
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean outside;
      if (!(event.getX() < 0.0F) && !(event.getX() >= view.getWidth()) && !(event.getY() < 0.0F) && !(event.getY() >= view.getHeight())) {
         outside = false;
      } else {
         outside = true;
      }

      return outside;
   }
}
