/*
 * Broadcasts a Boolean on the "is_need_finish_other_activity" LiveEventBus channel. Each owner
 * registered through observeFinishActivity finishes when it receives true.
 */
package com.draremex.academy.utils;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class LogOffBusUtil {

    public static void postFinishActivity(Boolean isNeedFinish) {
        LiveEventBus.get("is_need_finish_other_activity").post(isNeedFinish);
    }

    public static void observeFinishActivity(LifecycleOwner lifecycleOwner) {
        // The observer is bound to the owner's lifecycle. The cast requires the owner to be an
        // Activity. A posted false is received but does nothing.
        LiveEventBus.get("is_need_finish_other_activity", Boolean.class).observe(lifecycleOwner, (Boolean receiver) -> {
            if (receiver) {
                ((Activity) lifecycleOwner).finish();
            }
        });
    }
}
