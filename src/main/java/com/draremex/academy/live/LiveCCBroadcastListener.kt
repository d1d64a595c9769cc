/*
 * Implements BroadcastListener by writing each broadcast content string to the error log, with no
 * other effect.
 */
package com.draremex.academy.live

import com.draremex.academy.utils.Ln
import unnamed.BroadcastListener

internal class LiveCCBroadcastListener : BroadcastListener {

    override fun onBroadcasted(content: String) {
        Ln.e("wfs_cc::onBroadcasted $content")
    }
}
