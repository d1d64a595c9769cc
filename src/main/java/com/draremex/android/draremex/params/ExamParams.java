package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ExamInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 试题列表: the fields below are sent as the request's parameters, the answer is read as ExamInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_EXAM)
public class ExamParams extends BaseParams<ExamInfo> {
    private String categoryId;
    private String subjectId;
    private String outlineId;

    public ExamParams(String categoryId, String subjectId, String outlineId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
    }
}
