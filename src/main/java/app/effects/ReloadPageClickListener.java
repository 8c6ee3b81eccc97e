/*
 * Loads the selected custom style file into the last page of the settings pager on tap. It closes
 * the dialog, moves to the last page, and parses the XML file through the activity's parseStyle.
 * It then replaces that page's document, saves it as the custom profile, refreshes the recycler
 * rows that updateItems reports, and applies the style. IO or XML errors are recorded to
 * Crashlytics and leave the page's document unchanged.
 */
package app.effects;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.myapplication.NewSettingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.magicart.watereffect.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import settings.SettingsDocument;

public class ReloadPageClickListener implements View.OnClickListener {
    public final File[][] files;
    public final AtomicInteger fileIndex;
    public final NewSettingActivity activity;
    public ReloadPageClickListener(NewSettingActivity activity, File[][] files, AtomicInteger fileIndex) {
        this.activity = activity;
        this.files = files;
        this.fileIndex = fileIndex;
    }

    @Override
    public void onClick(View v) {
        if ( activity.dialog!=null && activity.dialog.isShowing() )
            activity.dialog.dismiss();

        final ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // The custom style goes into the last page; with five pages, index is 4.
        final int index = pager.getAdapter().getItemCount()-1;
        pager.setCurrentItem(index, false );

        // files[0] is the list of style files, and fileIndex must point inside it.
        // The file is closed whether parsing succeeds or fails.
        try (FileInputStream input = new FileInputStream(files[0][fileIndex.get()])) {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(input, null);

            // Moves the parser to its first event before parseStyle reads from it.
            parser.next();
            final SettingsDocument settingsDocument = activity.parseStyle(parser);


            activity.pagerAdapter.pages.set(index, settingsDocument);

            // The profile is saved under an empty name in the Custom preferences, so each reload
            // overwrites the previous one.
            ProfileStorage.saveProfile(activity.getSharedPreferences("Custom", Context.MODE_PRIVATE), "", settingsDocument);
            // updateItems returns the positions to refresh, and each is refreshed as a range of
            // one.
            for ( int i : activity.recyclerAdapter.updateItems(settingsDocument) ) {
                activity.recyclerAdapter.notifyItemRangeChanged(i, 1, false);
            }
            activity.applyStyleAt(index);
        } catch (IOException | XmlPullParserException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
