package com.chinaums.pay.unifypay;

import android.content.Context;

/**
 * Stand-in for the ChinaUMS unified-pay plugin, which hands an order to a wallet app (WeChat, Alipay)
 * through ChinaUMS. No wallet app or ChinaUMS server is there, so a payment goes nowhere and the
 * order stays unpaid.
 */
public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void pay(UnifyPayRequest request) {
    }
}
