/*
 * A frame layout whose first child has to be a ViewPager2 backed by a PageFragmentAdapter; any
 * other child or adapter throws ClassCastException. While blocking is set, it intercepts touches
 * on a page whose capacity is 3, so the pager never receives them.
 */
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

    public BlockingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Open and ad-gated pages still take taps (an ad-gated one asks for a rewarded ad).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ViewPager2 pager = (ViewPager2) getChildAt(0);
        // With blocking on and the current page's capacity at 3, the event is intercepted; with
        // capacity 1 or 2, or with blocking off, the decision falls back to FrameLayout's default.
        return blocking && ((PageFragmentAdapter) pager.getAdapter()).pages.get(pager.getCurrentItem()).capacity == 3
                || super.onInterceptTouchEvent(event);
    }
}
