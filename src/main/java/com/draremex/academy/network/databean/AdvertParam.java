package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The parameters of an advert click or order report: advert, position code, category, user and
 * order number.
 */
public class AdvertParam implements Serializable {

    private int adInfoId;
    private String adPositionCode;
    private int categoryId;
    private long customerId;
    private String orderNo;

    public void setAdInfoId(int adInfoId) {
        this.adInfoId = adInfoId;
    }

    public void setAdPositionCode(String adPositionCode) {
        this.adPositionCode = adPositionCode;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
