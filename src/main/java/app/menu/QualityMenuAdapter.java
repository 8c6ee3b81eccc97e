/*
 * Adapter for a power menu that reuses the library's row layout, hides its title and shows each
 * IconMenuItem's icon instead.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.magicart.watereffect.R;

import powermenu.BaseMenuAdapter;

/** Power-menu rows that show only the item's icon. */
public class QualityMenuAdapter extends BaseMenuAdapter<IconMenuItem> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, and a new row is inflated only when none is passed in.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_power_menu_library_skydoves, parent, false);
        }
        // The title is hidden on every call, recycled rows included, so no row ever shows a title.
        view.findViewById(R.id.item_power_menu_title).setVisibility(View.GONE);
        ImageView icon = view.findViewById(R.id.item_power_menu_icon);
        icon.setImageDrawable(items.get(position).icon);
        // The base class forwards row clicks to the menu's item listener.
        return super.getView(position, view, parent);
    }
}
