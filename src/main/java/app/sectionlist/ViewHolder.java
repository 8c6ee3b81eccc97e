/*
 * A package-private holder that caches a row's views, position and model, so a recycled row needs
 * no further view lookups.
 */
package app.sectionlist;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one SectionedListAdapter row. */
class ViewHolder {
    int position;
    ListItemViewModel item;
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    ImageView detailIconView;
}
