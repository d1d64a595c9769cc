/*
 * Extends RecyclerView with scroll-to-end paging, a load-more footer, visible-range callbacks,
 * scrolling an item to the top and clicks on a pinned header drawn by an item decoration. When
 * load-more is enabled before setAdapter, the given adapter is wrapped in a WrapRecyclerAdapter,
 * and DataObserver turns every change of the inner adapter into a full notifyDataSetChanged on the
 * wrapper. The observer is registered in setAdapter and onAttachedToWindow and unregistered in
 * onDetachedFromWindow. Each idle scroll state refreshes the first and last visible positions; if
 * more data exists and the last item is visible, onLoadMore fires once until loadMoreComplate
 * clears the loading flag. moveToPosition and onScrolled share mScrollPosition and mIsScrollMoving
 * to finish a two-step move for targets below the screen.
 */
package com.draremex.academy.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.listener.OnLoadMoreListener;
import com.draremex.academy.common.listener.OnScrollIdleListener;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.common.listener.OnVisiblePositonListener;
import com.draremex.academy.utils.Ln;

public class CustomRecycleView extends RecyclerView {
    /**
     * Set through setHaveMore; the idle check starts a load only while this is true.
     */
    private boolean mIsHaveMore;
    /**
     * Assigned only when setAdapter runs with load-more enabled; onAttachedToWindow checks that it
     * is still the installed adapter before registering again.
     */
    private WrapRecyclerAdapter mWrapAdapter;
    /**
     * Blocks repeated onLoadMore calls; set when a load starts and cleared only by
     * loadMoreComplate.
     */
    private boolean isLoadingData = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * A single observer instance, so the same object that was registered can later be
     * unregistered.
     */
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private boolean mEnableLoadmore;
    /**
     * Both positions are written only by updateVisibleIndex and hold RecyclerView.NO_POSITION when
     * no item is visible.
     */
    private int mFirstVisibleItem = 0;
    private int mLastVisibleItem = 0;
    private OnPinnedHeaderClickListener mPinnedHeaderClickListener;
    private OnVisiblePositonListener mVisibleListener;
    private OnScrollIdleListener mScrollIdleListener;
    private CustomRecycleViewFooter mFooter;
    private OnScrollYListener mOnScrollYListener;
    /**
     * Marks a pending second step of moveToPosition; the next onScrolled clears it and scrolls
     * mScrollPosition to the top.
     */
    private boolean mIsScrollMoving;
    private int mScrollPosition;
    /**
     * True while a gesture that began inside the pinned header rectangle is being tracked by
     * onTouchEvent.
     */
    private boolean mPinnedHeaderHandle;

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        mPinnedHeaderClickListener = listener;
    }

    public void setOnVisibleListener(OnVisiblePositonListener listener) {
        mVisibleListener = listener;
    }

    public void setOnScrollIdleListener(OnScrollIdleListener listener) {
        mScrollIdleListener = listener;
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        mOnScrollYListener = listener;
    }

    /**
     * Besides storing the flag, tells the footer to show its no-more state when more is false and
     * to hide it when more is true.
     */
    public void setHaveMore(boolean more) {
        Ln.e("setHaveMore haveMore = " + more);
        mIsHaveMore = more;
        if (mFooter != null) {
            mFooter.onNoMore(!more);
        }
    }

    public void resetFoot() {
        if (mFooter != null) {
            mFooter.onReset();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Descendants cannot take focus, so a focusable child cannot pull focus, and with it the
        // scroll position, to itself.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Registers the observer removed on detach and refreshes the wrapper, but only while the
        // wrapper is still the adapter in use; the IllegalStateException thrown for an observer
        // that is already registered is caught.
        if (mWrapAdapter != null && getAdapter() == mWrapAdapter) {
            try {
                mWrapAdapter.getmInnerAdapter().registerAdapterDataObserver(mDataObserver);
                mDataObserver.onChanged();
            } catch (IllegalStateException e) {
                Ln.d(e);
            }
        }
    }

    /**
     * Drops every pending Runnable and message on the view's handler and then removes the child
     * views; the adapter and observer stay in place.
     */
    public void release() {
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        removeAllViews();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Covers upward checks (and 0) for LinearLayoutManager, including GridLayoutManager. The
        // answer is true when the first attached child's top is above this view's top edge or
        // that child is not the adapter's first item; an empty list reports false.
        if (direction < 1 && (getLayoutManager() instanceof LinearLayoutManager)) {
            return getChildAt(0) != null && (getChildAt(0).getTop() < 0 || getChildAdapterPosition(getChildAt(0)) > 0);
        }
        return super.canScrollVertically(direction);
    }

    /**
     * Only SCROLL_STATE_IDLE does work: it notifies the idle listener, refreshes the visible
     * range, reports it and then decides on load-more.
     */
    @Override
    public void onScrollStateChanged(int state) {
        Ln.e("onScrollStateChanged state = " + state);
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (mScrollIdleListener != null) {
                    mScrollIdleListener.onScrollIdle(true);
                }
                final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                // Without a layout manager, the visible range and load-more are both skipped.
                if (layoutManager == null) {
                    return;
                }
                updateVisibleIndex();
                if (mVisibleListener != null) {
                    mVisibleListener.onVisiblePosition(mFirstVisibleItem, mLastVisibleItem);
                }
                // The visible-range callback above still fires when load-more is off or has no
                // listener.
                if (mOnLoadMoreListener == null || !mEnableLoadmore) {
                    return;
                }
                final int count = layoutManager.getChildCount();
                final int total = layoutManager.getItemCount();
                // count is the number of attached children, so an empty list never triggers.
                // Example: with 20 items, total is 20 and loading starts once the last visible
                // position is 19.
                if (mIsHaveMore && count > 0 && mLastVisibleItem >= total - 1) {
                    if (!isLoadingData) {
                        // Set before the listener runs, so another idle event during onLoadMore
                        // cannot start a second load.
                        isLoadingData = true;
                        Ln.e("onScrollStateChanged loading");
                        if (mFooter != null) {
                            mFooter.onLoading();
                        }
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    /**
     * May be called before or after setAdapter, because setAdapter also hands mFooter to a newly
     * built wrapper.
     */
    public void setLoadMoreFooter(CustomRecycleViewFooter footer) {
        mFooter = footer;
        if (mWrapAdapter != null) {
            mWrapAdapter.setFootView(mFooter);
        }
    }

    /**
     * Decides only whether later setAdapter calls wrap the adapter; an adapter already set is not
     * rewrapped. The idle check also reads it on every idle event.
     */
    public void setLoadMoreEnabled(boolean enable) {
        this.mEnableLoadmore = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each load, or no later scroll to the end can start another one; the
     * footer is not changed here.
     */
    public void loadMoreComplate() {
        isLoadingData = false;
    }

    /**
     * A null adapter is ignored, so the current adapter cannot be cleared through this method.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            return;
        }
        if (mWrapAdapter != null) {
            try {
                // Detaches the observer from the previous wrapper's inner adapter; the
                // IllegalStateException thrown when it was not registered, as after a detach, is
                // caught.
                mWrapAdapter.getmInnerAdapter().unregisterAdapterDataObserver(mDataObserver);
            } catch (IllegalStateException e) {
                Ln.d(e);
            }
        }
        // The wrapper is built only when load-more was enabled before this call; otherwise the
        // adapter is installed as given.
        if (mEnableLoadmore) {
            mWrapAdapter = new WrapRecyclerAdapter(adapter);
            if (mFooter != null) {
                mWrapAdapter.setFootView(mFooter);
            }
            mWrapAdapter.getmInnerAdapter().registerAdapterDataObserver(mDataObserver);
            // Refreshes the wrapper once at once. Later changes of the inner adapter reach it
            // through DataObserver.
            mDataObserver.onChanged();
            super.setAdapter(mWrapAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWrapAdapter != null) {
            try {
                // unregisterAdapterDataObserver throws if the observer is not registered, as on a
                // repeat detach. Reattaching registers it again.
                mWrapAdapter.getmInnerAdapter().unregisterAdapterDataObserver(mDataObserver);
            } catch (Exception e) {
                Ln.d(e);
            }
        }
    }

    /**
     * True only when the offset computed by the layout manager is exactly zero.
     */
    public boolean isScrollTop() {
        return computeVerticalScrollOffset() == 0;
    }

    /**
     * Reports the move to this view's own OnFocusChangeListener twice: first as a loss for the
     * direct child holding focus, then as a gain for the focused view.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(child, false);
            getOnFocusChangeListener().onFocusChange(focused, true);
        }
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so both branches call the same
     * methods; other layout managers leave the stored positions unchanged.
     */
    public void updateVisibleIndex() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            mLastVisibleItem = grid.findLastVisibleItemPosition();
            mFirstVisibleItem = grid.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            mLastVisibleItem = linear.findLastVisibleItemPosition();
            mFirstVisibleItem = linear.findFirstVisibleItemPosition();
        }
    }

    /**
     * Runs in one of two modes: finishing a pending moveToPosition, or reporting an estimated
     * vertical offset to the scroll-Y listener.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mIsScrollMoving) {
            mIsScrollMoving = false;
            // 获取要置顶的项在当前屏幕的位置，mScrollPosition是记录的要置顶项在RecyclerView中的位置
            updateVisibleIndex();
            // n is the child index of the target, counting attached children from the first
            // visible one. Example: target 30 with first visible 25 gives n = 5, and that child's
            // top is scrolled to the view's top.
            int n = mScrollPosition - mFirstVisibleItem;
            if (0 <= n && n < getChildCount()) {
                // 获取要置顶的项顶部离RecyclerView顶部的距离
                View child = getChildAt(n);
                int top;
                if (child != null) {
                    top = child.getTop();
                    smoothScrollBy(0, top);
                }
            }
        } else {
            if (mOnScrollYListener != null) {
                updateVisibleIndex();

                if (mFirstVisibleItem >= getLayoutManager().getItemCount()) {
                    return;
                }

                View firstVisibleChildView = getLayoutManager().findViewByPosition(mFirstVisibleItem);
                // Also returns when the first position is NO_POSITION, because no view is found
                // for it.
                if (null == firstVisibleChildView) return;
                int itemHeight = firstVisibleChildView.getHeight();
                int top = firstVisibleChildView.getTop();
                // Estimates the total offset as if every item had the first visible item's height.
                // Example: first visible 3, height 200 and top -50 give 3 * 200 + 50 = 650.
                int locationInView = mFirstVisibleItem * itemHeight - top;
                mOnScrollYListener.onScrollY(locationInView);
            }
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param position
     */
    public void moveToPosition(int position) {
        // The visible range is refreshed first, because the three cases below compare the target
        // against it.
        updateVisibleIndex();
        Ln.e("moveToPosition position = " + position + " mFirstVisibleItem = " + mFirstVisibleItem + " mLastVisibleItem = " + mLastVisibleItem);
        // A target at or above the first visible item is scrolled to directly, which brings it in
        // at the top edge.
        if (position <= mFirstVisibleItem) {
            scrollToPosition(position);
        } else if (position <= mLastVisibleItem) {
            // 要置顶的项在当前显示的项中,所以不用滑动RecyclerView,只需要计算它在当前画面的的位置
            // 然后通过smoothScrollBy来滑动指定距离
            int movePosition = position - mFirstVisibleItem;
            View child = getChildAt(movePosition);
            if (child != null) {
                int top = child.getTop();
                smoothScrollBy(0, top);
            }
        } else {
            // 要置顶的项不在当前显示的项中,先通过scrollToPosition滑动到指定项（这里会将指定项滑动到屏幕的底部)
            scrollToPosition(position);
            // 记录要置顶的项在RecyclerView中的位置，在onScrolled中再滑动到顶部
            mScrollPosition = position;
            mIsScrollMoving = true;
        }
    }

    /**
     * Takes over a gesture whose ACTION_DOWN lands inside the pinned header rectangle, so children
     * under the header do not get it and onTouchEvent tracks it instead. Without a listener, a
     * pinned-header decoration, a rectangle or a valid header position, it behaves as the base
     * class.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mPinnedHeaderClickListener == null) {
            return super.onInterceptTouchEvent(e);
        }
        IPinnedHeaderDecoration decoration = getPinnedHeaderDecoration();
        if (decoration == null) {
            return super.onInterceptTouchEvent(e);
        }
        Rect pinnedHeaderRect = decoration.getPinnedHeaderRect();
        int pinnedHeaderPosition = decoration.getPinnedHeaderPosition();
        if (pinnedHeaderRect == null || pinnedHeaderPosition == RecyclerView.NO_POSITION) {
            return super.onInterceptTouchEvent(e);
        }

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (pinnedHeaderRect.contains((int) e.getX(), (int) e.getY())) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mPinnedHeaderClickListener == null) {
            return super.onTouchEvent(e);
        }
        IPinnedHeaderDecoration decoration = getPinnedHeaderDecoration();
        if (decoration == null) {
            return super.onTouchEvent(e);
        }
        Rect pinnedHeaderRect = decoration.getPinnedHeaderRect();
        int pinnedHeaderPosition = decoration.getPinnedHeaderPosition();
        if (pinnedHeaderRect == null || pinnedHeaderPosition == RecyclerView.NO_POSITION) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPinnedHeaderHandle = false;
                if (pinnedHeaderRect.contains((int) e.getX(), (int) e.getY())) {
                    mPinnedHeaderHandle = true;
                    return true;
                }
                break;
            // When a header gesture leaves the rectangle, a CANCEL and then a DOWN built from the
            // current event are dispatched, so the gesture restarts from this point as a normal
            // list touch.
            case MotionEvent.ACTION_MOVE:
                if (mPinnedHeaderHandle) {
                    if (pinnedHeaderRect.contains((int) e.getX(), (int) e.getY())) {
                        return true;
                    } else {
                        MotionEvent cancelEvent = MotionEvent.obtain(e);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        MotionEvent downEvent = MotionEvent.obtain(e);
                        downEvent.setAction(MotionEvent.ACTION_DOWN);
                        return super.dispatchTouchEvent(downEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A click is reported only if the gesture began on the header and ends inside it; the
            // tracking flag is cleared on either outcome.
            case MotionEvent.ACTION_UP:
                float x = e.getX();
                float y = e.getY();
                if (mPinnedHeaderHandle && pinnedHeaderRect.contains((int) x, (int) y)) {
                    mPinnedHeaderClickListener.onPinnedHeaderClick(pinnedHeaderPosition);
                    mPinnedHeaderHandle = false;
                    return true;
                }
                mPinnedHeaderHandle = false;
                break;
        }
        return super.onTouchEvent(e);
    }

    public IPinnedHeaderDecoration getPinnedHeaderDecoration() {
        // Returns the first decoration that implements IPinnedHeaderDecoration, or null when none
        // does.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof IPinnedHeaderDecoration) {
                return (IPinnedHeaderDecoration) decoration;
            }
            if (decoration == null) {
                break;
            }
        }
        return null;
    }

    /**
     * Receives the adapter position that the decoration reports for the pinned header.
     */
    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }

    /**
     * Every range change is turned into onChanged, so the wrapper always refreshes in full and
     * inner-adapter positions never need mapping to wrapper positions.
     */
    class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
