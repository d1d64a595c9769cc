/*
 * GET request for one exam point's page data; ExamOutlineModel issues it with the id given to its
 * fetch.
 */
package com.draremex.academy.exam.net.requests;

import com.draremex.academy.network.requests.BaseRequest;

import java.io.Serializable;

/**
 *   获取考点页面数据
 */

public class OutlinePageRequest extends BaseRequest implements Serializable {

    long outlineId;

    /**
     * Stores the id as given; zero or negative ids are not rejected here.
     */
    public OutlinePageRequest(long outlineId){
        this.outlineId = outlineId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return ExamURL.OUTLINE_PAGE_URL;
    }
}
