/*
 * Carries one item of an order between the network layer and the screens: its shipping sheet,
 * goods and order-line records, refund and rebuild states, its province and city, and the general
 * refund application. There is no logic beyond getters and setters, so each field keeps the last
 * value set, and every reference field stays null until set. It implements Serializable, so it can
 * be passed whole wherever Java serialization is used, as long as the nested objects it holds can
 * be serialized too.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class OrderGoodsInfoVo implements Serializable{
    private OrderExpressSheetVo expressSheet;
    private GoodsVo goodsInfo;
    private OrderGoodsVo orderGoods;
    private Integer refundStatus;//商品退款状态（1、可退2、不可退)
    /**
     * Like the other Integer fields here, this stays null until set, so unboxing it to an int
     * without a null check throws NullPointerException.
     */
    private Integer rebuildStatus;
    private String rebuildTip;
    /**
     * The region is stored both as numeric ids and as display names, each set on its own; nothing
     * here keeps the ids and names in step.
     */
    private Integer cityId;
    private Integer provinceId;
    private String provinceName;
    private String cityName;
    //通用退款申请 包含(教材 、重考费、当期课程等 )
    private OrderRefundApplyVo refundApply;

    public OrderRefundApplyVo getRefundApply() {
        return refundApply;
    }

    public void setRefundApply(OrderRefundApplyVo refundApply) {
        this.refundApply = refundApply;
    }

    public OrderExpressSheetVo getExpressSheet() {
        return expressSheet;
    }
    public void setExpressSheet(OrderExpressSheetVo expressSheet) {
        this.expressSheet = expressSheet;
    }
    public GoodsVo getGoodsInfo() {
        return goodsInfo;
    }
    public void setGoodsInfo(GoodsVo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
    public OrderGoodsVo getOrderGoods() {
        return orderGoods;
    }
    public void setOrderGoods(OrderGoodsVo orderGoods) {
        this.orderGoods = orderGoods;
    }
    public Integer getRefundStatus() {
        return refundStatus;
    }
    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRebuildTip() {
        return rebuildTip;
    }

    public void setRebuildTip(String rebuildTip) {
        this.rebuildTip = rebuildTip;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getRebuildStatus() {
        return rebuildStatus;
    }

    public void setRebuildStatus(Integer rebuildStatus) {
        this.rebuildStatus = rebuildStatus;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Prints only expressSheet, goodsInfo and orderGoods, so logs of this object will not show the
     * refund, rebuild or region fields.
     */
    @Override
    public String toString() {
        return "OrderGoodsInfoVo{" +
                "expressSheet=" + expressSheet +
                ", goodsInfo=" + goodsInfo +
                ", orderGoods=" + orderGoods +
                '}';
    }
}
