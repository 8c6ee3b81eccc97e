package app.properties;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.effects.DrawingStyleFragment;
import settings.SettingsDocument;

//pager page adapter for styles window

public class PageFragmentAdapter extends FragmentStateAdapter {
    public FragmentActivity fragmentManager;
    public ArrayList<SettingsDocument> pages = new ArrayList<>();

    public PageFragmentAdapter(FragmentActivity fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public int c() {
        // One pager page per style document, so the page count follows the size of pages.
        return pages.size();
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        h(holder, position);
        // pager fragments are tagged "f" + position
        DrawingStyleFragment fragment = (DrawingStyleFragment) fragmentManager.u().I("f" + position);
        if (fragment != null) {
            fragment.updateAccessState(pages.get(position).capacity);
        }
    }
}
