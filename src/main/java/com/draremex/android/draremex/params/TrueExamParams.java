package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.TrueSubjectInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 真题试卷: the fields below are sent as the request's parameters, the answer is read as TrueSubjectInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_TRUE_EXAM_SUBJECT)
public class TrueExamParams extends BaseParams<TrueSubjectInfo> {
    private int categoryId;
    private String subjectId;
    private String year;

    public TrueExamParams(int categoryId, String subjectId, String year) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.year = year;
    }
}
