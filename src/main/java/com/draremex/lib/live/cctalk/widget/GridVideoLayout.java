/*
 * Arranges child views in a square grid of equal cells, each cell scaled to one fixed
 * height-to-width ratio, and centres the grid inside the padding. onMeasure removes padding from
 * the specs and hands them to measureChildrenWithMargins, which picks the grid size, stores it in
 * rowCount and columnCount, and measures every non-gone child with the same cell spec. onLayout
 * then reads those stored counts and the children's measured sizes to place each child, so a
 * measure pass must come before layout.
 */
package com.draremex.lib.live.cctalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class GridVideoLayout extends ViewGroup {
    /**
     * Written only during measuring and read in onLayout; zero until the first measure with
     * children.
     */
    private int columnCount;
    /**
     * Cell height divided by cell width; every cell is shrunk on one side to match it.
     */
    private double goldenRatio;
    private int rowCount;

    public GridVideoLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.goldenRatio = 0.735294117647d;
    }

    public GridVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.goldenRatio = 0.735294117647d;
    }

    public GridVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.goldenRatio = 0.735294117647d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        // Children are measured against the space inside the padding; adjust clamps each size at
        // zero.
        measureChildrenWithMargins(adjust(widthMeasureSpec, -hPadding), adjust(heightMeasureSpec, -vPadding));
        // The view takes the full size it was offered, raised to at least its padding, and keeps
        // each incoming mode.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(widthMeasureSpec), hPadding), MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec), vPadding), MeasureSpec.getMode(heightMeasureSpec)));
    }

    private final void measureChildrenWithMargins(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        double sqrt = Math.sqrt((double) childCount);
        // Rows and columns are both the ceiling of the square root, so 5 children give sqrt 2.24,
        // a 3 by 3 grid, and 4 cells stay empty.
        int gridSize = (int) Math.ceil(sqrt);
        this.rowCount = gridSize;
        this.columnCount = gridSize;
        int width = MeasureSpec.getSize(widthMeasureSpec) / this.columnCount;
        int height = MeasureSpec.getSize(heightMeasureSpec) / this.rowCount;
        // Shrink one side of the cell so it keeps the fixed aspect ratio
        if (((double) height) > ((double) width) * this.goldenRatio) {
            // Example: 900 by 900 inner space with a 3 by 3 grid gives 300 by 300 cells; 300
            // exceeds 300 times the ratio (about 220.6), so height becomes 221.
            height = MathKt.roundToInt(((double) width) * this.goldenRatio);
        } else {
            // Otherwise the cell is too wide for the ratio, so width is derived from height
            // instead.
            width = MathKt.roundToInt(((double) height) / this.goldenRatio);
        }
        // The parent's mode is passed through unchanged to the child specs.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.getMode(widthMeasureSpec));
        int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(height), MeasureSpec.getMode(heightMeasureSpec));
        int childCount2 = getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View c = getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(c, "c");
            if (c.getVisibility() != View.GONE) {
                c.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    /**
     * Example: size 100 with delta -120 gives size 0 rather than a negative size.
     */
    private final int adjust(int measureSpec, int delta) {
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(measureSpec) + delta), MeasureSpec.getMode(measureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() <= 0) {
            return;
        }
        int parentWidth = getRight() - getLeft();
        int parentHeight = getBottom() - getTop();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int first = 0;
        // The scan stops at the last child even if it is gone, so the index is always valid.
        while (first < getChildCount() - 1 && getChildAt(first).getVisibility() == View.GONE) {
            first++;
        }
        View child = getChildAt(first);
        Intrinsics.checkNotNullExpressionValue(child, "child");
        // Every visible child gets the same spec, so the first visible child's measured size
        // stands for every cell. Half of the leftover space goes on each side to centre the grid.
        int extraWidth = (((parentWidth - (child.getMeasuredWidth() * this.columnCount)) - paddingLeft) - getPaddingRight()) / 2;
        int extraHeight = (((parentHeight - (child.getMeasuredHeight() * this.rowCount)) - paddingTop) - getPaddingBottom()) / 2;
        int left = extraWidth + paddingLeft;
        int top = extraHeight + paddingTop;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View c = getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(c, "c");
            if (c.getVisibility() != View.GONE) {
                // Cells follow the child index including gone children, so a gone child leaves its
                // cell empty; with 3 columns, index 4 lands in column 1, row 1.
                int cLeft = (i % this.columnCount) * c.getMeasuredWidth();
                int cTop = (i / this.columnCount) * c.getMeasuredHeight();
                int newCLeft = cLeft + left;
                int newCTop = cTop + top;
                c.layout(newCLeft, newCTop, c.getMeasuredWidth() + newCLeft, c.getMeasuredHeight() + newCTop);
            }
        }
    }
}
