package com.draremex.academy.course.ui

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import unnamed.RouteBuilder
import unnamed.RouteNavigator

internal class AgreementClickListener(private val outer: ActiveAgreementObserver, private val activeAgreementUrl: String?) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // context!! throws if the fragment has no context at click time. A null URL is forwarded
        // as is.
        val routeBuilder = RouteBuilder(outer.fragment.context!!, "/common/webView")
        routeBuilder.withString("WEB_URL", activeAgreementUrl)
        routeBuilder.withInt("FROM", 2)
        routeBuilder.withString("WEB_TITLE", "激活协议")
        RouteNavigator.navigate(routeBuilder)
    }
}
