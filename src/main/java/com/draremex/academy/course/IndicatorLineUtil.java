/*
 * Moves the selected tab's indicator in a TabLayout to a 24dp line centred under that tab, using
 * reflection. It reads the private field slidingTabIndicator as a LinearLayout and looks up
 * setIndicatorPosition(int, int) on that object's own class. It then walks the strip's children
 * and invokes that method with computed pixel bounds for the child whose index equals the selected
 * tab position. If the field can't be read, it returns without doing anything. If the method is
 * missing, each child is still measured and invalidated, but no indicator position is set.
 * child.getLeft is only meaningful once the tabs have been laid out.
 */
package com.draremex.academy.course;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * tab 下标长度
 */
public class IndicatorLineUtil {
    /***
     * 反射设置Tabs的Indicator宽度
     */
    public static void setIndicator(TabLayout tabs, int leftPadding, int rightPadding) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            // When the field lookup failed, tabStrip is null here. The resulting
            // NullPointerException is caught below, which leaves layout null so the method
            // returns.
            tabStrip.setAccessible(true);
            layout = (LinearLayout) tabStrip.get(tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layout == null) {
            return;
        }

        // Converts dp to pixels with the system display metrics rather than the app's resources;
        // dp12 is half the indicator's width.
        int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPadding, Resources.getSystem().getDisplayMetrics());
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, Resources.getSystem().getDisplayMetrics());
        int dp12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics());
        int dp69 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69, Resources.getSystem().getDisplayMetrics());
        int dp36 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, Resources.getSystem().getDisplayMetrics());

        Method setIndicatorPosition = null;
        try {
            // getDeclaredMethod searches only the strip's runtime class, not its superclasses.
            setIndicatorPosition = tabStrip.get(tabs).getClass().getDeclaredMethod("setIndicatorPosition", int.class, int.class);
            setIndicatorPosition.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // A MeasureSpec of 0 means UNSPECIFIED, so the measured width is the child's
                // natural content width rather than its laid-out width.
                child.measure(0, 0);
                // The indicator spans 24dp centred on the child's width, offset by the child's left
                // edge. Example: a 100px child at left 0 and density 2 gives left 26 and right 74.
                int left = child.getLeft() + child.getMeasuredWidth() / 2 - dp12;
                int right = left + dp12 * 2;
                // Only the selected tab moves the indicator; the other children are just
                // invalidated.
                if (setIndicatorPosition != null && i == tabs.getSelectedTabPosition()) {
                    setIndicatorPosition.invoke(layout, left, right);
                }

                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
