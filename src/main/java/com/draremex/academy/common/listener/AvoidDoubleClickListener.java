/*
 * Forwards a click to onSingleClick only when more than a second has passed since the last
 * forwarded click.
 */
package com.draremex.academy.common.listener;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

public abstract class AvoidDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so clicks at t, t+900 and t+1100 ms
        // forward the first and the third.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
