package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry). Its
 * children are a refresh header (a {@link SwipeRefreshTrigger}), the target content, and a
 * load-more footer (a {@link SwipeLoadMoreTrigger}). Pulling the target down past the header's
 * height and letting go refreshes, pulling it up at its end past the footer's height loads more;
 * the header and footer hear each step when they are {@link SwipeTrigger}s.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mState = STATE_IDLE;
    /** Positive while pulled down, negative while pulled up. */
    private float mPullY;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * True starts a refresh as if the user had pulled (the listener is told); false ends it.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && mRefreshEnabled && mState == STATE_IDLE) {
            trigger(header()).onPrepare();
            startRefresh();
        } else if (!refreshing && mState == STATE_REFRESHING) {
            finish(header());
        }
    }

    /**
     * True starts a load-more as if the user had pulled (the listener is told); false ends it.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && mLoadMoreEnabled && mState == STATE_IDLE) {
            trigger(footer()).onPrepare();
            startLoadMore();
        } else if (!loadingMore && mState == STATE_LOADING) {
            finish(footer());
        }
    }

    /**
     * The header, target and footer are picked here by the interfaces they implement, taking the
     * first match in child order, unlike SwipeToLoadLayout, which looks them up by its
     * swipe_refresh_header, swipe_target and swipe_load_more_footer view ids.
     */
    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeRefreshTrigger) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeLoadMoreTrigger) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SwipeRefreshTrigger) && !(child instanceof SwipeLoadMoreTrigger)) {
                return child;
            }
        }
        return null;
    }

    /** The view's swipe trigger, or one that ignores every step when it has none. */
    private static SwipeTrigger trigger(View view) {
        if (view instanceof SwipeTrigger) {
            return (SwipeTrigger) view;
        }
        return new SwipeTrigger() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onMove(int y, boolean isComplete, boolean automatic) {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onReset() {
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View target = target();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int mode = child == target ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, mode));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) mPullY;
        int width = r - l;
        int height = b - t;
        View target = target();
        View header = header();
        View footer = footer();
        if (target != null) {
            target.layout(0, offset, width, offset + height);
        }
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        if (footer != null) {
            footer.layout(0, offset + height, width, offset + height + footer.getMeasuredHeight());
        }
    }

    private float distance(View edge) {
        return edge != null && edge.getMeasuredHeight() > 0 ? edge.getMeasuredHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    private boolean canRefresh() {
        View target = target();
        return mRefreshEnabled && target != null && !target.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        View target = target();
        return mLoadMoreEnabled && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState != STATE_IDLE) {
                    break;
                }
                if (dy > mTouchSlop && canRefresh()) {
                    trigger(header()).onPrepare();
                } else if (dy < -mTouchSlop && canLoadMore()) {
                    trigger(footer()).onPrepare();
                } else {
                    break;
                }
                mState = STATE_PULLING;
                mLastY = ev.getY();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_PULLING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float pull = mPullY + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                if (pull > 0 && !canRefresh() || pull < 0 && !canLoadMore()) {
                    pull = 0;
                }
                setPull(pull, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mPullY > 0) {
            trigger(header()).onRelease();
            if (mPullY >= distance(header())) {
                startRefresh();
                return;
            }
        } else if (mPullY < 0) {
            trigger(footer()).onRelease();
            if (-mPullY >= distance(footer())) {
                startLoadMore();
                return;
            }
        }
        mState = STATE_IDLE;
        animateTo(0, null);
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateTo(distance(header()), null);
        View header = header();
        if (header instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) header).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateTo(-distance(footer()), null);
        View footer = footer();
        if (footer instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footer).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private void finish(final View edge) {
        mState = STATE_IDLE;
        trigger(edge).onComplete();
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                trigger(edge).onReset();
            }
        });
    }

    private void setPull(float pull, boolean automatic) {
        mPullY = pull;
        View edge = pull > 0 ? header() : pull < 0 ? footer() : null;
        if (edge != null) {
            trigger(edge).onMove((int) Math.abs(pull), mState == STATE_IDLE, automatic);
        }
        requestLayout();
    }

    private void animateTo(float target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPullY, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue(), true);
            }
        });
        if (onEnd != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        mAnimator.start();
    }
}
