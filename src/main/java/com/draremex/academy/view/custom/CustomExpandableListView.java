/*
 * An ExpandableListView that changes only measurement, asking for as much height as its group and
 * child rows need instead of the height its parent offers.
 */
package com.draremex.academy.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This constructor form exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Measure with a very large AT_MOST height so all rows show when nested in a scroll view.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec reserves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

}
