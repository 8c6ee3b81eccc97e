package com.example.myapplication.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds the style pages; while blocking (screen locked) no touch reaches them. */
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
        return blocking || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Intercepted touches end here, consumed.
        return blocking || super.onTouchEvent(event);
    }
}
