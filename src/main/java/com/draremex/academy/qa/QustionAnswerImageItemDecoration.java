/*
 * Adds mSpace pixels to the right of every RecyclerView item except the last, counted over the
 * whole adapter; with 3 items, position 2 gives (2 + 1) % 3 = 0, so it gets no space, while
 * positions 0 and 1 do.
 */
package com.draremex.academy.qa;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class QustionAnswerImageItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public QustionAnswerImageItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = state.getItemCount();

        int mod = (parent.getChildAdapterPosition(view) + 1) % itemCount;
        // 最后一个item右侧不留间距
        if (mod != 0) {
            outRect.right = mSpace;
        }
    }
}
