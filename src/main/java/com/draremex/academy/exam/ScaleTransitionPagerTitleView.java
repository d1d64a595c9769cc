/*
 * Adds a size change to the color-changing pager title: the title grows from mMinScale to full
 * size as it is entered and shrinks back as it is left.
 */
package com.draremex.academy.exam;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView
{
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context)
    {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight)
    {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 指示器动画
        setScaleX(mMinScale + (1 - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1 - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight)
    {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // 指示器动画
        setScaleX(1 + leavePercent * (mMinScale - 1));
        setScaleY(1 + leavePercent * (mMinScale - 1));
    }

    public float getMinScale()
    {
        return mMinScale;
    }

    public void setMinScale(float minScale)
    {
        mMinScale = minScale;
    }
}
