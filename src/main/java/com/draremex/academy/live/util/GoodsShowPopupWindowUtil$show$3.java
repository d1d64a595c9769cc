package com.draremex.academy.live.util;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.jvm.functions.Function1;

/**
 * Buy button handler. It passes BUY_CLICKED to the caller but leaves the popup and countdown as
 * they are.
 */
final class GoodsShowPopupWindowUtil$show$3 implements android.view.View.OnClickListener {

    final Function1 $action;

    GoodsShowPopupWindowUtil$show$3(Function1 action) {
        $action = action;
    }

	@Override
	@Instrumented
	public final void onClick(View view) {
		VdsAgent.onClick(this, view);
		Function1 action = $action;
		action.invoke(GoodsShowPopupWindowUtil.BUY_CLICKED);
	}
}
