// Stand-in for PowerMenu's AbstractPowerMenu: a small working replacement, a PopupWindow (e) holding a ListView (h) of the adapter's items.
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
    public final PopupWindow e;
    public final ListView h;
    /** the item-selection callback */
    public ItemCallback<E> i;
    /** showBackground */
    public final boolean l;
    /** the list's item-click listener: hands the item to i */
    public final AdapterView.OnItemClickListener s;

    @SuppressWarnings("unchecked")
    protected AbstractPowerMenu(Context context, AbstractPowerMenu.Builder<E, T> builder) {
        T adapter = builder.adapter;
        l = builder.b;
        h = new ListView(context);
        h.setDivider(null);
        adapter.listView = h;
        adapter.items.addAll(builder.i);
        h.setAdapter(adapter);
        FrameLayout card = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xffffffff);
        shape.setCornerRadius(builder.e);
        card.setBackground(shape);
        card.setClipToOutline(true);
        card.setElevation(builder.f);
        card.addView(h, new FrameLayout.LayoutParams(-1, -2));
        int width = builder.g > 0 ? builder.g : ViewGroup.LayoutParams.WRAP_CONTENT;
        e = new PopupWindow(card, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        e.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        e.setOutsideTouchable(true);
        e.setElevation(builder.f);
        e.setTouchInterceptor(new VideoTouchListener(this));
        s = (parent, view, position, id) -> {
            int index = position - h.getHeaderViewsCount();
            if (i != null) i.onItemSelected(index, (E) adapter.getItem(index));
        };
    }

    /** showPopup: runs the show step on the anchor's thread when the menu is not already showing. */
    public void o(View anchor, Runnable show) {
        if (!e.isShowing() && anchor.isAttachedToWindow()) anchor.post(show);
    }

    public boolean isShowing() {
        return e.isShowing();
    }

    public void dismiss() {
        if (e.isShowing()) e.dismiss();
    }

    /** The builder's settings: b showBackground, c lifecycle owner, d animation, e corner radius, f shadow, g width, i items. */
    public abstract static class Builder<E, T extends BaseMenuAdapter<E>> {
        public final T adapter;
        public boolean b = true;
        public androidx.lifecycle.LifecycleOwner c;
        public int d;
        public int e;
        public int f;
        public int g;
        public final java.util.ArrayList<E> i = new java.util.ArrayList<>();

        protected Builder(T adapter) {
            this.adapter = adapter;
        }
    }
}
