/*
 * Builds a POST_JSON request to URL.GET_COUPON_BY_PRIZE whose body is a CouponRequest turned into
 * JSON by Gson. The static createCouponRequest fills that body from SharedSession's current uid
 * and category id plus one goods entry, and its result is handed to the constructor. The nested
 * CouponRequest and CouponGoodsList classes set the shape of the JSON, because Gson uses their
 * field names as keys.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

import java.util.ArrayList;
import java.util.List;

public class GetCouponsByPrizeRequest extends BaseRequest {

    private CouponRequest couponRequest;

    public GetCouponsByPrizeRequest(CouponRequest couponRequest) {
        this.couponRequest = couponRequest;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.GET_COUPON_BY_PRIZE;
    }

    /**
     * Gson writes goodsList as an array. For goodsId "12", price "99.00", uid 345 and category 2,
     * the body is
     * {"customerId":"345","categoryId":"2","goodsList":[{"goodsId":"12","goodsPrice":"99.00"}]}.
     */
    @Override
    public String getJson() {
        return new Gson().toJson(couponRequest);
    }


    /**
     * 价格查询的入参
     */
    public static class CouponRequest {

        private String customerId;
        private String categoryId;
        private List<CouponGoodsList> goodsList;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public java.util.List<CouponGoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(java.util.List<CouponGoodsList> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * One goods entry of the body. The price is sent as a string, so its format is exactly what
     * the caller passes.
     */
    public static class CouponGoodsList {

        private String goodsId; // 商品ID
        private String goodsPrice; // 商品价格

        public CouponGoodsList(String goodsId, String goodsPrice) {
            this.goodsId = goodsId;
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }

    /**
     * 构造入参
     *
     * @param goodsId    商品ID
     * @param goodsPrice 商品价格
     */
    public static CouponRequest createCouponRequest(String goodsId, String goodsPrice) {
        CouponRequest couponRequest = new CouponRequest();
        SharedSession sharedSession = SharedSession.getInstance();
        // Both session values become decimal strings, because CouponRequest stores them as String.
        couponRequest.setCustomerId(String.valueOf(sharedSession.getUid()));
        couponRequest.setCategoryId(String.valueOf(sharedSession.getCategoryId()));
        List<CouponGoodsList> goodsLists = new ArrayList<>();
        // The list is attached before its entry is added. This still works because setGoodsList
        // keeps the same list reference.
        couponRequest.setGoodsList(goodsLists);
        goodsLists.add(new CouponGoodsList(goodsId, goodsPrice));

        return couponRequest;
    }


}
