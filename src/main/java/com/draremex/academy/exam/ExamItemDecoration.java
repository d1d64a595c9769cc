/*
 * Sets the spacing around each cell of an exam-item grid in a RecyclerView. Each side's offset
 * comes from the item's adapter position taken modulo the column count. The header flag changes
 * which outer edge gets the full spacing, and it also enables special cases for ExamContinueView
 * and for positions 1 and 2. getItemOffsets reads the flag on every layout pass, so setHasHeader
 * only takes effect on the next layout.
 */
package com.draremex.academy.exam;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.utils.DimentionUtils;

public class ExamItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacing;
    private int mColumnCount;
    /**
     * Starts false, so the plain grid rules apply until setHasHeader(true) is called.
     */
    private boolean hasHeader;
    public ExamItemDecoration(int spacing, int columnCount) {
        mSpacing = spacing;
        mColumnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader) {
            // Only the first row gets top spacing; every row gets full bottom spacing, so each gap
            // between rows is one spacing wide.
            outRect.top = position < mColumnCount ? mSpacing : 0;
            // With 3 columns and spacing 20: position 2 gives (2+1)%3==0, so left is 20 and right
            // is 10; position 3 gives 4%3==1, so left is 10 and right is 20. A column count of 0
            // throws ArithmeticException from the modulo.
            outRect.left = (position + 1) %mColumnCount == 0 ? mSpacing : mSpacing /2;
            outRect.right = (position + 1) %mColumnCount == 1 ? mSpacing : mSpacing /2;
            outRect.bottom = mSpacing;
            // ExamContinueView gets no offsets at all; this check overrides the values set above.
            if (view instanceof ExamContinueView) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            }
            // This runs after the ExamContinueView reset, so positions 1 and 2 get an 8dp top even
            // if they are that view.
            if (position == 1 || position == 2) {
                outRect.top = DimentionUtils.convertDpToPx(8);
            }
        } else {
            outRect.top = position < mColumnCount ? mSpacing : 0;
            // Without a header, with 3 columns and spacing 20: position 0 gets left 20 and right
            // 10, position 1 gets 10 and 10, position 2 gets 10 and 20. Outer edges are full and
            // each inner gap sums to 20. With one column, (p+1)%1 is always 0, so left is 10 and
            // right is 20.
            outRect.left = (position + 1) %mColumnCount == 1 ? mSpacing : mSpacing /2;
            outRect.right = (position + 1) %mColumnCount == 0 ? mSpacing : mSpacing /2;
            outRect.bottom = mSpacing;
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
