package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment control. No payment can be made here, so a payment started from
 * an activity ends at once as cancelled: {@link UPPayActivity} gives that activity the result
 * {@code pay_result} = {@value #RESULT_CANCEL} through {@code onActivityResult}, and the order stays
 * unpaid. Only a test may set another result, with {@link #setPayResultForTesting}.
 */
public class UPPayAssistEx {

    /** Request code under which the result comes back. */
    public static final int REQUEST_CODE = 10;
    /** Result of a cancelled payment. */
    public static final String RESULT_CANCEL = "cancel";
    /** Answer of {@link #startPay}: the payment screen was started. */
    public static final int PLUGIN_VALID = 0;
    /** Answer of {@link #startPay}: no payment screen can be started from a context that is no activity. */
    public static final int PLUGIN_NOT_FOUND = -1;

    private static volatile String payResult = RESULT_CANCEL;

    /** For tests only: the {@code pay_result} that the next payments end with. */
    public static void setPayResultForTesting(String result) {
        payResult = result;
    }

    static String getPayResult() {
        return payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(context, UPPayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
