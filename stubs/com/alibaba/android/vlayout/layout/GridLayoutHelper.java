package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Stand-in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout, not served by any
 * registry): the items in rows of a fixed number of columns. Weights, in percent, give the first
 * columns their shares of the width; the remaining columns share what is left equally.
 */
public class GridLayoutHelper extends LayoutHelper {

    private final int mSpanCount;
    private float[] mWeights = new float[0];
    private int mVGap;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setWeights(float[] weights) {
        mWeights = weights == null ? new float[0] : weights;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    @Override
    protected int getColumnCount() {
        return mSpanCount;
    }

    @Override
    protected int getColumnPercent(int column) {
        int weighted = Math.min(mWeights.length, mSpanCount);
        if (column < weighted) {
            return Math.round(mWeights[column]);
        }
        float used = 0;
        for (int i = 0; i < weighted; i++) {
            used += mWeights[i];
        }
        return Math.round((100 - used) / (mSpanCount - weighted));
    }

    @Override
    protected int getVGap() {
        return mVGap;
    }
}
