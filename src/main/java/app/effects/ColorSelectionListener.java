package app.effects;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.myapplication.NewSettingActivity;
import com.magicart.watereffect.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one row highlighted. It clears the row at the stored index, highlights the clicked row and
 * stores its position.
 */
public final class ColorSelectionListener implements AdapterView.OnItemClickListener {
    public final NewSettingActivity activity;
    public final ListView listView;
    public final AtomicInteger selectedIndex;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // getChildAt counts visible children, so the stored position is taken from the first
        // visible one. A row scrolled out of sight has no child.
        View previous = listView.getChildAt(selectedIndex.get() - listView.getFirstVisiblePosition());
        if (previous != null) previous.setBackgroundColor(Color.TRANSPARENT);
        view.setBackgroundColor(activity.getColor(R.color.bk_salad));
        selectedIndex.set(position);
    }

    public ColorSelectionListener(NewSettingActivity activity, ListView listView, AtomicInteger selectedIndex) {
        this.activity = activity;
        this.listView = listView;
        this.selectedIndex = selectedIndex;
    }
}
