package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ExamHeaderInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 题库头部统计: the fields below are sent as the request's parameters, the answer is read as ExamHeaderInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_EXAM_HEADER)
public class ExamHeaderParams extends BaseParams<ExamHeaderInfo> {
    private int uid;
    private String categoryId;
    private String subjectId;

    public ExamHeaderParams(int uid, String categoryId, String subjectId) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }
}
