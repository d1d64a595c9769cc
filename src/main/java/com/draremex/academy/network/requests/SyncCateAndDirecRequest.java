/*
 * Declares a POST request to URL.SYNC_CATEGORY_AND_DIRECTION that carries a category id and an
 * optional direction id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 *  描述 同步方向与分类接口请求
 */

public class SyncCateAndDirecRequest extends BaseRequest {
    // 分类Id
    int categoryId;
    // 方向Id
    Integer directionId;

    public SyncCateAndDirecRequest(int categoryId, Integer directionId) {

        this.categoryId = categoryId;
        // Both null and 0 leave directionId null. For example, new SyncCateAndDirecRequest(5, 0)
        // carries only categoryId 5.
        if (directionId != null && directionId != 0) {
            this.directionId = directionId;
        }
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.SYNC_CATEGORY_AND_DIRECTION;
    }
}
