package com.draremex.academy.live.util;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Close icon handler. It only dismisses the popup: the countdown keeps running and the action is
 * not called.
 */
final class GoodsShowPopupWindowUtil$show$1 implements android.view.View.OnClickListener {

    public static final GoodsShowPopupWindowUtil$show$1 INSTANCE = new GoodsShowPopupWindowUtil$show$1();

    GoodsShowPopupWindowUtil$show$1() {
    }

	@Override
	@Instrumented
	public final void onClick(View view) {
		VdsAgent.onClick(this, view);
		GoodsShowPopupWindowUtil.INSTANCE.dismiss();
	}
}
