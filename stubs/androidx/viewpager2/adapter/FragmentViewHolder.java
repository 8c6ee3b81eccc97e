// Stand-in for AndroidX FragmentViewHolder: the frame a pager page's fragment view sits in.
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {
    FragmentViewHolder(FrameLayout container) {
        super(container);
    }
}
