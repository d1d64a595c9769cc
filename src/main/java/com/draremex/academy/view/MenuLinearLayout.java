package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Content of the exam screen's sliding menu. It knows the question pager inside it: while the
 * pager is past its first page, a horizontal swipe turns the page instead of opening the menu.
 */
public class MenuLinearLayout extends LinearLayout {
    private ViewPager viewPager;

    public MenuLinearLayout(Context context) {
        super(context);
    }

    public MenuLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewpager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewPager != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(viewPager.getCurrentItem() != 0);
        }
        return super.dispatchTouchEvent(ev);
    }
}
