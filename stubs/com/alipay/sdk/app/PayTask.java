package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task. No payment can be made here (no Alipay app, no Alipay
 * server), so every payment answers result status {@value #STATUS_CANCELLED}, "cancelled by the
 * user": the order stays unpaid. Only a test may set another status, with
 * {@link #setResultStatusForTesting}.
 */
public class PayTask {

    /** Result status of a payment cancelled by the user. */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatus = STATUS_CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result status that the next payments answer. */
    public static void setResultStatusForTesting(String status) {
        resultStatus = status;
    }

    /** Pays the order; answers the result as {@code resultStatus}, {@code result} and {@code memo}. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /** Pays the order; answers the result as {@code resultStatus={..};memo={..};result={..}}. */
    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
