/*
 * A GET request to the evaluate-popup endpoint carrying four integer ids: a module, a goods item,
 * a goods catalog entry and a content item.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CanPopUpEvaluateRequest extends BaseRequest {

    int moduleId;
    int goodsId;
    int goodsCatalogId;
    int contentId;
    /**
     * The four ids are stored exactly as given; zero or negative values are not checked, and no
     * method in this class reads them back.
     */
    public CanPopUpEvaluateRequest(int moduleId,int goodsId,int goodsCatalogId,int contentId) {
        this.moduleId = moduleId;
        this.goodsId = goodsId;
        this.goodsCatalogId = goodsCatalogId;
        this.contentId = contentId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.CAN_POP_UP_EVALUATE;
    }
}
