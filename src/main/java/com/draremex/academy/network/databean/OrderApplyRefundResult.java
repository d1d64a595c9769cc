package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The audit of a refund: result (0 passed), money refunded, date (epoch milliseconds as text),
 * reason, and whether a protocol has to be signed (1).
 */
public class OrderApplyRefundResult implements Serializable {

    private int auditResult;
    private float refundMoney;
    private String refundDate;
    private String reason;
    private int hasProtocol;

    public int getAuditResult() {
        return auditResult;
    }

    public float getRefundMoney() {
        return refundMoney;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getReason() {
        return reason;
    }

    public int getHasProtocol() {
        return hasProtocol;
    }
}
