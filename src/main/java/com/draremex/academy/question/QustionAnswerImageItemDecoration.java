package com.draremex.academy.question;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 答疑图片间距
 * @Description 答疑图片间距
 */
public class QustionAnswerImageItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public QustionAnswerImageItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With a span count of 3, positions 2, 5, 8 give (position + 1) % 3 == 0 and get no right
        // gap. Every other position gets mSpace on the right.
        int columnCount = state.getItemCount();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            columnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int columnIndex = (parent.getChildAdapterPosition(view) + 1) % columnCount;
        if(columnIndex != 0){
            outRect.right = mSpace;
        }
    }

}
