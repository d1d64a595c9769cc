/*
 * Fixed source labels for the payment-result page and the My page.
 */
package com.draremex.academy.me.materialdownload.analyze;

public final class BuryingPointUtilKt {
    public static final String FROM_PAY_RESULT = "支付结果页";
    public static final String FROM_MY = "我的";
}
