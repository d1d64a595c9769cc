/*
 * Switches an AppBarLayout between normal scrolling and fixed by installing a new
 * CoordinatorLayout behavior on its layout params. Disabling blocks nested scrolls from content
 * and dragging of the bar itself.
 */
package com.draremex.academy.utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LayoutUtils {


    /**
     * 控制 AppBarLayout 是否可滚动。
     * enable 为 false 时，禁止嵌套滚动，并通过 canDrag 返回 false 禁止拖拽。
     *
     * @param appbar
     * @param enable
     */
    public static void enableAppbarScroll(AppBarLayout appbar, boolean enable) {

        // A null bar is ignored.
        if (appbar == null) {
            return;
        }

        // The cast requires the bar to be a direct child of a CoordinatorLayout, or it throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();

        if (enable) {
            // A new default behavior replaces whatever behavior was installed before, including a
            // blocking one set by an earlier call.
            final AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
        } else {
            final AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {
                @Override
                public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                                   View target, int nestedScrollAxes, int type) {
                    // Returning false declines every nested scroll, so the coordinator does not
                    // route the content's scroll events to this behavior.
                    return false;
                }

                // The empty overrides skip the superclass logic, so no scroll offset is applied
                // even if these methods are called.
                @Override
                public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                           int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

                }

                @Override
                public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                              int dx, int dy, int[] consumed, int type) {

                }
            };

            // Nested scrolling comes from the content, while dragging the bar itself goes through
            // this callback, so both must be blocked to keep it fixed.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            params.setBehavior(behavior);
        }
    }
}
