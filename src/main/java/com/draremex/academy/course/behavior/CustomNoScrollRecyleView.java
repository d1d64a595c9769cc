package com.draremex.academy.course.behavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Inner list of a course stage row: measures itself tall enough for all its items and does not
 * scroll on its own, so the outer list does all the scrolling.
 */
public class CustomNoScrollRecyleView extends RecyclerView {

    public CustomNoScrollRecyleView(Context context) {
        this(context, null);
    }

    public CustomNoScrollRecyleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNoScrollRecyleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Unbounded height: every item is laid out, so there is nothing left to scroll.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
