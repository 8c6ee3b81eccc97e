// Stand-in for SimpleTooltip: a small working replacement, a PopupWindow showing text (and an arrow) at its anchor.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    public boolean dismissed;
    public final View rootView;
    public final LinearLayout contentLayout;
    final PopupWindow popupWindow;
    private final Builder builder;

    /** Moves the shown popup to its place once its size is known. */
    public final ViewTreeObserver.OnGlobalLayoutListener locationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (dismissed || !popupWindow.isShowing()) return;
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            Point at = location();
            popupWindow.update(at.x, at.y, -1, -1);
        }
    };

    /** Closes the tooltip when its anchor is no longer shown. */
    public final ViewTreeObserver.OnGlobalLayoutListener autoDismissLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!dismissed && !builder.anchorView.isShown()) dismiss();
        }
    };

    public SimpleTooltip(Builder builder) {
        this.builder = builder;
        rootView = builder.anchorView.getRootView();
        Context ctx = builder.context;
        contentLayout = new LinearLayout(ctx);
        // The arrowDirection is used as given. Its default of 4 is not resolved from gravity as
        // the library's build() resolves it, so here it gives a vertical layout with the arrow
        // after the content.
        boolean across = builder.arrowDirection == 0 || builder.arrowDirection == 2;
        contentLayout.setOrientation(across ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        if (builder.contentView instanceof TextView) ((TextView) builder.contentView).setText(builder.text);
        // An unset padding of -1 becomes 0 here, where the library's build() substitutes its
        // default padding.
        int pad = (int) Math.max(0f, builder.padding);
        builder.contentView.setPadding(pad, pad, pad, pad);
        contentLayout.addView(builder.contentView, new LinearLayout.LayoutParams(-2, -2));
        // An arrow appears only if the caller set arrowDrawable, whereas the library's build()
        // creates an ArrowDrawable when none is given.
        if (builder.showArrow && builder.arrowDrawable != null) {
            ImageView arrow = new ImageView(ctx);
            arrow.setImageDrawable(builder.arrowDrawable);
            int w = (int) builder.arrowWidth, h = (int) builder.arrowHeight;
            LinearLayout.LayoutParams lp = across ? new LinearLayout.LayoutParams(h, w) : new LinearLayout.LayoutParams(w, h);
            boolean first = builder.arrowDirection == 0 || builder.arrowDirection == 1;
            contentLayout.addView(arrow, first ? 0 : 1, lp);
        }
        popupWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(builder.dismissOnTouch);
        popupWindow.setTouchInterceptor((v, event) -> {
            if (!builder.dismissOnTouch) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE) dismiss();
            return true;
        });
        popupWindow.setOnDismissListener(() -> dismissed = true);
    }

    /** Screen position of the popup beside its anchor, by the builder's gravity. */
    Point location() {
        int w = contentLayout.getWidth(), h = contentLayout.getHeight();
        if (w == 0) {
            contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            w = contentLayout.getMeasuredWidth();
            h = contentLayout.getMeasuredHeight();
        }
        View anchor = builder.anchorView;
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int left = loc[0], top = loc[1], right = left + anchor.getWidth(), bottom = top + anchor.getHeight();
        int cx = (left + right) / 2, cy = (top + bottom) / 2, m = (int) Math.max(0f, builder.margin);
        int g = Gravity.getAbsoluteGravity(builder.gravity, rootView.getLayoutDirection());
        if (g == Gravity.LEFT) return new Point(left - w - m, cy - h / 2);
        if (g == Gravity.RIGHT) return new Point(right + m, cy - h / 2);
        if (g == Gravity.TOP) return new Point(cx - w / 2, top - h - m);
        if (g == Gravity.BOTTOM) return new Point(cx - w / 2, bottom + m);
        return new Point(cx - w / 2, cy - h / 2);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        dismissed = true;
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    public static class Builder {
        final Context context;
        public View anchorView;
        public View contentView;
        public CharSequence text = "";
        public int gravity = Gravity.BOTTOM;
        public boolean dismissOnTouch = true;
        public boolean showArrow = true;
        public boolean focusable;
        /**
         * Animation, colours, overlay and their sizes are stored but never read here, unlike the
         * library, which uses them for its overlay, animation and colouring.
         */
        public boolean animated;
        public int backgroundColor, overlayColor, textColor, arrowColor;
        public int arrowDirection = 4;
        public Drawable arrowDrawable;
        public float arrowWidth, arrowHeight;
        public float margin = -1f, padding = -1f, animationPadding = -1f, overlayOffset = -1f;
        public long animationDuration;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
