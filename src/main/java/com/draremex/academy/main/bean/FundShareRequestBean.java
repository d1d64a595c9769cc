/*
 * Request bean that holds a child order number, a customer id and a periods string. platformType
 * and tradeType come pre-filled as ANDROID and H5_PAGE_URL, so callers only need to set the first
 * three.
 */
package com.draremex.academy.main.bean;

public class FundShareRequestBean {
    private String childOrderNo;
    private long customerId;
    private String periods;
    /**
     * Both defaults stay in effect unless a setter overwrites them; customerId is a long and reads
     * 0 when never set.
     */
    private String platformType = "ANDROID";
    private String tradeType = "H5_PAGE_URL";

    public String getChildOrderNo() {
        return childOrderNo;
    }

    public void setChildOrderNo(String childOrderNo) {
        this.childOrderNo = childOrderNo;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
