package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 试题纠错: the fields below are sent as the request's parameters, the answer is read as BaseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.EXREPORT_EXAM_ERROR)
public class ReportExamErrorParams extends BaseParams<BaseInfo> {
    private String errorType;
    private String content;
    private int examId;
    private int uid;

    public ReportExamErrorParams(String errorType, String content, int examId, int uid) {
        this.errorType = errorType;
        this.content = content;
        this.examId = examId;
        this.uid = uid;
    }
}
