package com.draremex.academy.live.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.draremex.academy.utils.TimeUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown that rewrites the buy label each second and hides the popup when time runs out.
 */
public final class GoodsShowPopupWindowUtil$show$2 extends CountDownTimer {

    final Function1 $action;
    final LiveMsg $liveMsg;

    GoodsShowPopupWindowUtil$show$2(Function1 action, LiveMsg liveMsg, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        $action = action;
        $liveMsg = liveMsg;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reads the static binding, so it updates whichever popup show() created most recently.
        TextView textView = GoodsShowPopupWindowUtil.binding.title;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvBuy");
        StringBuilder builder = new StringBuilder("立即购买 ");
        builder.append(TimeUtils.getMinuteSTime(millisUntilFinished));
        textView.setText((CharSequence)builder.toString());
    }

    @Override
    public void onFinish() {
        // The timer is cleared before dismissing, and the caller is told HID_GOODS_VIEW only after
        // the popup is gone.
        GoodsShowPopupWindowUtil.INSTANCE.resetGoodsCountDownTimer();
        GoodsShowPopupWindowUtil.INSTANCE.dismiss();
        Function1 action = $action;
        action.invoke(GoodsShowPopupWindowUtil.HID_GOODS_VIEW);
    }
}
