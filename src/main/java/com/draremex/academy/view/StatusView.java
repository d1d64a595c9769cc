package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.utils.statusbar.StatusBarUtil;

/**
 * Stands in the layout where the status bar lies over a screen drawn behind it: as tall as the
 * status bar, full width, so the content below starts under the bar. Its background and alpha
 * (screens fade it in as the page scrolls) colour the bar.
 */
public class StatusView extends View {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), StatusBarUtil.getStatusBarHeight(getContext()));
    }
}
