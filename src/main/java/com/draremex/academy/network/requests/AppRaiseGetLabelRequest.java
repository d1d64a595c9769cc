/*
 * Describes a GET for the list of appraisal labels of one content type, given as a string at
 * construction, with no JSON body.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 文件描述：获取评价标签列表的请求类
 */
public class AppRaiseGetLabelRequest extends BaseRequest {
    private int contentId;
    private String contentType;

    public AppRaiseGetLabelRequest(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.CAPPRAISE_V1_GET_APPRAISE_LABEL_LIST;
    }
}
