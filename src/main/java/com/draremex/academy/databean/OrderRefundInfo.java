/*
 * Holds the result of a refund check as a string, plus the amount to refund as a float.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class OrderRefundInfo implements Serializable{

    private String checkResult;  // 校验结果
    /**
     * As a float, this field stores values such as 0.1 inexactly.
     */
    private float needRefundAmout;  // 需要退款的金额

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
