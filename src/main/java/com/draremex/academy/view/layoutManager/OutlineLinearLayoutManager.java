/*
 * A linear layout manager whose smooth scrolling uses OutlineLinearSmoothScroller, so a
 * programmatic smooth scroll brings the target row's start to the list's start. The constructors
 * only forward to LinearLayoutManager, and all layout behaviour is inherited.
 */
package com.draremex.academy.view.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OutlineLinearLayoutManager extends LinearLayoutManager {


    public OutlineLinearLayoutManager(Context context) {
        super(context);
    }

    public OutlineLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OutlineLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is built on each call from the RecyclerView's context, and
        // startSmoothScroll stops any smooth scroll already running.
        OutlineLinearSmoothScroller smoothScroller = new OutlineLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
