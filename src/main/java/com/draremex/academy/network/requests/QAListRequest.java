/*
 * Describes a GET to URL.QA_LIST for one page of Q&A on an exam question. The question id and page
 * number are both held as strings.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Desc:   请求章节下的答疑列表
 */

public class QAListRequest extends BaseRequest {

    private String examQuestionId;
    private String pageNum;

    public String getExamQuestionId() {
        return examQuestionId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public QAListRequest(String examQuestionId, String pageNum) {
        this.examQuestionId = examQuestionId;
        this.pageNum = pageNum;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_LIST;
    }

}
