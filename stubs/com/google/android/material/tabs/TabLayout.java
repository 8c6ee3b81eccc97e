// Stand-in for Material TabLayout: a small working replacement (a scrolling row of tab labels; a tap selects).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    void setTabs(ArrayList<Tab> newTabs, int select) {
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        for (Tab tab : newTabs) {
            tab.position = tabs.size();
            tabs.add(tab);
            strip.addView(tab.view);
        }
        if (select >= 0 && select < tabs.size()) mark(select);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    // Marks the tab without telling listeners (the pager moved already).
    void mark(int index) {
        if (selected >= 0 && selected < tabs.size()) tabs.get(selected).view.setSelected(false);
        selected = index;
        TextView view = tabs.get(index).view;
        view.setSelected(true);
        post(() -> smoothScrollTo(view.getLeft(), 0));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public final class Tab {
        final TextView view;
        int position;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public void select() {
            // Tapping the selected tab does nothing; Material reports it to its listeners as
            // reselected.
            if (position == selected) return;
            mark(position);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) listener.onTabSelected(this);
        }
    }
}
