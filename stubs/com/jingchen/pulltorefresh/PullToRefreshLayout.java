package com.jingchen.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.jingchen.pulltorefresh.pullableview.Pullable;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshLayout (com.jingchen.pulltorefresh, not
 * served by any registry). It hosts a {@link Pullable} content view, optionally with a refresh
 * header before it and a load-more footer after it (three children in that order). Pulling the
 * content down past the header's height (or 60dp without a header) and letting go calls
 * {@link OnRefreshListener#onRefresh}; pulling it up likewise calls
 * {@link OnRefreshListener#onLoadMore}. The content stays pulled out until
 * {@link #refreshFinish(int)} or {@link #loadmoreFinish(int)} is called.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;

    private OnRefreshListener mListener;
    private int mState = STATE_IDLE;
    /** Positive while pulled down, negative while pulled up. */
    private float mPullY;
    private float mLastY;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh; the content moves back into place. The result code is {@link #SUCCEED} or
     * {@link #FAIL} (callers may pass other codes, such as "nothing more").
     */
    public void refreshFinish(int refreshResult) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
        }
        animateTo(0);
    }

    /**
     * Ends a load-more; the content moves back into place. The result code is as for
     * {@link #refreshFinish(int)}.
     */
    public void loadmoreFinish(int loadmoreResult) {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
        }
        animateTo(0);
    }

    private View header() {
        return getChildCount() == 3 ? getChildAt(0) : null;
    }

    private View footer() {
        return getChildCount() == 3 ? getChildAt(2) : null;
    }

    private View content() {
        if (getChildCount() == 3) {
            return getChildAt(1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private float refreshDistance() {
        View header = header();
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    private float loadDistance() {
        View footer = footer();
        return footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content == null) {
            return;
        }
        int offset = (int) mPullY;
        int width = r - l;
        View header = header();
        View footer = footer();
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        content.layout(0, offset, width, offset + content.getMeasuredHeight());
        if (footer != null) {
            int top = offset + content.getMeasuredHeight();
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == STATE_IDLE && ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp()))) {
                    mState = STATE_PULLING;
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
        if (mState != STATE_PULLING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                float pull = mPullY + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                if (pull > 0 && !canPullDown() || pull < 0 && !canPullUp()) {
                    pull = 0;
                }
                setPull(pull);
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
        if (mPullY >= refreshDistance()) {
            mState = STATE_REFRESHING;
            animateTo(refreshDistance());
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (-mPullY >= loadDistance()) {
            mState = STATE_LOADING;
            animateTo(-loadDistance());
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            mState = STATE_IDLE;
            animateTo(0);
        }
    }

    private void setPull(float pull) {
        mPullY = pull;
        requestLayout();
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPullY, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Told when the content has been pulled far enough and let go.
     */
    public interface OnRefreshListener {

        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
