/*
 * Responds when a pager page becomes selected. It may offer the purchase dialog, refreshes the
 * recycler rows that updateItems reports for the page's profile, and then applies that page's
 * style and updates the menu, in that order.
 */
package app.effects;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.myapplication.NewSettingActivity;

import settings.SettingsDocument;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final NewSettingActivity activity;

    @Override
    public void onPageSelected(int position) {
        // The dialog is offered only to devices without a purchase, only while the static shown
        // flag is false and only on pages at or past the remote-config count. Even then it appears
        // on about 20% of selections, when Math.random() is below 0.2.
        if(!activity.prefs.hasPaidDevice() && !NewSettingActivity.purchaseDialogShown && position >= activity.remoteConfig.getLong("open_styles_count") && Math.random() < 0.2){
            activity.showPurchaseDialog();
        }
        SettingsDocument profile = activity.pagerAdapter.pages.get(position);
        // Each position from updateItems is sent as a single-item update with payload FALSE.
        for(Integer index : activity.recyclerAdapter.updateItems(profile)){
            RecyclerView.Adapter adapter = activity.recyclerAdapter;
            adapter.mObservable.notifyItemRangeChanged(index, 1, Boolean.FALSE);
        }

        activity.applyStyleAt(position);
        activity.updateMenuItems();
    }

    public PageChangeListener(NewSettingActivity activity) {
        this.activity = activity;
    }
}
