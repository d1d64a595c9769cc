/*
 * Builds a ShadowLayout whose padding leaves room for the shadow on the left, right and top but
 * none at the bottom.
 */
package com.draremex.academy.clockin.views;

import android.content.Context;
import android.util.AttributeSet;

import com.draremex.academy.view.ShadowLayout;

public class ShadowLayoutNoBottom extends ShadowLayout {
    public ShadowLayoutNoBottom(Context context) {
        super(context);
    }

    public ShadowLayoutNoBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayoutNoBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attributeSet) {
        // Side padding is symmetric, using mShadowLeft plus |mDx| on both sides, and the top
        // subtracts mDy. For example, mShadowLeft 10, mDx -4, mShadowTop 10 and mDy 3 give padding
        // 14, 7, 14, 0.
        initAttributes(context, attributeSet);

        //左右和顶部留出阴影padding，底部不留
        setPadding((int) (mShadowLeft + Math.abs(mDx)), (int) (mShadowTop - mDy),
                (int) (mShadowLeft + Math.abs(mDx)), 0);
    }
}
