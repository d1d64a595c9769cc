/*
 * Extends the vlayout VirtualLayoutManager so that any Exception thrown while detaching and
 * scrapping attached views is printed and swallowed rather than propagated. The three constructors
 * only forward to the matching superclass constructors.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public class CatchExceptionLayoutManager extends VirtualLayoutManager {
    public CatchExceptionLayoutManager(@NonNull Context context) {
        super(context);
    }

    public CatchExceptionLayoutManager(@NonNull Context context, int orientation) {
        super(context, orientation);
    }

    public CatchExceptionLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        // A failure here is only written to the stack trace, and layout goes on; callers get no
        // signal that scrapping failed.
        try {
            super.detachAndScrapAttachedViews(recycler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
