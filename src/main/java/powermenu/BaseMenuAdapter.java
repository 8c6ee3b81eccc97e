/*
 * Generic list adapter that keeps menu items in a list and uses each position as its id. Row
 * clicks are forwarded to the ListView's item click listener through ItemClickListener.
 * saveSelection stores a chosen position under preferenceKey in the shared PreferenceStore, and
 * does nothing unless both the store instance and the key are set.
 */
package powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class BaseMenuAdapter<T>
extends BaseAdapter {
    public final List<T> items = new ArrayList();
    public ListView listView;
    public String preferenceKey;

    public void saveSelection(int position) {
        if (PreferenceStore.instance != null) {
            if (this.preferenceKey == null) {
                return;
            }
            PreferenceStore.instance.preferences.edit().putInt(this.preferenceKey, position).apply();
        }
    }

    public BaseMenuAdapter() {
    }

    public BaseMenuAdapter(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Click wiring happens only for a non-null view while a list with an item click listener
        // is attached; in every case the view comes back unchanged.
        if (view != null && this.listView != null && this.listView.getOnItemClickListener() != null) {
            view.setOnClickListener(new ItemClickListener(this, position));
            return view;
        }
        return view;
    }
}
