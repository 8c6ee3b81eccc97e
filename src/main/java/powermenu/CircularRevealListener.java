/*
 * Plays a circular reveal on a view the first time it lays out, growing the circle from zero to
 * the view's larger side over 900 ms.
 */
package powermenu;

import android.view.View;
import android.view.ViewAnimationUtils;

import com.skydoves.powermenu.AbstractPowerMenu;

public class CircularRevealListener implements View.OnLayoutChangeListener {
    public CircularRevealListener(AbstractPowerMenu abstractPowerMenu) {
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first keeps later layout passes from restarting the animation.
        view.removeOnLayoutChangeListener(this);
        int centerX = (view.getRight() + view.getLeft()) / 2;
        int centerY = (view.getBottom() + view.getTop()) / 2;
        ViewAnimationUtils.createCircularReveal(
                view, centerX, centerY, 0.0f, Math.max(view.getWidth(), view.getHeight())).setDuration(900L).start();
    }
}
