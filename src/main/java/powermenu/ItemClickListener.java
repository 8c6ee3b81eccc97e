/*
 * Per-row click handler that reports a click to the adapter's ListView item click listener, as if
 * the list itself had dispatched it.
 */
package powermenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final BaseMenuAdapter adapter;

    @Override
    public final void onClick(View view) {
        AdapterView.OnItemClickListener onItemClickListener = adapter.listView.getOnItemClickListener();
        ListView listView = adapter.listView;
        int headerCount = listView.getHeaderViewsCount();
        // The adapter's list and listener must still be set at click time. Adding the header count
        // matches ListView numbering: with one header, row 2 is reported at position 3 with id 2.
        onItemClickListener.onItemClick(listView, view, headerCount + position, position);
    }

    public ItemClickListener(BaseMenuAdapter baseMenuAdapter, int position) {
        this.adapter = baseMenuAdapter;
        this.position = position;
    }
}
