package com.alibaba.android.vlayout;

/**
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout, not served by any registry):
 * how the items of one sub-adapter of a {@link DelegateAdapter} are laid out, as rows of
 * {@link #getColumnCount()} columns inside the helper's margins.
 */
public abstract class LayoutHelper {

    int mMarginLeft;
    int mMarginTop;
    int mMarginRight;
    int mMarginBottom;

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    protected abstract int getColumnCount();

    /** The share of the width, in percent, that the given column takes. */
    protected abstract int getColumnPercent(int column);

    /** Space above each row after the first. */
    protected abstract int getVGap();
}
