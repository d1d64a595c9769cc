/*
 * Starts the UnionPay payment control for a transaction number and reports its outcome over
 * EventBus. startUnionPay puts the "tn" and "orderId" extras in an intent; onCreate reads them,
 * keeps orderId in a field and calls UPPayAssistEx.startPay with a mode string chosen by the
 * release flag. onActivityResult then reads the control's "pay_result" string, posts the matching
 * events and closes the screen.
 */
package com.draremex.academy.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.utils.AnalyzeUtils;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

public class UnionPayResultActivity extends Activity {

    long orderId ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        // -1 when the caller gave no orderId extra.
        orderId = getIntent().getLongExtra("orderId",-1L);
        String timeServer = BaseContanst.getInstance().isRelease()? "00":"01";
        UPPayAssistEx.startPay(this, null, null, tn, timeServer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data no event is posted; the screen just closes.
        if (data == null) {
            finish();
            return;
        }
        String msg = "";
            /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
             */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            // A missing orderId (-1) is sent as 0.
            EventBus.getDefault().post(new PaySuccessEvent(orderId == -1 ? 0 : orderId));
            EventBus.getDefault().post(new RefreshOrderEvent(true));
            msg = "银联闪付支付成功";
            AnalyzeUtils.event(msg);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            EventBus.getDefault().post(new PayFailEvent(msg));
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            EventBus.getDefault().post(new PayFailEvent(msg));
        }
        // Any other result string posts nothing but still closes the screen.
        finish();
    }

    public static void startUnionPay(Context context,String tn,long orderId){
        Intent intent = new Intent(context,UnionPayResultActivity.class);
        intent.putExtra("tn",tn);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

}
