/*
 * On tap, switches the view model into select mode and hides the header's left control;
 * ExitSelectModeListener undoes both.
 */
package com.draremex.academy.me.materialdownload.ui

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class EnterSelectModeListener(
    private val observer: SelectModeObserver
): View.OnClickListener {
    @Instrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        observer.activity.viewModel.changeSelectMode(true)
        observer.activity.header?.setLeftVisible(false)
    }
}
