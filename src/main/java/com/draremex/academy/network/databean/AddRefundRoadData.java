package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The refund path filled in: courier numbers of the returned materials and invoice, for goods of an
 * order.
 */
public class AddRefundRoadData implements Serializable {

    private String orderNo;
    private List<Integer> goodsIds;
    private String dataCourierNo;
    private String invoiceCourierNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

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
