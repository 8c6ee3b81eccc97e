/*
 * Routes a click to one of three actions chosen by the constructor that built the listener:
 * cancelling a running video export, applying the adapter item under a checkbox holder, or closing
 * a power menu. target holds the object each action needs and is cast back in onClick.
 */
package app.effects;

import android.view.View;

import options.ColorOption;
import app.properties.PropertyAdapter;
import com.example.myapplication.MainActivity;
import com.skydoves.powermenu.AbstractPowerMenu;

public final class MenuClickListener implements View.OnClickListener {
   // 0 cancels the export, 1 selects an adapter item, 2 dismisses a power menu
   public final int action;
   public final Object target;

   public MenuClickListener(MainActivity target) {
      this.action = 0;
      this.target = target;
   }

   public MenuClickListener(AbstractPowerMenu target) {
      this.action = 2;
      this.target = target;
   }

   public MenuClickListener(PropertyAdapter.CheckBoxHolder target) {
      this.action = 1;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
      case 0: {
         MainActivity activity = (MainActivity)this.target;
         VideoExportThread stepper = activity.surfaceView.stepper;
         if (stepper != null) {
            // cancel blocks until the export thread ends and stops any registered FFmpeg work
            // before the popup is closed.
            stepper.cancel();
         }

         activity.popupWindow.dismiss();
         // Redraws the surface so the image the export thread restores on exit is shown.
         activity.surfaceView.invalidate();
         return;
      }
      case 1: {
         PropertyAdapter.CheckBoxHolder holder = (PropertyAdapter.CheckBoxHolder)this.target;
         // The item is looked up at the holder's current adapter position, the same position then
         // passed to the listener.
         ColorOption option = holder.outerAdapter().items.get(holder.getAdapterPosition());
         PropertyAdapter.PropertyChangeListener listener = holder.outerAdapter().listener;
         // With no listener set, the click does nothing.
         if (listener != null) {
            int position = holder.getAdapterPosition();
            listener.applyStyle(option, position);
         }
         return;
      }
      default:
         ((AbstractPowerMenu)this.target).dismiss();
         return;
      }
   }
}
