package app.effects;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import app.properties.PropertyAdapter;
import com.example.myapplication.NewSettingActivity;
import com.magicart.watereffect.R;

import options.ColorOption;
import settings.SettingsDocument;

public class StyleSelectionListener implements PropertyAdapter.PropertyChangeListener {

    public final NewSettingActivity activity;

    /**
     * Persists the option to both the package-name prefs and "Custom". When a page other than the
     * last is showing, the current profile is first saved to "Custom", the last page is reloaded
     * from the package prefs and shown, and the current page is rebuilt through loadStyle.
     */
    @Override
    public void applyStyle(ColorOption option, int index) {
        final SharedPreferences saveProfile = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences custom = activity.getSharedPreferences("Custom", Context.MODE_PRIVATE);
        ProfileStorage.saveSetting(saveProfile, "", option);
        final ViewPager2 viewPager = activity.findViewById(R.id.viewpager);
        final int currentPosition = viewPager.getCurrentItem();
        // The last page index is the adapter's item count minus one.
        final int lastPosition = viewPager.getAdapter().getItemCount() - 1;
        if(currentPosition != lastPosition){
            final SettingsDocument lastProfile = activity.pagerAdapter.pages.get(lastPosition);
            //save profile at current position
            ProfileStorage.saveProfile(custom, "", activity.pagerAdapter.pages.get(currentPosition));
            //load profile from preferences
            activity.pagerAdapter.pages.set(lastPosition, ProfileStorage.loadProfile(saveProfile, "", lastProfile));
            viewPager.setCurrentItem(lastPosition);
            //load activity profile at current position
            SettingsDocument lastActivityProfile = activity.loadStyle(currentPosition);
            // The fresh copy keeps the page's access state (loadStyle gives the locked default).
            lastActivityProfile.capacity = activity.pagerAdapter.pages.get(currentPosition).capacity;
            activity.pagerAdapter.pages.set(currentPosition, lastActivityProfile);
        };

        //save to custom preferences
        ProfileStorage.saveSetting(custom, "", option);
    }

    public StyleSelectionListener(NewSettingActivity activity) {
        this.activity = activity;
    }
}
