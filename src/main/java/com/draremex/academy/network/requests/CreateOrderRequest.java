/*
 * Describes the order-creation call, which getRequestType and getUrl route as a POST to the
 * create-order endpoint. The three constructors fill the same order fields, and each longer one
 * adds one more field. The integer payment way is turned into a name by PayUtils.payWayName before
 * it is stored.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.utils.PayUtils;

/**
 * 创建订单
 */


public class CreateOrderRequest extends BaseRequest {

    String payType;
    String goodsIds;
    /**
     * Stays null when the constructor gets a coupon id of 0, so 0 means no coupon rather than
     * being stored as an id.
     */
    Long couponId; //优惠券id
    int addressId; //图书支付接收地址id
    String buyRemark;//买家留言
    String placeOfSale;//销售地点
    /**
     * Only the seven-argument constructor sets this, so the shorter constructors leave it false.
     */
    boolean checkPurchaseProtocol = false;//是否签订协议

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_CREATE_ORDER;
    }

    public CreateOrderRequest(int payWay, String goodsIds, long couponId, int addressId, String buyRemark) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsIds;
        // A coupon id of 0 leaves couponId null. Any other value, including a negative one, is
        // boxed and kept.
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = addressId;
        this.buyRemark = buyRemark;
    }

    public CreateOrderRequest(int payWay, String goodsIds, long couponId, int addressId, String buyRemark, String placeOfSale) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsIds;
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = addressId;
        this.buyRemark = buyRemark;
        this.placeOfSale = placeOfSale;
    }

    public CreateOrderRequest(int payWay, String goodsIds, long couponId, int addressId, String buyRemark, String placeOfSale,
                              boolean checkPurchaseProtocol) {
        this.payType = PayUtils.payWayName(payWay);
        this.goodsIds = goodsIds;
        if (couponId != 0) {
            this.couponId = couponId;
        }
        this.addressId = addressId;
        this.buyRemark = buyRemark;
        this.placeOfSale = placeOfSale;
        this.checkPurchaseProtocol = checkPurchaseProtocol;
    }
}
