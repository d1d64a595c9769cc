/*
 * Handles the reply to the tip-status request sent by OrderResetApplyActivity: when the returned
 * status is 1 and the screen is still open, it shows a ReBuildHintDialog. Failures are ignored, so
 * the form stays usable.
 */
package com.draremex.academy.order.apply;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderTipStatus;
import com.draremex.academy.view.dialog.ReBuildHintDialog;

class OrderTipStatusCallBack extends HxJsonCallBack<OrderTipStatus> {
    /**
     * Used both to check isFinish() on mActivity and to finish the screen from the dialog.
     */
    final OrderResetApplyActivity orderActivity;

    OrderTipStatusCallBack(OrderResetApplyActivity orderActivity, Context activity) {
        super(activity);
        this.orderActivity = orderActivity;
    }

    @Override
    public void onSuccess(LzyResponse<OrderTipStatus> response) {
        if (orderActivity.mActivity.isFinish()) {
            return;
        }
        if (response != null && response.getData() != null && response.getData().getStatus() == 1) {
            ReBuildHintDialog dialog = new ReBuildHintDialog(orderActivity);
            // The back key closes the dialog and the whole application screen together; other keys
            // go on as usual.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog1.dismiss();
                    orderActivity.finish();
                    return true;
                } else {
                    return false;
                }
            });
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    public void onFail(Throwable e) {
    }
}
