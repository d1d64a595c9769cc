/*
 * Carries a province id, a city id and an order goods record id through plain accessors with no
 * checks; each reads 0 until set.
 */
package com.draremex.academy.network.databean;

public class RebuildSaveAddressBean {

    private int cityId;
    /**
     * Held as a long, unlike the int province and city ids.
     */
    private long orderGoodsRecordId;
    private int provinceId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getOrderGoodsRecordId() {
        return orderGoodsRecordId;
    }

    public void setOrderGoodsRecordId(long orderGoodsRecordId) {
        this.orderGoodsRecordId = orderGoodsRecordId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
