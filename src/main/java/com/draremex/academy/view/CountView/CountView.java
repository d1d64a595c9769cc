package com.draremex.academy.view.CountView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A count beside a like or favourite icon: shows the number, or a word such as "点赞" while the
 * count is zero, and steps by one when the user toggles the icon.
 */
public class CountView extends TextView {
    private int count;
    private String zeroText;

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text shown instead of the number while the count is zero.
     */
    public void setZeroText(String zeroText) {
        this.zeroText = zeroText;
        showCount();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        showCount();
    }

    public int getCount() {
        return count;
    }

    public void addCount() {
        setCount(count + 1);
    }

    /**
     * One less, never below zero.
     */
    public void minusCount() {
        setCount(count - 1);
    }

    /**
     * The size is in pixels (callers convert from sp themselves).
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextNormalColor(int color) {
        setTextColor(color);
    }

    private void showCount() {
        if (count == 0 && zeroText != null) {
            setText(zeroText);
        } else {
            setText(String.valueOf(count));
        }
    }
}
