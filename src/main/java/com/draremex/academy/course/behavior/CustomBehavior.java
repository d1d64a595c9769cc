/*
 * AppBarLayout behavior that puts its own OverScroller into a superclass field by reflection, so
 * it can cancel a running fling whenever a nested pre-scroll arrives. Only the two-argument
 * constructor installs the scroller. With the no-argument one, mScroller stays null and the abort
 * step is skipped.
 */
package com.draremex.academy.course.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import androidx.core.view.ViewCompat;

/**
 * @description AppBarLayout 的 Behavior，嵌套预滚动时中止父类 Scroller 的惯性滚动
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    private void getParentScroller(Context context) {
        // Keeps a single scroller per behavior even if this is called again.
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // The field is looked up two classes above the runtime class. Any failure is
            // swallowed, which leaves mScroller set but not placed into the superclass.
            Class<?> superclass = getClass().getSuperclass().getSuperclass();
            Field mOverScroller = superclass.getDeclaredField("mScroller");
            mOverScroller.setAccessible(true);
            mOverScroller.set(this, mScroller);
        } catch (Exception e) {
            // ignore 反射异常的处理
        }
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout abl,
            View target, int dx, int dy, int[] consumed, int type
    ) {
        // computeScrollOffset returns true while a fling is still running; aborting it stops that
        // motion from competing with the new scroll.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        //type == 1 表示惯性滚动，并且AppbarLayout的偏移量为 0
        if (type == 1 && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The pre-scroll is still handled by the superclass once the fling has been stopped.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        /*调用 super 是让系统自己根据 ev 计算滑动，刷新滚动条等*/
        return super.onTouchEvent(parent, child, ev);
    }
}
