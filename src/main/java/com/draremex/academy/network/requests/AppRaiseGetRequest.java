/*
 * Describes a GET for the appraisals of one item. The item is identified by a content type string
 * and a numeric content id, both fixed at construction, and there is no JSON body.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 文件描述：按内容类别和内容ID获取评价的请求类
 */
public class AppRaiseGetRequest extends BaseRequest {
    private String contentType;
    private long contentId;

    public AppRaiseGetRequest(String contentType, long contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.CAPPRAISE_V1_GET_APPRAISE;
    }
}
