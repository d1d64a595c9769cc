/*
 * On click, reports the tap to the analytics SDK and posts a SelectTabEvent with index 0 on the
 * default EventBus.
 */
package com.draremex.academy.course.ui

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.draremex.academy.event.SelectTabEvent
import org.greenrobot.eventbus.EventBus

internal object NoDataClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        EventBus.getDefault().post(SelectTabEvent(0))
    }
}
