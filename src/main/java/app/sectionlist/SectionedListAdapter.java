/*
 * Base ListView adapter that flattens sectioned data from subclasses into one list.
 * notifyDataSetChanged asks the abstract methods for each section, puts the header and then the
 * rows, and records where each section starts. getView inflates one of five layouts by view type
 * and fills a ViewHolder stored in the view's tag. onClick reads that holder, maps the flat
 * position back to a section and row using the recorded starts, and reports it to
 * itemClickListener. refreshItems runs the rebuild on the UI thread.
 */
package app.sectionlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.R;
import com.applovin.sdk.AppLovinSdkUtils;

import app.position.SectionPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionedListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Flat list in display order. Each rebuild replaces it with a new list instead of changing it
     * in place.
     */
    public List<ListItemViewModel> items = new ArrayList();
    /**
     * Maps a section index to the flat position of its header. Sections with no rows get no entry.
     */
    public Map<Integer, Integer> sectionStarts = new HashMap();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * May be null. While it is null, clicks are dropped.
     */
    public OnSectionItemClickListener itemClickListener;

    public interface OnSectionItemClickListener {
        void onItemClick(SectionPosition sectionPosition, ListItemViewModel listItemViewModel);
    }

    public abstract int getSectionCount();

    public abstract ListItemViewModel getSectionHeader(int i);

    public abstract int getSectionRowCount(int i);

    /**
     * The size of this list must equal getSectionRowCount for the same section. Start offsets are
     * computed from the count, but the list is filled from these rows.
     */
    public abstract List<ListItemViewModel> getSectionRows(int i);

    public SectionedListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void refreshItems() {
        // Can be called from any thread, because the rebuild and the observer notification are
        // posted to the UI thread.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SectionedListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    // Rebuilds the flat item list: each non-empty section contributes its header followed by its rows
    // Observers are told once the new list is in place.
    @Override
    public void notifyDataSetChanged() {
        this.items = new ArrayList();
        int sectionCount = getSectionCount();
        this.sectionStarts = new HashMap(sectionCount);
        // Each non-empty section takes one slot for its header plus its rows. For example, row
        // counts 3, 0 and 2 give starts 0, none and 4. The list then holds 4 + 3 + 1 for the
        // trailer, which is 8 items.
        Integer start = 0;
        for (int i = 0; i < sectionCount; i++) {
            Integer sectionRowCount = Integer.valueOf(getSectionRowCount(i));
            if (sectionRowCount.intValue() != 0) {
                this.items.add(getSectionHeader(i));
                this.items.addAll(getSectionRows(i));
                this.sectionStarts.put(Integer.valueOf(i), start);
                start = Integer.valueOf(start.intValue() + sectionRowCount.intValue() + 1);
            }
        }
        // An empty SECTION header always ends the list, so getCount is at least one even when
        // there are no sections.
        this.items.add(new SectionHeaderItem(""));
        super.notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getViewTypeCount() {
        // ListView expects getItemViewType to stay between 0 and this count minus one, so every
        // viewType.index must be below 5.
        return 5;
    }

    @Override // android.widget.Adapter
    public int getItemViewType(int i) {
        return this.items.get(i).viewType.index;
    }

    @Override // android.widget.ListAdapter
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, so rows can be disabled one
        // at a time.
        return false;
    }

    @Override // android.widget.ListAdapter
    public boolean isEnabled(int i) {
        return this.items.get(i).isEnabled();
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        ListItemViewModel listItemViewModel = this.items.get(i);
        // A recycled view is only passed back for the same view type, so its stored holder matches
        // its layout. New views are inflated only when none is given.
        if (view == null) {
            ListItemViewModel.ViewType viewType = listItemViewModel.viewType;
            if (viewType == ListItemViewModel.ViewType.SECTION) {
                view2 = this.inflater.inflate(R.layout.list_section, viewGroup, false);
            } else if (viewType == ListItemViewModel.ViewType.SECTION_CENTERED) {
                view2 = this.inflater.inflate(R.layout.list_section_centered, viewGroup, false);
            } else if (viewType == ListItemViewModel.ViewType.SIMPLE) {
                view2 = this.inflater.inflate(17367043, viewGroup, false);
            } else if (viewType == ListItemViewModel.ViewType.DETAIL) {
                view2 = this.inflater.inflate(R.layout.list_item_detail, viewGroup, false);
            } else {
                view2 = this.inflater.inflate(R.layout.list_item_right_detail, viewGroup, false);
            }
            // Some layouts lack the subtitle or icon views, so those holder fields can be null and
            // are checked below.
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) view2.findViewById(16908308);
            viewHolder.subtitleView = (TextView) view2.findViewById(16908309);
            viewHolder.iconView = (ImageView) view2.findViewById(R.id.imageView);
            viewHolder.detailIconView = (ImageView) view2.findViewById(R.id.detailImageView);
            view2.setTag(viewHolder);
            view2.setOnClickListener(this);
        } else {
            ViewHolder viewHolder2 = (ViewHolder) view.getTag();
            view2 = view;
            viewHolder = viewHolder2;
        }
        // Position and item are set again on every bind, because onClick reads them from this
        // possibly recycled holder.
        viewHolder.position = i;
        viewHolder.item = listItemViewModel;
        viewHolder.titleView.setText(listItemViewModel.text);
        viewHolder.titleView.setTextColor(listItemViewModel.textColor);
        if (viewHolder.subtitleView != null) {
            if (!TextUtils.isEmpty(listItemViewModel.getDetailText())) {
                // The style is reset before the bold check, so a recycled view does not keep the
                // style from its previous row.
                viewHolder.subtitleView.setTypeface(null, 0);
                viewHolder.subtitleView.setVisibility(0);
                viewHolder.subtitleView.setText(listItemViewModel.getDetailText());
                viewHolder.subtitleView.setTextColor(listItemViewModel.getDetailColor());
                if (listItemViewModel.isDetailBold()) {
                    viewHolder.subtitleView.setTypeface(null, 1);
                }
            } else {
                viewHolder.subtitleView.setVisibility(8);
            }
        }
        if (viewHolder.iconView != null) {
            // A resource id of zero or less hides the icon instead of showing a stale one.
            if (listItemViewModel.getIconRes() > 0) {
                viewHolder.iconView.setImageResource(listItemViewModel.getIconRes());
                viewHolder.iconView.setColorFilter(0);
                viewHolder.iconView.setVisibility(0);
            } else {
                viewHolder.iconView.setVisibility(8);
            }
        }
        if (viewHolder.detailIconView != null) {
            if (listItemViewModel.getDetailIconRes() > 0) {
                viewHolder.detailIconView.setImageResource(listItemViewModel.getDetailIconRes());
                viewHolder.detailIconView.setColorFilter(listItemViewModel.getDetailIconColor());
                viewHolder.detailIconView.setVisibility(0);
            } else {
                viewHolder.detailIconView.setVisibility(8);
            }
        }
        // The view follows the item's enabled flag, so disabled rows also ignore clicks.
        view2.setEnabled(listItemViewModel.isEnabled());
        return view2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Sections are checked in order, and the first one whose range from start to start plus
        // row count holds the position wins. The row is the position minus start minus one, so a
        // header click gives row -1. With starts 0 and 4 as above, position 6 maps to section 2,
        // row 1. The trailing header matches no section and is dropped.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        int i = viewHolder.position;
        SectionPosition sectionPosition = null;
        int i2 = 0;
        while (true) {
            if (i2 >= getSectionCount()) {
                break;
            }
            Integer num = this.sectionStarts.get(Integer.valueOf(i2));
            // The row count is asked again here, so it must still match what the last rebuild saw.
            if (num != null && i <= num.intValue() + getSectionRowCount(i2)) {
                sectionPosition = new SectionPosition(i2, i - (num.intValue() + 1));
                break;
            }
            i2++;
        }
        OnSectionItemClickListener onSectionItemClickListener = this.itemClickListener;
        if (onSectionItemClickListener != null && sectionPosition != null) {
            onSectionItemClickListener.onItemClick(sectionPosition, viewHolder.item);
        }
    }
}
