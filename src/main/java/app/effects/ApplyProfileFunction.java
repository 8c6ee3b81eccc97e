/*
 * Holds an activity, a profile and a pager position so that one page can be marked and refreshed
 * later as a callback. The input to apply is ignored.
 */
package app.effects;

import com.example.myapplication.NewSettingActivity;

import java.util.function.Function;

import settings.SettingsDocument;

/**
 * Sets the profile's capacity to 1, calls pagerAdapter.notifyItemChanged(position), then applies the style at
 * position. Always returns null.
 */
public class ApplyProfileFunction implements Function {
    public final NewSettingActivity activity;
    public final SettingsDocument profile;
    public final int position;

    @Override
    public Object apply(Object unused) {
        // The capacity is changed before notifyItemChanged so that the rebound page reads the
        // updated profile object.
        profile.capacity = 1;
        activity.pagerAdapter.notifyItemChanged(position);
        activity.applyStyleAt(position);
        return null;
    }

    public ApplyProfileFunction(NewSettingActivity activity, SettingsDocument profile, int position) {
        this.activity = activity;
        this.profile = profile;
        this.position = position;
    }
}
