/*
 * GET request for the exams belonging to one exam point, carrying that point's id.
 */
package com.draremex.academy.exam.net.requests;

import com.draremex.academy.network.requests.BaseRequest;

import java.io.Serializable;

/**
 *    考点专项训练请求
 */
public class OutlineExamRequest extends BaseRequest implements Serializable {

    long outlineId;

    /**
     * No range check is made, so any long, including 0 or a negative value, is accepted.
     */
    public OutlineExamRequest(long outlineId){
        this.outlineId = outlineId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return ExamURL.GET_EXAM_BY_OUTLINE;
    }
}
