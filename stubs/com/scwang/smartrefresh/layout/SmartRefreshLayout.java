/*
 * The drag starts once the finger passes the touch slop and the content can be pulled. Each move
 * becomes a pull offset and a state change. On release the content animates to the header's or
 * footer's height while a listener works, and finishing animates it back to zero.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry). It hosts
 * one content view with a {@link RefreshHeader} above it and a {@link RefreshFooter} below it,
 * given by the setters or as children in the layout. Pulling the content down past the header's
 * height (60dp without a header) and letting go refreshes; pulling it up at its end likewise loads
 * more. The content stays pulled out until {@link #finishRefresh()} or {@link #finishLoadMore()};
 * after {@link #finishLoadMoreWithNoMoreData()} it loads no more until the next refresh. The header
 * and footer hear each step.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData;
    private boolean mDragging;
    private RefreshState mState = RefreshState.None;
    /** Positive while pulled down, negative while pulled up. */
    private float mPullY;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * This stub ignores the header's onFinish return value and moves the content back at once over
     * 200 ms, unlike the library, which waits that many milliseconds before closing the header.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mNoMoreData = false;
            finish(mHeader);
            setState(RefreshState.RefreshFinish);
            animateTo(0);
        }
        return this;
    }

    /**
     * The footer's onFinish delay is ignored here too, and the content moves back at once.
     */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(mFooter);
            setState(RefreshState.LoadFinish);
            animateTo(0);
        }
        return this;
    }

    /**
     * Only the flag is set here, and the footer is not told, unlike the library, which switches
     * the footer to its no-more-data look.
     */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    private void finish(RefreshInternal part) {
        if (part != null) {
            part.onFinish(this, true);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private View view(RefreshInternal part) {
        return part == null ? null : part.getView();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != view(mHeader) && child != view(mFooter)) {
                return child;
            }
        }
        return null;
    }

    private int height(RefreshInternal part) {
        View view = view(part);
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, child == content ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) mPullY;
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + height);
        }
        View header = view(mHeader);
        if (header != null) {
            if (mHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                header.layout(0, 0, width, Math.max(0, offset));
            } else {
                header.layout(0, offset - header.getMeasuredHeight(), width, offset);
            }
        }
        View footer = view(mFooter);
        if (footer != null) {
            if (mFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
                footer.layout(0, height + Math.min(0, offset), width, height);
            } else {
                footer.layout(0, offset + height, width, offset + height + footer.getMeasuredHeight());
            }
        }
        if (changed) {
            if (mHeader != null) {
                mHeader.onInitialized(mKernel, height(mHeader), 2 * height(mHeader));
            }
            if (mFooter != null) {
                mFooter.onInitialized(mKernel, height(mFooter), 2 * height(mFooter));
            }
        }
    }

    private boolean canRefresh() {
        View content = content();
        return mRefreshListener != null && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        View content = content();
        return mLoadMoreListener != null && !mNoMoreData && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                boolean idle = mState == RefreshState.None || mState == RefreshState.RefreshFinish
                        || mState == RefreshState.LoadFinish;
                if (idle && ((dy > mTouchSlop && canRefresh()) || (dy < -mTouchSlop && canLoadMore()))) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            // The pull grows without limit here, always half the finger's travel, unlike the
            // library, which damps it more and more beyond the header or footer height.
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float pull = mPullY + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                if (pull > 0 && !canRefresh() || pull < 0 && !canLoadMore()) {
                    pull = 0;
                }
                if (pull > 0) {
                    setState(pull >= height(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (pull < 0) {
                    setState(-pull >= height(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                setPull(pull, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mPullY >= height(mHeader)) {
            setState(RefreshState.Refreshing);
            animateTo(height(mHeader));
            if (mHeader != null) {
                mHeader.onStartAnimator(this, height(mHeader), 2 * height(mHeader));
            }
            mRefreshListener.onRefresh(this);
        } else if (-mPullY >= height(mFooter)) {
            setState(RefreshState.Loading);
            animateTo(-height(mFooter));
            if (mFooter != null) {
                mFooter.onStartAnimator(this, height(mFooter), 2 * height(mFooter));
            }
            mLoadMoreListener.onLoadMore(this);
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private void setPull(float pull, boolean byFinger) {
        mPullY = pull;
        if (pull >= 0 && mHeader != null) {
            int height = height(mHeader);
            if (byFinger) {
                mHeader.onPullingDown(pull / height, (int) pull, height, 2 * height);
            } else {
                mHeader.onReleasing(pull / height, (int) pull, height, 2 * height);
            }
        }
        if (pull <= 0 && mFooter != null) {
            int height = height(mFooter);
            if (byFinger) {
                mFooter.onPullingUp(-pull / height, (int) -pull, height, 2 * height);
            } else {
                mFooter.onPullReleasing(-pull / height, (int) -pull, height, 2 * height);
            }
        }
        requestLayout();
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPullY, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue(), false);
                if (target == 0 && animation.getAnimatedFraction() >= 1f
                        && mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        });
        mAnimator.start();
    }
}
