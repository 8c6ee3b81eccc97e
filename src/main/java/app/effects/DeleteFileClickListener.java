/*
 * Deletes the selected custom style file when the delete button is tapped, then brings the list,
 * menu and owner up to date. The file list sits in a one-element outer array and the selection in
 * an AtomicInteger, so this listener and others sharing them see the same current list and index.
 * After the delete, the list is reloaded from the activity, the matching row is removed from the
 * adapter, and the first row is clicked so that something stays selected.
 */
package app.effects;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.myapplication.NewSettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DeleteFileClickListener implements View.OnClickListener {
    public final NewSettingActivity activity;
    public final File[][] files;
    public final AtomicInteger fileIndex;
    public final ArrayAdapter adapter;
    public final ArrayList items;
    public final ListView listView;
    public final NetworkListener onDeleted;
    public DeleteFileClickListener(NewSettingActivity activity,
                                   File[][] files,
                                   AtomicInteger fileIndex,
                                   ArrayAdapter adapter,
                                   ArrayList items,
                                   ListView listView,
                                   NetworkListener onDeleted) {
        this.activity = activity;
        this.files = files;
        this.fileIndex = fileIndex;
        this.adapter = adapter;
        this.items = items;
        this.listView = listView;
        this.onDeleted = onDeleted;
    }

    @Override
    public void onClick(View v) {
        // When this is the last remaining file, the dialog is closed first, because no entry will
        // be left to show in it.
        if (files[0].length <= 1) {
            if ( activity.dialog!=null && activity.dialog.isShowing() )
                activity.dialog.dismiss();
        }
        files[0][fileIndex.get()].delete();
        // files[0] is replaced with a fresh listing from storage, so later clicks index the files
        // that still exist.
        files[0] = activity.getCustomStyleFiles();
        adapter.remove(items.get(fileIndex.get()));
        adapter.notifyDataSetChanged();
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        activity.updateMenuItems();
        // Tells the owner that a file was removed, after the list and menu have been refreshed.
        onDeleted.notifyChanged();
    }
}
