/*
 * Builds the order-creation payload from checkout choices. Each constructor converts the numeric
 * pay way to a name through PayUtils.payWayName, copies the goods, address, remark and sale place,
 * and stores the coupon only when its id is nonzero. The longer constructors add the protocol
 * agreement, coupon flag and source, and the longest also adds an invoice map. Getters and setters
 * expose every field unchanged.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.utils.PayUtils;

import java.io.Serializable;
import java.util.Map;

public class CreateOrderInfo implements Serializable {
    /**
     * The defaults false and 1 remain after the first constructor, which never sets these two
     * fields.
     */
    boolean checkPurchaseProtocol = false;
    int couponFlag = 1;
    String payType;
    String goodsIds;
    /**
     * Boxed so it can stay null: passing a couponId of 0 to any constructor leaves this unset
     * rather than storing 0.
     */
    Long couponId;
    int addressId;
    String buyRemark;
    String placeOfSale;
    String source;
    /**
     * A raw Map with no key or value types, set only by the ten-argument constructor or by
     * setInvoice.
     */
    Map invoice;

    /**
     * Example: goods "12", couponId 0 and delivery 5 leave couponId null, couponFlag 1 and
     * checkPurchaseProtocol false, with source and invoice null.
     */
    public CreateOrderInfo(int payWay, String goodsId, long couponId, int deliveryId, String buyRemark, String placeOfSale) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsId;
        // Zero means no coupon; any other id, negatives included, is boxed and kept.
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = deliveryId;
        this.buyRemark = buyRemark;
        this.placeOfSale = placeOfSale;
    }

    public CreateOrderInfo(int couponFlag, int payWay, String goodsId, long couponId, int deliveryId, String buyRemark, String placeOfSale, boolean agree, String source) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsId;
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = deliveryId;
        this.buyRemark = buyRemark;
        this.placeOfSale = placeOfSale;
        this.checkPurchaseProtocol =agree;
        this.couponFlag = couponFlag;
        this.source = source;
    }

    /**
     * Follows the same steps as the nine-argument constructor, then also stores the invoice map as
     * passed.
     */
    public CreateOrderInfo(int couponFlag, int payWay, String goodsId, long couponId, int deliveryId, String buyRemark, String placeOfSale, boolean agree, String source, Map invoice) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsId;
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = deliveryId;
        this.buyRemark = buyRemark;
        this.placeOfSale = placeOfSale;
        this.checkPurchaseProtocol =agree;
        this.couponFlag = couponFlag;
        this.source = source;
        this.invoice = invoice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getBuyRemark() {
        return buyRemark;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    public String getPlaceOfSale() {
        return placeOfSale;
    }

    public void setPlaceOfSale(String placeOfSale) {
        this.placeOfSale = placeOfSale;
    }

    public boolean isCheckPurchaseProtocol() {
        return checkPurchaseProtocol;
    }

    public void setCheckPurchaseProtocol(boolean checkPurchaseProtocol) {
        this.checkPurchaseProtocol = checkPurchaseProtocol;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Map getInvoice() {
        return invoice;
    }

    public void setInvoice(Map invoice) {
        this.invoice = invoice;
    }
}
