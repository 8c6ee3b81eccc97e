/*
 * Deferred task that shows a menu's popup window against an anchor view. Mode 0 places the popup
 * at offsets computed from both widths and the anchor height. Every other mode shows it as a plain
 * drop-down below the anchor.
 */
package powermenu;

import android.view.View;
import android.widget.PopupWindow;

import com.skydoves.powermenu.AbstractPowerMenu;

public final class PopupShower implements Runnable {
    public final int mode;
    public final AbstractPowerMenu menu;
    public final View anchor;

    public PopupShower(AbstractPowerMenu powerMenu, View view, int mode) {
        this.mode = mode;
        this.menu = powerMenu;
        this.anchor = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                AbstractPowerMenu powerMenu = this.menu;
                View view = this.anchor;
                powerMenu.e.showAsDropDown(view);
                return;
            }
            case 0: 
        }
        // mode 0: shift the popup right by half the anchor and half the menu width, up by the anchor height
        AbstractPowerMenu powerMenu = this.menu;
        View view = this.anchor;
        PopupWindow popupWindow = powerMenu.e;
        int halfAnchorWidth = view.getMeasuredWidth() / 2;
        int menuWidth = powerMenu.e.getContentView().getWidth();
        // A content view that has not been laid out reports width 0, so it is measured without
        // constraints to get its natural width.
        if (menuWidth == 0) {
            View contentView = powerMenu.e.getContentView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            menuWidth = contentView.getMeasuredWidth();
        }
        int yOffset = - view.getMeasuredHeight();
        // For example, a 200 px wide, 48 px tall anchor and a 160 px menu give an x offset of 100
        // + 80 = 180 and a y offset of -48.
        popupWindow.showAsDropDown(view, halfAnchorWidth + menuWidth / 2, yOffset);
    }
}
