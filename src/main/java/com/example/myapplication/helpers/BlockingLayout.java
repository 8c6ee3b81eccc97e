package com.example.myapplication.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.properties.PageFragmentAdapter;

/** Holds the style pages; while blocking (screen locked) no touch reaches a locked (closed) page. */
public class BlockingLayout extends FrameLayout {
    public boolean blocking;

    public BlockingLayout(Context context) {
        super(context);
    }

    public BlockingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return locked() || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Intercepted touches end here, consumed.
        return locked() || super.onTouchEvent(event);
    }

    // Open and ad-gated pages still take taps (an ad-gated one asks for a rewarded ad).
    private boolean locked() {
        ViewPager2 pager = getChildAt(0) instanceof ViewPager2 ? (ViewPager2) getChildAt(0) : null;
        if (!blocking || pager == null || !(pager.getAdapter() instanceof PageFragmentAdapter)) return blocking;
        return ((PageFragmentAdapter) pager.getAdapter()).pages.get(pager.getCurrentItem()).capacity == 3;
    }
}
