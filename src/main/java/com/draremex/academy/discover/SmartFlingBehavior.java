/*
 * Extends the AppBarLayout behavior so that touching the app bar halts any fling in the page lists
 * below it. On each ACTION_DOWN, seen either while intercepting or while handling touches,
 * stopScroll finds view_pager inside the CoordinatorLayout. It then stops the list_view
 * RecyclerView of every child view the pager holds. After that the event goes on to the standard
 * behavior unchanged.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Description:  AppBarLayout behavior自定义事件
 */
public class SmartFlingBehavior extends AppBarLayout.Behavior {
    public SmartFlingBehavior() {
    }

    public SmartFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopScroll(parent);
        }
        // Logs every intercepted event at error level.
        Log.e("Nested ", "SmartFlingBehavior onInterceptTouchEvent ");
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        Log.e("Nested ", "SmartFlingBehavior onTouchEvent");
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopScroll(parent);
        }
        return super.onTouchEvent(parent, child, ev);
    }

    private void stopScroll(CoordinatorLayout parent) {
        // Only pages the ViewPager currently holds as child views are reached; a missing pager or
        // a page without list_view is skipped.
        ViewPager viewPager = parent.findViewById(R.id.view_pager);
        if (viewPager != null){
            for (int i = 0; i < viewPager.getChildCount(); i++){
                View childAt = viewPager.getChildAt(i);
                if (childAt != null){
                    RecyclerView mListView = childAt.findViewById(R.id.list_view);
                    if (mListView != null){
                        mListView.stopScroll();
                    }
                }
            }
        }
    }
}
