/*
 * Draws a plain line of the given height in pixels and colour between the items of a linear list:
 * below each item in a vertical list and right of it in a horizontal one, with none after the last
 * item. getItemOffsets reserves the gap and onDraw fills that same gap, so the two must agree on
 * which items count as last.
 */
package com.draremex.academy.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a linear list: a line of the given height (px) and colour after each item but the
 * last, below it in a vertical list and right of it in a horizontal one.
 */
public class CustomRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other value is refused here, so the draw code only needs to test for VERTICAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child that is being removed reports NO_POSITION (-1), so it still gets a gap, unless
        // the adapter is empty, where -1 also equals the last index.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter no item counts as last, so every item gets a gap.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        if (last) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line is drawn under the items, in the space getItemOffsets left free.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starting below the bottom margin puts the line right in the reserved gap: a
                // child bottom of 200 with a margin of 8 and a height of 2 fills 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // The horizontal line starts at the right edge plus the right margin, mirroring
                // the vertical case.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
