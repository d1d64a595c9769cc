/*
 * A RecyclerView that measures to its full content height, can wrap its adapter in a
 * WrapRecyclerAdapter with a load-more footer, and reports scroll events to optional listeners.
 * When scrolling stops it caches and reports the first and last visible positions, and starts a
 * load if the last item is visible, more data exists and no load is running.
 * setLoadMoreEnabled(true) must come before setAdapter, since only then is the adapter wrapped,
 * and setHaveMore(true) is needed before any load starts. One DataObserver on the inner adapter
 * refreshes the wrapper, and loadMoreComplate must follow each load to allow the next.
 */
package com.draremex.academy.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.common.listener.OnLoadMoreListener;
import com.draremex.academy.common.listener.OnScrollIdleListener;
import com.draremex.academy.common.listener.OnScrollYListener;
import com.draremex.academy.common.listener.OnVisiblePositonListener;
import com.draremex.academy.utils.Ln;

public class Custom4ScrollViewRecyleView extends RecyclerView {

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mEnableLoadmore;
    private CustomRecycleViewFooter mFooter;
    private WrapRecyclerAdapter mWrapAdapter;
    /**
     * Gates loading; it is false until setHaveMore(true) is called, so no load can start before
     * then.
     */
    private boolean mIsHaveMore;
    private boolean mIsCanLoadMore;

    /**
     * Set when a load starts and cleared only by loadMoreComplate; while it is true, reaching the
     * end again starts no further load.
     */
    private boolean isLoadingData = false;
    private OnVisiblePositonListener mVisibleListener;
    /**
     * Cached by updateVisibleIndex; with a layout manager that is not a LinearLayoutManager or
     * subclass they keep their previous values.
     */
    private int mFirstVisibleItem = 0;
    private int mLastVisibleItem = 0;
    private OnScrollIdleListener mScrollIdleListener;
    private OnScrollYListener mOnScrollYListener;

    /**
     * A single instance for the view's life, so the observer that was registered on the inner
     * adapter is the same one that gets unregistered.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new Custom4ScrollViewRecyleView.DataObserver();

    /**
     * Set by moveToPosition when the target lies below the visible range; the next onScrolled
     * clears it and aligns mScrollPosition to the top.
     */
    private boolean mIsScrollMoving;
    private int mScrollPosition;

    public Custom4ScrollViewRecyleView(Context context) {
        super(context);
    }

    public Custom4ScrollViewRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Custom4ScrollViewRecyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnVisibleListener(OnVisiblePositonListener listener) {
        this.mVisibleListener = listener;
    }

    public void setOnScrollIdleListener(OnScrollIdleListener listener) {
        this.mScrollIdleListener = listener;
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        this.mOnScrollYListener = listener;
    }

    /**
     * The footer is switched to its no-more state when haveMore is false and out of it when true.
     */
    public void setHaveMore(boolean haveMore) {
        Ln.e("setHaveMore haveMore = " + haveMore);
        mIsHaveMore = haveMore;
        if (mFooter != null) {
            mFooter.onNoMore(!haveMore);
        }
    }

    public void resetFoot() {
        if (mFooter != null) {
            mFooter.onReset();
        }
    }

    // Measure with a very large AT_MOST height so every item is laid out when nested in a scroll view.
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // A MeasureSpec keeps its size in the low 30 bits, so shifting MAX_VALUE right by two
        // gives a size that cannot spill into the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, descendants cannot take focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Re-registers the observer removed on detach, only while the wrapper is the current
        // adapter. Right after setAdapter it is still registered, so registering throws and the
        // refresh is skipped; after a detach, onChanged refreshes the wrapper for any changes made
        // meanwhile.
        if (mWrapAdapter != null && getAdapter() == mWrapAdapter) {
            try {
                mWrapAdapter.getmInnerAdapter().registerAdapterDataObserver(mDataObserver);
                mDataObserver.onChanged();
            } catch (IllegalStateException e) {
            }
        }
    }

    public void release() {
        // getHandler() is null when the view is not attached; otherwise every pending callback and
        // message on that handler is dropped before the child views are removed.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        removeAllViews();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction means upward. With a linear layout, upward scrolling is possible
        // when the first attached child sits partly above the top edge or is not the adapter's
        // first item. With no children the answer is false.
        if ((direction < 1)
                && (getLayoutManager() instanceof LinearLayoutManager)) {
            return getChildAt(0) != null && (getChildAt(0).getTop() < 0 || getChildAdapterPosition(getChildAt(0)) > 0);
        } else {
            return super.canScrollVertically(direction);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (mScrollIdleListener != null) {
                    mScrollIdleListener.onScrollIdle(true);
                }
                final LayoutManager layoutManager = getLayoutManager();;
                if (layoutManager == null) {
                    return;
                }
                // Refreshes the cached positions before they are reported and before the
                // end-of-list check reads mLastVisibleItem.
                updateVisibleIndex();
                if (mVisibleListener != null) {
                    mVisibleListener.onVisiblePosition(mFirstVisibleItem, mLastVisibleItem);
                }
                if (mOnLoadMoreListener != null && mEnableLoadmore) {
                    final int visibleItemCount = layoutManager.getChildCount();
                    final int totalItemCount = layoutManager.getItemCount();
                    // A load is due when more data exists, at least one child is laid out and the
                    // last visible position is the final item: with 20 items, a last visible
                    // position of 19 meets 19 >= 19.
                    if (mIsHaveMore && visibleItemCount > 0 && mLastVisibleItem >= totalItemCount - 1) {
                        mIsCanLoadMore = true;
                        // While a load is running, another idle at the end does nothing, leaving
                        // the footer and listener untouched.
                        if (isLoadingData) {
                            return;
                        }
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
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    /**
     * Works before or after setAdapter: a wrapper created later picks up mFooter, and an existing
     * wrapper receives it now.
     */
    public void setLoadMoreFooter(CustomRecycleViewFooter loadMoreFooter) {
        mFooter = loadMoreFooter;
        if (mWrapAdapter != null) {
            mWrapAdapter.setFootView(mFooter);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mEnableLoadmore = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void loadMoreComplate() {
        isLoadingData = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter is ignored, so the current adapter stays in place.
        if (adapter == null) {
            return;
        }
        // Detaches the observer from the previous wrapper's inner adapter so its changes stop
        // refreshing this view; the exception for an observer that is not registered is swallowed.
        if (mWrapAdapter != null && mDataObserver != null) {
            try {
                mWrapAdapter.getmInnerAdapter().unregisterAdapterDataObserver(mDataObserver);
            } catch (IllegalStateException e) {
            }
        }
        // Without load-more the adapter is set as it is, with no footer and no observer.
        if (!mEnableLoadmore) {
            super.setAdapter(adapter);
        } else {
            mWrapAdapter = new WrapRecyclerAdapter(adapter);
            if (mFooter != null) {
                mWrapAdapter.setFootView(mFooter);
            }
            // The observer is registered before the wrapper is set, and onChanged makes the
            // wrapper refresh once.
            mWrapAdapter.getmInnerAdapter().registerAdapterDataObserver(mDataObserver);
            mDataObserver.onChanged();
            super.setAdapter(mWrapAdapter);
        }
    }

    // Forwards changes of the inner adapter to the wrapping adapter.
    class DataObserver extends RecyclerView.AdapterDataObserver {
        private DataObserver() {
        }

        @Override
        public void onChanged() {
            super.onChanged();

            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Every range change collapses to onChanged, so the wrapper always gets a full
         * notifyDataSetChanged rather than a per-item update.
         */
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering an observer that is not registered throws IllegalStateException. It is
        // swallowed so a repeat detach is harmless. Reattaching registers the observer again.
        if (mWrapAdapter != null && mDataObserver != null) {
            try {
                mWrapAdapter.getmInnerAdapter().unregisterAdapterDataObserver(mDataObserver);
            } catch (Exception e) {
            }
        }

    }


    public boolean isScrollTop() {
        // True when the computed vertical offset is zero, which includes a list with no items.
        return computeVerticalScrollOffset() == 0;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // After the default focus handling, the focus change listener is told that the direct
        // child lost focus and then that the focused descendant gained it.
        super.requestChildFocus(child, focused);
        if (getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(child, false);
            getOnFocusChangeListener().onFocusChange(focused, true);
        }
    }

    private void updateVisibleIndex() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so both branches make the same lookups;
        // each may return NO_POSITION when nothing is visible.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            mLastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            mFirstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            mFirstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (mIsScrollMoving) {
            // Finish a moveToPosition() request by aligning the target item to the top.
            mIsScrollMoving = false;
            updateVisibleIndex();
            // Children are attached in adapter order, so target minus first visible is the child
            // index: target 30 with first visible 25 gives child 5, whose top offset is then
            // scrolled away.
            int n = mScrollPosition - mFirstVisibleItem;
            if (0 <= n && n < getChildCount()) {
                View child = getChildAt(n);
                if (child != null) {
                    int top = child.getTop();
                    smoothScrollBy(0, top);
                }
            }
        } else if (mOnScrollYListener != null) {
            updateVisibleIndex();
            // Estimates the offset as if every item had the first visible item's height: first
            // visible 3, height 200 and top -50 give 3 * 200 + 50 = 650.
            if (mFirstVisibleItem < getLayoutManager().getItemCount()) {
                View child = getLayoutManager().findViewByPosition(mFirstVisibleItem);
                if (child == null) {
                    return;
                }
                int itemHeight = child.getHeight();
                int scrollY = mFirstVisibleItem * itemHeight - child.getTop();
                mOnScrollYListener.onScrollY(scrollY);
            }
        }
    }

    public void moveToPosition(int pos) {
        updateVisibleIndex();
        Ln.e("moveToPosition position = " + pos +" mFirstVisibleItem = "+mFirstVisibleItem +" mLastVisibleItem = "+ mLastVisibleItem);
        // At or above the first visible item, scrollToPosition brings the target straight into
        // view.
        if(pos <= mFirstVisibleItem){
            scrollToPosition(pos);
        }else if(pos <= mLastVisibleItem){
            // Inside the visible range the child index is the distance from the first visible
            // item, so position 13 with first visible 10 is child 3, and its top offset is
            // scrolled smoothly.
            View childAt = getChildAt(pos - mFirstVisibleItem);
            if(childAt != null){
                smoothScrollBy(0,childAt.getTop());
            }
        }else{
            // Below the visible range scrollToPosition only brings the target into view, so the
            // flag lets the next onScrolled move it to the top.
            scrollToPosition(pos);
            mScrollPosition = pos;
            mIsScrollMoving = true;
        }
    }
}
