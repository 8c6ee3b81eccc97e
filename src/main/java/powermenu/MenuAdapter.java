/*
 * Menu adapter that inflates a title-and-icon row for each MenuItem2 and colors it by selection
 * state, where a color of -2 selects a default. saveSelection stores the position through the base
 * class. In single-selection mode it also clears every other item's flag and refreshes the list.
 * Binding a selected row calls saveSelection again, so that row becomes the only selected item.
 * getView finally passes the row to the base class, so clicks reach the ListView's listener.
 */
package powermenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.magicart.watereffect.R;

public class MenuAdapter
extends BaseMenuAdapter<MenuItem2> {
    // -2 means the color was not set and a default is used
    public int unselectedTextColor = -2;
    public int unselectedBackgroundColor = -2;
    public int selectedTextColor = -2;
    public int selectedBackgroundColor = -2;
    /**
     * Passed to TextView.setTextSize, which reads the number as scaled pixels.
     */
    public int itemTextSize = 12;
    public int itemGravity = Gravity.START;
    public boolean singleSelection = true;

    @Override
    public void saveSelection(int position) {
        super.saveSelection(position);
        if (this.singleSelection) {
            // After this loop exactly one item is selected when position is in range; an
            // out-of-range position, such as -1, clears every flag.
            for (int i = 0; i < this.items.size(); ++i) {
                MenuItem2 menuItem = (MenuItem2) this.getItem(i);
                menuItem.selected = false;
                if (i != position) continue;
                menuItem.selected = true;
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();
        // A row is inflated only when none is recycled. Both the icon and title views must exist
        // in the layout, or a NullPointerException naming the missing id is thrown.
        if (view == null) {
            View inflated = LayoutInflater.from(context).inflate(R.layout.item_power_menu_library_skydoves, parent, false);
            int viewId = R.id.item_power_menu_icon;
            if (inflated.findViewById(viewId) != null) {
                viewId = R.id.item_power_menu_title;
                if (inflated.findViewById(viewId) != null) {
                    view = inflated;
                } else {
                    String resourceName = inflated.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else {
                String resourceName = inflated.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        MenuItem2 item = this.items.get(position);
        View itemLayout = view.findViewById(R.id.item_power_menu_layout);
        TextView title = view.findViewById(R.id.item_power_menu_title);
        ImageView icon = view.findViewById(R.id.item_power_menu_icon);
        // Text is cleared and the icon hidden on every bind, since rows are recycled.
        title.setText(null);
        title.setTextSize(this.itemTextSize);
        title.setGravity(this.itemGravity);
        icon.setVisibility(View.GONE);
        if (item.selected) {
            this.saveSelection(position);
            int color = this.selectedBackgroundColor;
            if (color == -2) {
                // White is the default background when no color is set.
                itemLayout.setBackgroundColor(Color.WHITE);
            } else {
                itemLayout.setBackgroundColor(color);
            }
            if ((color = this.selectedTextColor) == -2) {
                // The default selected text color is the accent color resolved through
                // obtainStyledAttributes; getColor returns 0 when nothing resolves.
                TypedArray typedArray = context.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorAccent});
                int accentColor = typedArray.getColor(0, 0);
                // A TypedArray must be recycled once its values are read.
                typedArray.recycle();
                title.setTextColor(accentColor);
            } else {
                title.setTextColor(color);
            }
        } else {
            int color = this.unselectedBackgroundColor;
            if (color == -2) {
                itemLayout.setBackgroundColor(Color.WHITE);
            } else {
                itemLayout.setBackgroundColor(color);
            }
            color = this.unselectedTextColor;
            if (color == -2) {
                // Black is the default unselected text color.
                color = Color.BLACK;
            }
            title.setTextColor(color);
        }
        // The base call attaches the click listener; the view it returns is the same one returned
        // here.
        super.getView(position, view, parent);
        return view;
    }

    public MenuAdapter(ListView listView) {
        super(listView);
    }
}
