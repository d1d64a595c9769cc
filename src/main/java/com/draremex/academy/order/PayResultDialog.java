/*
 * Shows a non-cancelable dialog with an icon and a text for a payment outcome; setPayResult
 * switches both between the success and failure variants.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.academy.utils.PayUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

//支付结果
public class PayResultDialog extends Dialog {
    ImageView iv;
    TextView tv;

    public PayResultDialog(Context context) {
        super(context, R.style.loading_dialog);
        init();
    }

    /**
     * Applies the loading_dialog style whatever theme argument is given.
     */
    public PayResultDialog(Context context, int theme) {
        super(context, R.style.loading_dialog);
        init();
    }

    protected PayResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_pay_result, null);
        iv = view.findViewById(R.id.iv);
        tv = view.findViewById(R.id.tv);

        // init runs after every constructor, so this overrides any cancelable flag passed to the
        // protected constructor.
        setCancelable(false);
        // 设置内容布局
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }




    //PayResult支付结果
    public void setPayResult(PayUtils.PayResult payResult) {
        // Any result other than success, including null, shows the failure icon and text.
        if (payResult == PayUtils.PayResult.success) {
            iv.setImageResource(R.drawable.pay_success);
            tv.setText("支付成功");
        } else {
            iv.setImageResource(R.drawable.pay_fail);
            tv.setText("支付失败");
        }
    }
}
