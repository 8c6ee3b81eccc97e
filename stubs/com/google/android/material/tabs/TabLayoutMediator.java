// Stand-in for Material TabLayoutMediator: a small working replacement keeping tabs and pager in step.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /**
     * No check against a second attach, which Material rejects with an IllegalStateException.
     */
    public void attach() {
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        populate();
        // Only item-range changes rebuild the tabs; Material also rebuilds on whole-set changes,
        // inserts, removals and moves.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count, Object payload) {
                populate();
            }
        });
        viewPager.mExternalPageChangeCallbacks.mCallbacks.add(new ViewPager2.OnPageChangeCallback() {
            public void onPageSelected(int position) {
                if (position < tabLayout.getTabCount()) tabLayout.mark(position);
            }
        });
        tabLayout.listeners.add(tab -> viewPager.setCurrentItem(tab.position, true));
    }

    private void populate() {
        ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < viewPager.getAdapter().getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.new Tab();
            strategy.onConfigureTab(tab, i);
            tabs.add(tab);
        }
        tabLayout.setTabs(tabs, viewPager.getCurrentItem());
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
