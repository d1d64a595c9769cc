/*
 * Describes a GET request to URL.GOODS_CATALOG_VIDEO_REQUEST for one int goods catalog video id,
 * which only the constructor sets.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GoodsCatalogVideoRequest extends BaseRequest {
    int goodsCatalogVideoId;

    public GoodsCatalogVideoRequest(int goodsCatalogVideoId) {
        this.goodsCatalogVideoId = goodsCatalogVideoId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GOODS_CATALOG_VIDEO_REQUEST;
    }
}
