/*
 * Opens the agreement URL in the app's web-view route when the agreement dialog's button is
 * tapped. The URL, a FROM value of 2 and a fixed title travel as extras.
 */
package com.draremex.academy.course.ui

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.Router

internal class AgreementClickListener(private val outer: ActiveAgreementObserver, private val activeAgreementUrl: String?) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The context is force-unwrapped, so a tap after the fragment detaches throws.
        val routeBuilder = DefaultUriRequest(outer.fragment.context!!, "/common/webView")
        routeBuilder.putExtra("WEB_URL", activeAgreementUrl)
        routeBuilder.putExtra("FROM", 2)
        routeBuilder.putExtra("WEB_TITLE", "激活协议")
        Router.startUri(routeBuilder)
    }
}
