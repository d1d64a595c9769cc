package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator, whose served
 * builds lack the calls used here). It draws one dot per item, {@link #setCount(int)} of them,
 * centred in a row, and fills the dot of the pager's current page; a pager that repeats its items
 * (a looping banner) maps its page to a dot modulo the count.
 */
public class CirclePageIndicator extends View {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCount;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setColor(0x88FFFFFF);
        mPaintFill.setColor(Color.WHITE);
    }

    /**
     * The number of dots, that is of distinct items the pager shows.
     */
    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setViewPager(final androidx.viewpager.widget.ViewPager viewPager) {
        setCurrentPage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
            }
        });
    }

    public void setViewPager(final android.support.v4.view.ViewPager viewPager) {
        setCurrentPage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
            }
        });
    }

    private void setCurrentPage(int page) {
        mCurrentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + (mCount - 1) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float spacing = 3 * mRadius;
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mRadius;
        float left = (getWidth() - rowWidth) / 2 + mRadius;
        float cy = getHeight() / 2f;
        int selected = ((mCurrentPage % mCount) + mCount) % mCount;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(left + i * spacing, cy, mRadius, i == selected ? mPaintFill : mPaintPage);
        }
    }
}
