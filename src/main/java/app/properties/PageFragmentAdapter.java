/*
 * Supplies ViewPager2 pages from the pages list, building a new DrawingStyleFragment for each
 * position. The fragment's arguments carry the page's image resource, label, root tag and an
 * access string derived from capacity. On every bind it also finds the fragment already attached
 * for that position and pushes the current capacity into it, so access changes reach live pages
 * without recreating them.
 */
package app.properties;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.effects.DrawingStyleFragment;
import settings.SettingsDocument;

//pager page adapter for styles window

public class PageFragmentAdapter extends FragmentStateAdapter {
    public FragmentActivity activity;
    /**
     * Must be filled before the pager reads getItemCount; positions index straight into this list.
     */
    public ArrayList<SettingsDocument> pages = new ArrayList<>();

    public PageFragmentAdapter(FragmentActivity fm) {
        super(fm);
        activity = fm;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        SettingsDocument page = pages.get(position);
        Bundle arguments = new Bundle();
        arguments.putInt("image", page.imageRes);
        arguments.putString("name", page.label);
        arguments.putString("id", page.rootTag);
        // capacity 1 gives "OPEN", 2 gives "REQUIRE_AD", and any other value, such as 0 or 3,
        // gives "CLOSE".
        arguments.putString("accesibility", page.capacity == 1 ? "OPEN" : page.capacity == 2 ? "REQUIRE_AD" : "CLOSE");
        DrawingStyleFragment fragment = new DrawingStyleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        // Runs the base bind first; the payload list itself is not read.
        onBindViewHolder(holder, position);
        // pager fragments are tagged "f" + position
        DrawingStyleFragment fragment = (DrawingStyleFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        // null when no fragment with that tag is attached yet, in which case nothing is pushed.
        if (fragment != null) {
            fragment.updateAccessState(pages.get(position).capacity);
        }
    }
}
