/*
 * Sets spacing for grid items from their adapter position: each item gets `space` above it except
 * in the first row, and items counted as the last row get a fixed bottom inset. Left and right
 * insets are set only when the column count is not 3, split so that every column gives up the same
 * width.
 */
package com.draremex.academy.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：网格图片间距，这里列数默认为3，可以设置<br>
 */
public class GridImageItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLUMN = 3;

    private int space;
    private int column;

    public GridImageItemDecoration(int space) {
        this(space, DEFAULT_COLUMN);
    }

    public GridImageItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        int position = parent.getChildLayoutPosition(view);
        int itemCount = state.getItemCount();

        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        if (isLastRow(position, itemCount)) {
            outRect.bottom = 5;
        }

        if (column != DEFAULT_COLUMN) {
            // For column 4 and space 12, shouldPadding is 9, so position 0 gets left 0 and right
            // 9, position 1 gets left 3 and right 6, and position 3 gets left 9 and right 0; every
            // item loses 9 in total.
            float shouldPadding = (column - 1) * space * 1.0f / column;
            outRect.left = (int) (position % column * (space - shouldPadding));
            outRect.right = (int) (shouldPadding - position % column * (space - shouldPadding));
        }
    }

    boolean isFirstRow(int position) {
        return position < column;
    }

    boolean isLastRow(int position, int itemCount) {
        // True for the final `column` positions; with 6 items and 3 columns, that is positions 3,
        // 4 and 5.
        return itemCount - position <= column;
    }

    boolean isFirstColumn(int position) {
        return position % column == 0;
    }

    boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    boolean isEndColumn(int position) {
        return isFirstColumn(position + 1);
    }

    boolean isNearEndColumn(int position) {
        return isEndColumn(position + 1);
    }
}
