/*
 * Describes a GET to the ad-by-position endpoint, holding a category, customer and position code;
 * it has no JSON body, since BaseRequest.getJson returns null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 按广告位编号请求广告
 */
public class AdRequest extends BaseRequest{
    /** 用户ID */
    private String customerId;
    /** 分类ID */
    private String categoryId;
    /** 广告位编号 */
    private String positionCode;

    /**
     * The argument order is category, then customer, which differs from the field order, so
     * callers must pass categoryId before customerId.
     */
    public AdRequest(String categoryId, String customerId, String positionCode) {
        this.categoryId = categoryId;
        this.customerId = customerId;
        this.positionCode = positionCode;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QUERY_AD_BY_POSITION_CODE;
    }
}
