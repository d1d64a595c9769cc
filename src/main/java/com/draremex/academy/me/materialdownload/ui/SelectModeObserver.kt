/*
 * Swaps the header's right action and the bottom bar whenever the select-mode flag changes.
 * Outside select mode the right text enters selection and the bar is hidden; in select mode it
 * becomes cancel and the bar is shown.
 */
package com.draremex.academy.me.materialdownload.ui

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.growingio.android.sdk.autoburry.VdsAgent

import unnamed.R

class SelectModeObserver(
        val activity: MaterialDownloadActivity
) : Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        if (!b) {
            // Each listener receives this observer so it can reach the activity.
            activity.header?.setRightText(
                    activity.resources.getString(R.string.material_switch_download_mode),
                    EnterSelectModeListener(this)
            )
            val bottomLayout = activity.findViewById<LinearLayout>(R.id.ll_bottom)
            // Each visibility change is also reported to VdsAgent.
            bottomLayout.visibility = View.GONE
            VdsAgent.onSetViewVisibility(bottomLayout, View.GONE)
        } else {
            activity.header?.setRightText(
                    activity.resources.getString(R.string.cancel),
                    ExitSelectModeListener(this)
            )
            val bottomLayout = activity.findViewById<LinearLayout>(R.id.ll_bottom)
            bottomLayout.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(bottomLayout, View.VISIBLE)
        }
    }

}
