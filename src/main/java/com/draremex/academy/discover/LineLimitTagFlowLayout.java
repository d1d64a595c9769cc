package com.draremex.academy.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag flow layout that shows at most {@link #setMaxLines(int)} lines of tags; the tags that would
 * wrap onto further lines are left out (GONE) until a wider measure lets them fit again.
 */
public class LineLimitTagFlowLayout extends TagFlowLayout {

    private int mMaxLines = Integer.MAX_VALUE;

    /** Children this layout hid for the line limit, so they can be shown again on the next measure. */
    private final List<View> mHiddenByLimit = new ArrayList<>();

    public LineLimitTagFlowLayout(Context context) {
        super(context);
    }

    public LineLimitTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineLimitTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (View view : mHiddenByLimit) {
            view.setVisibility(VISIBLE);
        }
        mHiddenByLimit.clear();

        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int line = 1;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (line > mMaxLines) {
                child.setVisibility(GONE);
                mHiddenByLimit.add(child);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrapping rule as FlowLayout: a child that does not fit starts a new line.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                line++;
                lineWidth = 0;
                if (line > mMaxLines) {
                    child.setVisibility(GONE);
                    mHiddenByLimit.add(child);
                    continue;
                }
            }
            lineWidth += childWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
