package app.ui.util;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerListener extends ViewPager2.OnPageChangeCallback {
}
