package app.effects;

import android.view.View;

import app.model.ColorOption;
import app.properties.PropertyAdapter;
import com.example.myapplication.MainActivity;
import com.skydoves.powermenu.AbstractPowerMenu;

/**
 * The constructor used fixes the action and the type that target is cast to in onClick.
 */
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

   public MenuClickListener(PropertyAdapter.ItemViewHolder target) {
      this.action = 1;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
      case 0: {
         MainActivity activity = (MainActivity)this.target;
         VideoExportThread stepper = activity.surfaceView.stepper;
         // stepper is null until an export has been started. cancel() returns only after the
         // export thread has ended; then the popup is closed and the surface redrawn.
         if (stepper != null) {
            stepper.cancel();
         }

         activity.optionsPopup.dismiss();
         activity.surfaceView.invalidate();
         return;
      }
      case 1: {
         PropertyAdapter.ItemViewHolder holder = (PropertyAdapter.ItemViewHolder)this.target;
         // The item is looked up even when no listener is set. The selection is forwarded only
         // when a listener exists.
         ColorOption option = holder.this$0.items.get(holder.e());
         PropertyAdapter.ItemClickListener listener = holder.this$0.listener;
         if (listener != null) {
            int position = holder.e();
            ((PropertySelectionListener)listener).onItemSelected(option, position);
         }
         return;
      }
      default:
         ((AbstractPowerMenu)this.target).dismiss();
         return;
      }
   }
}
