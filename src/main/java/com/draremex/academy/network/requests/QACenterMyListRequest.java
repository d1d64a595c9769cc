/*
 * Describes a GET to URL.QA_CENTER_MY_LIST for one page of the user's questions in a category,
 * filtered by isAnswered.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class QACenterMyListRequest extends BaseRequest {
    /**
     * TO_ANSWER "0" and ANSWERED "1" are the values for isAnswered. Being static, they are not
     * per-request state.
     */
    @NonHttpParam
    public static final String TO_ANSWER = "0";
    @NonHttpParam
    public static final String ANSWERED = "1";

    private String categoryId;
    private String pageNum;
    private String isAnswered;//为1时是已回答的问题，为空或者其他不传时为未回答的问题


    public String getCategoryId() {
        return categoryId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getIsAnswered() {
        return isAnswered;
    }

    /**
     * For example, ("5", "1", ANSWERED) asks for page 1 of answered questions in category 5.
     */
    public QACenterMyListRequest(String categoryId, String pageNum, String isAnswered) {
        this.categoryId = categoryId;
        this.pageNum = pageNum;
        this.isAnswered = isAnswered;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_CENTER_MY_LIST;
    }
}
