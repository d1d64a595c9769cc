/*
 * Builds the banner in code from a ViewPager and a drawn row of dots, set up only through the
 * setter chain and create(). The attributes given to the constructors reach FrameLayout alone, so
 * bvp_ attributes in a layout file change nothing here, although the library's BannerViewPager
 * reads them.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): a banner of
 * pages made by a {@link HolderCreator}'s holders, with a row of indicator dots along the bottom.
 * With auto-play it turns to the next page every interval (back to the first after the last, or
 * on round when looping), and it can round its corners. Slide mode 0 moves the filled dot when a
 * page is selected; any other mode slides it along with the pages.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    /** Number of rounds of the items a looping banner offers in each direction. */
    private static final int LOOP_ROUNDS = 500;

    private final ViewPager mViewPager;
    private final IndicatorView mIndicatorView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mList = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mCanLoop = true;
    private boolean mAutoPlay;
    private int mInterval = 3000;
    private int mRoundCorner;

    /**
     * Fires on its timer even while the user drags a page, because this stub watches no touches;
     * the library's banner stops auto-play when it is touched and starts it again on release.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            scheduleTurn();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicatorView, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicatorView.onPageScrolled(realPosition(position), positionOffset);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorView.onPageSelected(realPosition(position));
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int realPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        mRoundCorner = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundCorner);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        mIndicatorView.mSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        mIndicatorView.mNormalPaint.setColor(normalColor);
        mIndicatorView.mCheckedPaint.setColor(checkedColor);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorWidth(int indicatorWidth) {
        mIndicatorView.mDotWidth = indicatorWidth;
        mIndicatorView.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        mIndicatorView.mDotHeight = indicatorHeight;
        mIndicatorView.requestLayout();
        return this;
    }

    /**
     * 0 centres the dots; other values put them at the start (2) or end (4) of the bottom edge.
     */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) mIndicatorView.getLayoutParams();
        int horizontal = gravity == 2 ? Gravity.START : gravity == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        params.leftMargin = params.rightMargin = horizontal == Gravity.CENTER_HORIZONTAL ? 0 : dp(10);
        mIndicatorView.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    /**
     * Hears page changes with positions of the items, not of the looped pages.
     */
    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    /**
     * Shows the items, starting at the first, and starts auto-play if it is on.
     */
    public void create(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIndicatorView.setCount(mList.size());
        mViewPager.setAdapter(new BannerAdapter());
        if (mCanLoop && mList.size() > 1) {
            mViewPager.setCurrentItem(mList.size() * LOOP_ROUNDS, false);
        }
        mIndicatorView.onPageSelected(0);
        scheduleTurn();
    }

    private void scheduleTurn() {
        mHandler.removeCallbacks(mTurnPage);
        if (mAutoPlay && mList.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCanLoop && mList.size() > 1 ? mList.size() * LOOP_ROUNDS * 2 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = realPosition(position);
            VH holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container, getContext(), 0);
            holder.onBind(getContext(), mList.get(realPosition), realPosition, mList.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The row of dots; the checked dot marks the page shown.
     */
    private static class IndicatorView extends View {

        final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint mCheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mDotWidth;
        int mDotHeight;
        int mSlideMode;
        private int mCount;
        private int mPosition;
        private float mOffset;

        IndicatorView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mDotWidth = mDotHeight = (int) (8 * density);
            mNormalPaint.setColor(0x88FFFFFF);
            mCheckedPaint.setColor(0xFFFFFFFF);
        }

        void setCount(int count) {
            mCount = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
        }

        void onPageSelected(int position) {
            mPosition = position;
            mOffset = 0;
            invalidate();
        }

        void onPageScrolled(int position, float offset) {
            if (mSlideMode != 0) {
                mPosition = position;
                mOffset = offset;
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mCount <= 0 ? 0 : mCount * mDotWidth + (mCount - 1) * mDotWidth;
            setMeasuredDimension(width, mDotHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount <= 0) {
                return;
            }
            float radius = Math.min(mDotWidth, mDotHeight) / 2f;
            float step = 2f * mDotWidth;
            float cy = mDotHeight / 2f;
            for (int i = 0; i < mCount; i++) {
                canvas.drawCircle(mDotWidth / 2f + i * step, cy, radius, mNormalPaint);
            }
            float checked = mPosition + mOffset;
            if (checked > mCount - 1) {
                // Sliding from the last page back to the first: stay on the last dot.
                checked = mCount - 1;
            }
            canvas.drawCircle(mDotWidth / 2f + checked * step, cy, radius, mCheckedPaint);
        }
    }
}
