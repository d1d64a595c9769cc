package com.chinaums.pay.unifypay;

/**
 * Stand-in for the ChinaUMS unified-pay request: the payment channel and the order's transaction
 * number.
 */
public class UnifyPayRequest {

    public String channel;
    public String tn;
}
