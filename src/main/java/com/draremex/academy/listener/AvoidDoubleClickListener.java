/*
 * Click listener base that reports every click to VdsAgent, then passes it to onSingleClick only
 * if more than one second has gone by since the last click it passed on.
 */
package com.draremex.academy.listener;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

public abstract class AvoidDoubleClickListener implements View.OnClickListener{
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The first click always passes, because lastClickTime starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
