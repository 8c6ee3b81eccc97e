/*
 * Guides the user through a fixed series of one-time tooltips anchored to views of MainActivity.
 * The constructor fills a queue whose add skips any tip already recorded in the "tooltip_history"
 * preferences. It then starts a Timer that periodically hops to the UI thread, shows at most one
 * tooltip per tick and records it as shown. dismissTooltip lets other code close the visible tip
 * for an anchor or cancel queued ones. markAsShown writes the preference key both paths share, so
 * a tip shown or dismissed once is never enqueued again, and the timer cancels itself once the
 * queue is empty.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.MainActivity;
import com.magicart.watereffect.R;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import io.github.douglasjunior.androidSimpleTooltip.ArrowDrawable;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.TooltipShowRunnable;

public class TooltipManager {

    /**
     * Keyed by the resource entry name of each tip's text; true means the tip was shown or
     * dismissed.
     */
    public final SharedPreferences shownPrefs;
    public MainActivity activity;
    /**
     * The tooltip currently displayed, or null; the timer resets it to null once it stops showing,
     * which frees the slot for the next item.
     */
    public SimpleTooltip currentTooltip;
    public Timer timer;
    /**
     * Taken once from the default locale at construction; when false the tooltips are built
     * without an arrow.
     */
    public boolean ltr;
    /**
     * Item behind currentTooltip, kept so dismissTooltip can tell whether the visible tip belongs
     * to a given anchor.
     */
    public TooltipItem currentItem;
    public class TooltipQueue extends LinkedList<TooltipItem> {
        @Override
        public boolean add(TooltipItem item) {
            // Uses the same key as markAsShown; for an already recorded tip add returns false and
            // leaves the queue unchanged.
            String strName = activity.getResources().getResourceEntryName(item.textRes);
            boolean hasShown = shownPrefs.getBoolean(strName, false);
            if(hasShown) return  false;
            return super.add(item);
        }
    }
    public TooltipQueue queue = new TooltipQueue();

    public TooltipManager(MainActivity activity) {
        shownPrefs = activity.getSharedPreferences("tooltip_history", Context.MODE_PRIVATE);
        Locale current = Locale.getDefault();
        ltr = TextUtils.getLayoutDirectionFromLocale(current) ==  View.LAYOUT_DIRECTION_LTR;
        this.activity = activity;

        // In portrait the effect and quality tips sit below their anchors; in any other
        // orientation they sit on the end side.
        int effectPosition = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? Gravity.BOTTOM : Gravity.END;
        System.currentTimeMillis();
        // These adds must follow the assignments of shownPrefs and activity, which
        // TooltipQueue.add reads; items are offered in this order.
        queue.add(new TooltipItem(R.string.select_regions_tip, R.id.surfaceView, Gravity.CENTER));
        queue.add(new TooltipItem(R.string.effect, R.id.action_effect, effectPosition));
        queue.add(new TooltipItem(R.string.change_quality_tip, R.id.quality, effectPosition));
        // The first check comes after three seconds, then one every ten seconds, since the delay
        // and period are in milliseconds.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timer only paces the checks: the views, the queue and currentTooltip are
                // used on the UI thread alone, as dismissTooltip uses them.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    activity.runOnUiThread(this);
                    return;
                }
                // Cancelling from inside run stops all later runs; this is the only place the
                // timer is stopped.
                if(queue.isEmpty()) {
                    timer.cancel();
                    return;
                }
                if(currentTooltip != null && !currentTooltip.isShowing())
                    currentTooltip = null;
                // A tip waits while the activity lacks window focus or its own popupWindow is
                // open.
                boolean isPopupShowing = activity.popupWindow != null && activity.popupWindow.isShowing();
                if(activity.hasWindowFocus() && currentTooltip == null && !isPopupShowing) {
                    // poll removes the item even when it is not shown below; a cancelled item, or
                    // one whose anchor is missing or not VISIBLE, is dropped for this session
                    // without being recorded, so a later manager queues it again.
                    TooltipItem item = queue.poll();
                    if(item != null && item.pending){
                        View anchorView = activity.findViewById(item.anchorId);
                        if(anchorView != null && anchorView.getVisibility() == View.VISIBLE) {
                            // The builder's fields are set directly, so the checks below fill each
                            // field still at its unset value (0, null or a negative size) from the
                            // tooltip resources before the tooltip is built.
                            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(activity);
                            builder.anchorView = anchorView;
                            builder.text = activity.getString(item.textRes);
                            builder.gravity = item.gravity;
                            builder.dismissOnTouch = true;
                            // Only left-to-right locales get an arrow, so the gravity switch below
                            // runs only for them.
                            builder.showArrow = ltr;
                            builder.focusable = false;
                            builder.animated = false;
                            if (builder.anchorView == null) {
                                throw new IllegalArgumentException("Anchor view not specified.");
                            }
                            if (builder.backgroundColor == 0) {
                                builder.backgroundColor = activity.getColor(R.color.simpletooltip_background);
                            }
                            if (builder.overlayColor == 0) {
                                builder.overlayColor = Color.BLACK;
                            }
                            if (builder.textColor == 0) {
                                builder.textColor = activity.getColor(R.color.simpletooltip_text);
                            }
                            if (builder.contentView == null) {
                                TextView textView = new TextView(activity);
                                textView.setTextAppearance(R.style.simpletooltip_default);
                                textView.setBackgroundColor(builder.backgroundColor);
                                textView.setTextColor(builder.textColor);
                                builder.contentView = textView;
                            }
                            if (builder.arrowColor == 0) {
                                builder.arrowColor = activity.getColor(R.color.simpletooltip_arrow);
                            }
                            if (builder.margin < 0.0F) {
                                builder.margin = activity.getResources().getDimension(R.dimen.simpletooltip_margin);
                            }
                            if (builder.padding < 0.0F) {
                                builder.padding = activity.getResources().getDimension(R.dimen.simpletooltip_padding);
                            }
                            if (builder.animationPadding < 0.0F) {
                                builder.animationPadding = activity.getResources().getDimension(R.dimen.simpletooltip_animation_padding);
                            }
                            if (builder.animationDuration == 0L) {
                                builder.animationDuration = activity.getResources().getInteger(R.integer.simpletooltip_animation_duration);
                            }
                            if (builder.showArrow) {
                                // 4 means the arrow direction follows the gravity
                                if (builder.arrowDirection == 4) {
                                    int arrowDirection;
                                    // Only the exact gravity constants match, and CENTER shares
                                    // BOTTOM's direction; a landscape effect tip with gravity END
                                    // gets direction 0. Any other gravity throws, though the items
                                    // queued here never use one.
                                    switch (builder.gravity) {
                                        case Gravity.CENTER:
                                        case Gravity.BOTTOM:
                                            arrowDirection = 1;
                                            break;
                                        case Gravity.TOP:
                                            arrowDirection = 3;
                                            break;
                                        case Gravity.START:
                                            arrowDirection = 2;
                                            break;
                                        case Gravity.END:
                                            arrowDirection = 0;
                                            break;
                                        default:
                                            throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
                                    }
                                    builder.arrowDirection = arrowDirection;
                                }
                                if (builder.arrowDrawable == null) {
                                    builder.arrowDrawable = new ArrowDrawable(builder.arrowColor, builder.arrowDirection);
                                }
                                if (builder.arrowWidth == 0.0F) {
                                    builder.arrowWidth = activity.getResources().getDimension(R.dimen.simpletooltip_arrow_width);
                                }
                                if (builder.arrowHeight == 0.0F) {
                                    builder.arrowHeight = activity.getResources().getDimension(R.dimen.simpletooltip_arrow_height);
                                }
                            }
                            if (builder.overlayOffset < 0.0F) {
                                builder.overlayOffset = activity.getResources().getDimension(R.dimen.simpletooltip_overlay_offset);
                            }
                            // The tooltip is shown by hand: layout listeners position it and
                            // auto-dismiss it, and the show runnable is posted to the root view so
                            // showing happens in a later UI-thread message.
                            SimpleTooltip tooltip = new SimpleTooltip(builder);
                            currentTooltip = tooltip;
                            if (tooltip.dismissed) {
                                throw new IllegalArgumentException("Tooltip has been dismissed.");
                            }
                            tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.locationLayoutListener);
                            tooltip.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(tooltip.autoDismissLayoutListener);
                            tooltip.rootView.post(new TooltipShowRunnable(tooltip));
                            currentItem = item;
                            // Recorded when posted, not when the user closes it, so a tip is
                            // offered at most once even if the app stops while it is visible.
                            markAsShown(item.textRes);
                        }
                    }
                }
            }
        }, 3000,10000);
    }

    /**
     * Call on the UI thread. If the visible tip belongs to anchorId it is dismissed, and the next
     * timer tick clears currentTooltip. Otherwise every queued item for that anchor is cancelled
     * and recorded, so the timer discards it and later managers never enqueue it.
     */
    public void dismissTooltip(int anchorId){
        if(currentTooltip != null && currentTooltip.isShowing() && currentItem != null && currentItem.anchorId == anchorId) {
            currentTooltip.dismiss();
        } else {
            // Cancelled items stay in the queue; the timer removes them one at a time as it polls.
            for(int i = 0; i < queue.size(); i++) {
                if (queue.get(i).anchorId == anchorId) {
                    queue.get(i).pending = false;
                    markAsShown(queue.get(i).textRes);
                }
            }
        }
    }

    public static class TooltipItem{
        public int textRes;
        public int anchorId;
        public int gravity;
        /**
         * Cleared only by dismissTooltip; an item set to false is polled and discarded without
         * being shown.
         */
        public boolean pending = true;

        public TooltipItem(int textRes, int anchorId, int gravity) {
            this.textRes = textRes;
            this.anchorId = anchorId;
            this.gravity = gravity;
        }
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next add already sees the key.
     */
    public void markAsShown(int textResource) {
        String strName = activity.getResources().getResourceEntryName(textResource);
        shownPrefs.edit()
                .putBoolean(strName, true)
                .apply();
    }
}
