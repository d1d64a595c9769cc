/*
 * Carries the refund details as one object that callers fill through its setters before it is
 * sent; of all its fields, only the two courier numbers can be read back through getters.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The refund path filled in: the bank account the money goes to, courier numbers of the returned
 * materials and invoice, for goods of an order.
 */
public class AddRefundRoadData implements Serializable {

    private String orderNo;
    /**
     * setGoodsIds keeps the caller's list itself, not a copy, so later changes to that list show
     * here too.
     */
    private List<Integer> goodsIds;
    private String accountName;
    private String bankName;
    private String openBankName;
    private String bankCardNo;
    private String dataCourierNo;
    private String invoiceCourierNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    /**
     * The courier numbers are the only fields with getters, so code can check or change them after
     * the rest is set.
     */
    public String getDataCourierNo() {
        return dataCourierNo;
    }

    public void setDataCourierNo(String dataCourierNo) {
        this.dataCourierNo = dataCourierNo;
    }

    public String getInvoiceCourierNo() {
        return invoiceCourierNo;
    }

    public void setInvoiceCourierNo(String invoiceCourierNo) {
        this.invoiceCourierNo = invoiceCourierNo;
    }
}
