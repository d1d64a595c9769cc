/*
 * Describes a GET to URL.QA_CENTER_COLLECTED_LIST for one page of collected questions in a
 * category. The category id and page number are both strings, read through getters and never
 * changed after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QACenterCollectedListRequest extends BaseRequest {
    private String categoryId;
    private String pageNum;

    public String getCategoryId() {
        return categoryId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public QACenterCollectedListRequest(String categoryId, String pageNum) {
        this.categoryId = categoryId;
        this.pageNum = pageNum;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_CENTER_COLLECTED_LIST;
    }
}
