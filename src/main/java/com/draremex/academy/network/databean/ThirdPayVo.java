/*
 * Groups the parameters of several payment providers in one object for a single order. Only
 * orderId, alipayParamStr and tn have setters. The WeChat Pay fields have none and keep whatever
 * values the object was read with.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Payment parameters of one order for the third-party apps: WeChat Pay (appId, partnerId,
prepayId, packages, nonceStr, timestamp, sign), Alipay (alipayParamStr) and UnionPay (tn).
 */
public class ThirdPayVo implements Serializable {

    private long orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a Java keyword, so it cannot be the name of a field.
     */
    private String packages;
    private String nonceStr;
    /**
     * Kept as a String, so no numeric parsing or conversion happens in this class.
     */
    private String timestamp;
    private String sign;
    private String alipayParamStr;
    private String tn;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackages() {
        return packages;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAlipayParamStr() {
        return alipayParamStr;
    }

    public void setAlipayParamStr(String alipayParamStr) {
        this.alipayParamStr = alipayParamStr;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
