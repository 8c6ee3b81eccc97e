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

/**
 * Every item gets its own bound row at once and nothing is recycled; there is no LayoutManager,
 * unlike AndroidX.
 */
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
                if (stale || holders.size() != adapter.getItemCount()) { stale = true; requestLayout(); return; }
                for (int i = start; i < start + count && i < holders.size(); i++) bindRow(i, payload);
            }
        });
        stale = true;
        requestLayout();
    }

    // Rows are (re)built at layout time, as the real one does, so items set after setAdapter are shown.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter != null && (stale || holders.size() != adapter.getItemCount())) {
            stale = false;
            rows.removeAllViews();
            holders.clear();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                holders.add(null);
                bindRow(i, null);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @SuppressWarnings("unchecked")
    private void bindRow(int i, Object payload) {
        ViewHolder h = holders.get(i);
        int type = adapter.getItemViewType(i);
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

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class AdapterDataObserver {
        /**
         * Only item changes are reported here; AndroidX also has onChanged and insert, remove and
         * move callbacks, plus notifyDataSetChanged.
         */
        public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);
    }

    public static class AdapterDataObservable {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder != null) holder.type = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public final void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.observers.add(observer);
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }
}
