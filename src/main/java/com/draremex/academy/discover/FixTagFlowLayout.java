/*
 * A tag flow layout limited to a single line. Measuring sets the height from the tallest visible
 * child plus its margins, and layout places visible children left to right, stopping at the first
 * one that would pass the right padding. After each layout the optional listener gets the count
 * placed and the total child count, so a caller can tell whether tags were cut off.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

public class FixTagFlowLayout extends TagFlowLayout {

    private OnChildLayoutListener onChildLayoutListener;

    /**
     * countOfView is the number of children placed; countOfAllView is getChildCount, which
     * includes GONE children and those cut off.
     */
    interface OnChildLayoutListener{
        void afterLayout(int countOfView, int countOfAllView);
    }

    public FixTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTagFlowLayout(Context context) {
        super(context);
    }

    public void setOnChildLayoutListener(OnChildLayoutListener onChildLayoutListener) {
        this.onChildLayoutListener = onChildLayoutListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // Children are measured against the parent's own specs, and the cast needs margin
            // layout params on each child, or it throws ClassCastException.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (childHeight > height) {
                height = childHeight;
            }
        }

        int need = height;
        // wrap_content
        int w = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : MeasureSpec.getSize(widthMeasureSpec);

        // Outside EXACTLY mode, height is the tallest child plus margins plus vertical padding:
        // children of 40 and 52 with 4+4 margins give 60, plus 8+8 padding gives 76. With no
        // visible children only the padding remains.
        int h = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : need + getPaddingTop()
                + getPaddingBottom();

        setMeasuredDimension(w, h);

    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();

        int cCount = getChildCount();

        int paddingLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        int lineWidth = 0;
        int actualCount = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if (paddingLeft + lineWidth + lp.leftMargin + cWidth + lp.rightMargin > width - getPaddingRight()) {
                // break rather than continue, so once one child does not fit no later child is
                // placed, even a narrower one. E.g. width 300, padding 10 each side, lineWidth
                // 250, child 40 with 5+5 margins: 10+250+5+40+5 = 310 > 290, stop.
                break;
            }

            int cl = paddingLeft + lineWidth + lp.leftMargin;
            int ct = childTop + lp.topMargin;
            int cr = cl + cWidth;
            int cb = ct + cHeight;

            child.layout(cl, ct, cr, cb);

            // The next child starts after this child's left margin, width and right margin. Its own
            // left margin is added when it is placed.
            lineWidth += lp.leftMargin + cWidth + lp.rightMargin;
            actualCount++;
        }

        if (null != onChildLayoutListener) {
            // GONE children count in cCount but never in actualCount, so the two can differ even
            // when nothing was cut off.
            onChildLayoutListener.afterLayout(actualCount, cCount);
        }
    }
}
