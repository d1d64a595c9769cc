/*
 * Gathers an order's express sheet, goods info, order goods entry and refund-apply state, along
 * with refund, exchange and province/city fields, into one Serializable value object. Callers read
 * and write it only through plain getters and setters. The numeric status and location fields are
 * boxed Integers, so they stay null until set instead of defaulting to 0.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import com.draremex.academy.network.databean.OrderExpressSheetVo;
import com.draremex.academy.network.databean.OrderGoodsVo;

public class OrderGoodsInfoVo implements Serializable{
	
	private OrderExpressSheetVo expressSheet;
    private GoodsVo goodsInfo;
	private OrderGoodsVo orderGoods;

	/**
	 * Its refundApplyButtonFlag carries the FLAG_* state that OrderRefundApplyVo interprets.
	 */
	private OrderRefundApplyVo refundApply; //退款申请对象

	/**
	 * Boxed Integer that is null when unset. Assigning the getter's null result to an int throws
	 * NullPointerException.
	 */
	private Integer refundStatus;//退款状态

    private String rebuildTip;//文案描述

    private Integer cityId;

    private Integer provinceId;

    /**
     * Like refundStatus, this is null until set and must be null-checked before unboxing.
     */
    private Integer rebuildStatus;//是否换货中
    private String provinceName;
    private String cityName;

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

    @Override
    public String toString() {
        // Prints only expressSheet, goodsInfo and orderGoods. The refund, exchange and location
        // fields do not appear in the output.
        return "OrderGoodsInfoVo{" +
                "expressSheet=" + expressSheet +
                ", goodsInfo=" + goodsInfo +
                ", orderGoods=" + orderGoods +
                '}';
    }
}
