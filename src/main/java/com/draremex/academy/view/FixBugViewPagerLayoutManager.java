package com.draremex.academy.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that shows one full-size item at a time and snaps to it, like a view
 * pager (a vertical video feed). It tells an {@link OnViewPagerListener} when the first page is
 * laid out, when a page is released and when the list rests on a page, and an
 * {@link OnPreRenderListener} when pages attach (about to show) and detach. A layout pass over
 * changed data is skipped instead of crashing the list.
 */
public class FixBugViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener viewPagerListener;
    private OnPreRenderListener preRenderListener;
    private RecyclerView recyclerView;
    /** The direction of the last scroll: positive towards later pages. */
    private int drift;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean initCompleted;
    /** Set while the app scrolls the list itself (no finger): its end selects the page reached. */
    private boolean autoScroll;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    int position = getPosition(view);
                    if (preRenderListener != null) {
                        preRenderListener.onPreRend(view, position);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    int position = getPosition(view);
                    if (viewPagerListener != null) {
                        viewPagerListener.onPageRelease(drift >= 0, view, position);
                    }
                    if (preRenderListener != null) {
                        preRenderListener.onDetach(view, position);
                    }
                }
            };

    public FixBugViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public FixBugViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.viewPagerListener = listener;
    }

    public void setOnPreRenderListener(OnPreRenderListener listener) {
        this.preRenderListener = listener;
    }

    /** Marks a scroll the app starts (e.g. to the next video): when it ends, the page reached is selected. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /** The first page is announced once the layout that put it on screen is complete. */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!initCompleted && viewPagerListener != null && getChildCount() > 0) {
            initCompleted = true;
            View first = getChildAt(0);
            selectedPosition = getPosition(first);
            viewPagerListener.onInitComplete(first, selectedPosition);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View snapView = snapHelper.findSnapView(this);
        int position = snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
        if (viewPagerListener != null) {
            viewPagerListener.onScroll(state, position, snapView);
        }
        if (state != RecyclerView.SCROLL_STATE_IDLE || snapView == null) {
            return;
        }
        if (position != selectedPosition || autoScroll) {
            selectedPosition = position;
            if (viewPagerListener != null) {
                viewPagerListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
        autoScroll = false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /** Pages that attach (about to show) and detach. */
    public interface OnPreRenderListener {

        void onPreRend(View itemView, int position);

        void onDetach(View itemView, int position);
    }
}
