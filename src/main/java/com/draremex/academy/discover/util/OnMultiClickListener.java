package com.draremex.academy.discover.util;

import android.view.View;

/** A click listener that takes one click and ignores further clicks within {@link #MIN_CLICK_DELAY_TIME} ms. */
public abstract class OnMultiClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    /** The click, unless it came too soon after the last one. */
    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
