/*
 * A ViewPager that can stop taking swipes while leaving paging by code through setCurrentItem
 * unchanged.
 */
package com.draremex.academy.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A view pager whose paging by swipe can be turned off ({@link #setScrollable(boolean)}). */
public class CustomViewPager extends ViewPager {

    /**
     * It starts out scrollable, so it behaves like a plain ViewPager until this is turned off.
     */
    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this is off, the pager neither intercepts nor handles touches, so they stay with
        // its children or parent.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
