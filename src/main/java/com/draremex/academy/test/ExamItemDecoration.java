/*
 * Spaces out the cells of a grid-style RecyclerView. Each item gets a full gap below, a full gap
 * above if it is in the first row, and a full or half gap at each side. The side gaps depend on
 * its column, taken as the adapter position plus one, modulo the column count. A header flag, set
 * after construction, mirrors the side rule and gives special treatment to an ExamContinueView and
 * to positions 1 and 2.
 */
package com.draremex.academy.test;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;

public class ExamItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int mColumnCount;
    private boolean hasHeader;

    /**
     * columnCount must be nonzero, since every offset takes a remainder by it; spacing goes
     * straight into the Rect as pixels.
     */
    public ExamItemDecoration(int spacing, int columnCount) {
        mSpacing = spacing;
        mColumnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        if (hasHeader) {
            outRect.top = itemPosition < mColumnCount ? mSpacing : 0;
            // Example with 3 columns and spacing 20: position 0 gives (0+1)%3=1, so right is 20
            // and left 10; position 2 gives 0, so left is 20 and right 10.
            outRect.left = (itemPosition + 1) % mColumnCount == 0 ? mSpacing : mSpacing / 2;
            outRect.right = (itemPosition + 1) % mColumnCount == 1 ? mSpacing : mSpacing / 2;
            outRect.bottom = mSpacing;
            // The continue row takes no offsets at all, overriding everything set above.
            if (view instanceof ExamContinueView)
                outRect.top = outRect.bottom = outRect.right = outRect.left = 0;
            // Positions 1 and 2 get a fixed 8dp top gap instead of the first-row spacing.
            if (itemPosition == 1 || itemPosition == 2) {
                outRect.top = DimentionUtils.convertDpToPx(8);
            }
        } else {
            outRect.top = itemPosition < mColumnCount ? mSpacing : 0;
            // Example with 3 columns and spacing 20: position 0 gets left 20 and right 10,
            // position 1 gets 10 on each side, and position 2 gets left 10 and right 20.
            outRect.left = (itemPosition + 1) % mColumnCount == 1 ? mSpacing : mSpacing / 2;
            outRect.right = (itemPosition + 1) % mColumnCount == 0 ? mSpacing : mSpacing / 2;
            outRect.bottom = mSpacing;
        }

    }

    /**
     * Read on each offset pass, so a change applies the next time offsets are computed.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
