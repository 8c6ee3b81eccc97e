// Stand-in for the SimpleTooltip show step: puts the tooltip's popup on screen at its anchor.
package io.github.douglasjunior.androidSimpleTooltip;

import android.graphics.Point;
import android.view.Gravity;

public final class TooltipShowRunnable implements Runnable {
    private final SimpleTooltip tooltip;

    public TooltipShowRunnable(SimpleTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        if (tooltip.dismissed || !tooltip.rootView.isAttachedToWindow()) return;
        Point at = tooltip.location();
        tooltip.popupWindow.showAtLocation(tooltip.rootView, Gravity.NO_GRAVITY, at.x, at.y);
    }
}
