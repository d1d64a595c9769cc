/*
 * Item decoration for a staggered grid. It splits a dp gap between neighbouring columns using each
 * item's span index, and puts a full gap under every item; the context is kept only to convert dp
 * to pixels.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private float interval;
    private Context context;

    public StaggeredDividerItemDecoration(Context context, float interval,
                                          int spanCount) {
        this.context = context;
        this.interval = interval;
        this.spanCount = spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The span index is the column the layout manager placed this item in, not its adapter
        // position.
        int pos = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        //把dp转换为px，用来作为item的间距
        int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics());
        //列数为2的时候,两条列，索引为偶数的item在左列，索引为奇数的在右列
        if (pos % spanCount == 0) {
            // 左列只设置右偏移量
            outRect.right = distance / 2;
        } else {
            // 右列只设置左偏移量
            outRect.left = distance / 2;
        }
        // 各列设置相同的下偏移量
        outRect.bottom = distance;
    }
}
