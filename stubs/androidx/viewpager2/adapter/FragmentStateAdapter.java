// Stand-in for AndroidX FragmentStateAdapter: a small working replacement (one fragment per page, tagged "f" + position).
package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragments;

    public FragmentStateAdapter(FragmentActivity activity) {
        fragments = activity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    // The page's fragment is made once and its view placed in the holder.
    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        // Fragments are never removed and their state is never saved here; AndroidX's adapter
        // saves and restores fragment state across configuration changes.
        String tag = "f" + position;
        Fragment fragment = fragments.findFragmentByTag(tag);
        if (fragment == null) fragment = createFragment(position);
        fragments.show(fragment, tag, (FrameLayout) holder.itemView);
    }
}
