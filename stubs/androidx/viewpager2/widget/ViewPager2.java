// Stand-in for AndroidX ViewPager2: a small working replacement (a frame showing the current page; swipes turn pages).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    public final CompositeOnPageChangeCallback mExternalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private RecyclerView.Adapter adapter;
    private final ArrayList<RecyclerView.ViewHolder> pages = new ArrayList<>();
    private PageTransformer transformer;
    private int current, selected = -1;
    private float downX;
    private boolean dragging;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count, Object payload) {
                for (int i = start; i < start + count && i < pages.size(); i++) adapter.bindViewHolder(pages.get(i), i);
            }
        });
        populate();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        pages.clear();
        // Every page is created and bound up front here, whereas AndroidX creates pages as they
        // come into view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            pages.add(holder);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.bindViewHolder(holder, i);
        }
        show();
    }

    private void show() {
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i).itemView;
            page.setVisibility(i == current ? VISIBLE : GONE);
            // Pages get only whole offsets here, such as 2 for the page two past the current one,
            // never the in-between values AndroidX gives during a swipe.
            if (transformer != null) transformer.transformPage(page, i - current);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once; AndroidX animates the scroll when it
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() <= 0) return;
        current = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (pages.size() != adapter.getItemCount()) populate(); else show();
        if (current != selected) {
            selected = current;
            mExternalPageChangeCallbacks.onPageSelected(current);
        }
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        if (adapter != null) show();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev) || dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return true;
    }

    private boolean swipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) setCurrentItem(current + (dx < 0 ? 1 : -1), true);
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * Only onPageSelected exists here; AndroidX also reports onPageScrolled and
     * onPageScrollStateChanged.
     */
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public static final class CompositeOnPageChangeCallback extends OnPageChangeCallback {
        public final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();

        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) callback.onPageSelected(position);
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
