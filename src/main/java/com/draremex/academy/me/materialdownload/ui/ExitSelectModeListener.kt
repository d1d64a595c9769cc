/*
 * On tap, leaves select mode and resets the selection: the view model's mode and select-all flags,
 * a false select-all event on the bus, the checkbox and the cached selection state, then shows the
 * header's left control again.
 */
package com.draremex.academy.me.materialdownload.ui

import android.view.View
import android.widget.CheckBox

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.jeremyliao.liveeventbus.LiveEventBus

import unnamed.R

class ExitSelectModeListener(
        val observer: SelectModeObserver
) : View.OnClickListener {

     @Instrumented
     override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        observer.activity.viewModel.changeSelectMode(false)
        observer.activity.viewModel.changeSelectAll(false)
        LiveEventBus.get<Boolean>("material_download_selected_all").post(false)
        observer.activity.findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
        observer.activity.viewModel.clearCacheDataSelectStatus()
        observer.activity.header?.setLeftVisible(true)
    }

}
