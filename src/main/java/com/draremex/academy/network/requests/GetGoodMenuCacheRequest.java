/*
 * Describes a GET call to the goods-menu endpoint for one user and a string of category ids. Its
 * getters expose the fields, and getUid overrides the base value with the user id given here.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 获取缓存列表请求
 */
public class GetGoodMenuCacheRequest extends BaseRequest {

    private int uid;
    /**
     * The constructor sets only uid and categoryIds, so currentPage and pageSize stay null.
     */
    private Integer currentPage;
    private Integer pageSize;
    private String categoryIds;
    /**
     * Fixed at 1, since no constructor or setter changes it.
     */
    private int type = 1 ;

    @Override
    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public GetGoodMenuCacheRequest(int uid, String categoryIds) {
        this.uid = uid;
        this.categoryIds = categoryIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_GOODS_MENU;
    }
}
