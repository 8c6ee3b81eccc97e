// Stand-in for PowerMenu's AbstractPowerMenu: a small working replacement, a PopupWindow (e) holding a ListView of the adapter's items.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import app.effects.VideoTouchListener;
import powermenu.BaseMenuAdapter;
import powermenu.ItemCallback;

public abstract class AbstractPowerMenu<E, T extends BaseMenuAdapter<E>> {
    /** the menu's popup window; the app reads this field by its name "e" */
    public final PopupWindow e;
    public final ListView menuListView;
    public ItemCallback<E> menuItemClickListener;
    /**
     * Kept but unused here; PowerMenu dims the screen behind the menu when it is set.
     */
    public final boolean showBackground;
    /** the list's item-click listener: hands the item to menuItemClickListener */
    public final AdapterView.OnItemClickListener itemClickListener;

    @SuppressWarnings("unchecked")
    protected AbstractPowerMenu(Context context, AbstractPowerMenu.Builder<E, T> builder) {
        T adapter = builder.adapter;
        showBackground = builder.showBackground;
        menuListView = new ListView(context);
        menuListView.setDivider(null);
        adapter.listView = menuListView;
        adapter.items.addAll(builder.items);
        menuListView.setAdapter(adapter);
        FrameLayout card = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xffffffff);
        shape.setCornerRadius(builder.menuRadius);
        card.setBackground(shape);
        card.setClipToOutline(true);
        card.setElevation(builder.menuShadow);
        card.addView(menuListView, new FrameLayout.LayoutParams(-1, -2));
        int width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        e = new PopupWindow(card, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        e.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        e.setOutsideTouchable(true);
        e.setElevation(builder.menuShadow);
        e.setTouchInterceptor(new VideoTouchListener(this));
        itemClickListener = (parent, view, position, id) -> {
            int index = position - menuListView.getHeaderViewsCount();
            if (menuItemClickListener != null) menuItemClickListener.onItemSelected(index, (E) adapter.getItem(index));
        };
    }

    /** Runs the show step on the anchor's thread when the menu is not already showing. */
    public void showPopup(View anchor, Runnable show) {
        if (!e.isShowing() && anchor.isAttachedToWindow()) anchor.post(show);
    }

    public boolean isShowing() {
        return e.isShowing();
    }

    public void dismiss() {
        if (e.isShowing()) e.dismiss();
    }

    /** The builder's settings. */
    public abstract static class Builder<E, T extends BaseMenuAdapter<E>> {
        public final T adapter;
        public boolean showBackground = true;
        /**
         * lifecycleOwner and menuAnimation are not applied here, unlike PowerMenu, which dismisses
         * on the owner's destroy and animates the popup.
         */
        public androidx.lifecycle.LifecycleOwner lifecycleOwner;
        public int menuAnimation;
        public int menuRadius;
        public int menuShadow;
        public int width;
        public final java.util.ArrayList<E> items = new java.util.ArrayList<>();

        protected Builder(T adapter) {
            this.adapter = adapter;
        }
    }
}
