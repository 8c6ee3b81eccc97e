/*
 * Leaves every page as it is, whatever its position.
 */
package app.ui.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerListener implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
