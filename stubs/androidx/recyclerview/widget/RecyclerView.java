// Stand-in for AndroidX RecyclerView: a small working replacement (a scrolling column holding one ViewHolder per item).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private boolean stale;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            public void onItemRangeChanged(int start, int count, Object payload) {
                if (stale || holders.size() != adapter.c()) { stale = true; requestLayout(); return; }
                for (int i = start; i < start + count && i < holders.size(); i++) bindRow(i, payload);
            }
        });
        stale = true;
        requestLayout();
    }

    // Rows are (re)built at layout time, as the real one does, so items set after setAdapter are shown.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter != null && (stale || holders.size() != adapter.c())) {
            stale = false;
            rows.removeAllViews();
            holders.clear();
            for (int i = 0; i < adapter.c(); i++) {
                holders.add(null);
                bindRow(i, null);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @SuppressWarnings("unchecked")
    private void bindRow(int i, Object payload) {
        ViewHolder h = holders.get(i);
        int type = adapter.e(i);
        if (h == null || h.type != type) {
            if (h != null) rows.removeView(h.itemView);
            h = adapter.createViewHolder(rows, type);
            holders.set(i, h);
            if (h == null) return;
            int at = 0;
            for (int k = 0; k < i; k++) if (holders.get(k) != null) at++;
            rows.addView(h.itemView, at);
            payload = null;
        }
        h.position = i;
        adapter.onBindViewHolder(h, i, payload == null ? Collections.emptyList() : Collections.singletonList(payload));
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // adapter position
        public final int e() {
            return position;
        }
    }

    public abstract static class AdapterDataObserver {
        public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);
    }

    public static class AdapterDataObservable {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        // notifyItemRangeChanged
        public void c(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        // item count
        public abstract int c();

        public final int getItemCount() {
            return c();
        }

        // item view type
        public int e(int position) {
            return 0;
        }

        // onCreateViewHolder
        public abstract VH j(ViewGroup parent, int viewType);

        // onBindViewHolder
        public abstract void h(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            h(holder, position);
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = j(parent, viewType);
            if (holder != null) holder.type = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public final void registerAdapterDataObserver(AdapterDataObserver observer) {
            a_5.observers.add(observer);
        }

        // notifyItemChanged
        public final void f(int position) {
            a_5.c(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            a_5.c(positionStart, itemCount, payload);
        }
    }
}
