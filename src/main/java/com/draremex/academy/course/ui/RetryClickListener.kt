/*
 * When the error screen's retry button is tapped, reruns the active-agreement request through the
 * fragment that the observer holds.
 */
package com.draremex.academy.course.ui

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class RetryClickListener(private val outer: ActiveAgreementObserver) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        outer.fragment.requestActiveAgreement()
    }
}
