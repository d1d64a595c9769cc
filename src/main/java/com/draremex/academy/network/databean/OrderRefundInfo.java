/*
 * Holds the outcome of a refund check, the result text and the amount to refund as a float, both
 * stored as set without any validation.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class OrderRefundInfo implements Serializable{
    private String checkResult;
    private float needRefundAmout;
    public String getCheckResult() {
        return checkResult;
    }
    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
    public float getNeedRefundAmout() {
        return needRefundAmout;
    }
    public void setNeedRefundAmout(float needRefundAmout) {
        this.needRefundAmout = needRefundAmout;
    }
}
