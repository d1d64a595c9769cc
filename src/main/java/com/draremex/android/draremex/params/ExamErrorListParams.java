/*
 * Builds GET parameters for one page of a user's wrongly answered exam questions, filtered by
 * category and subject. The response is read as an ExamErrorsWrapper.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.ExamErrorsWrapper;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

/**
 * NetFirst asks the network first and uses a cached response only when the network request fails.
 */
@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/exam/getExamError.do")
public class ExamErrorListParams extends BaseParams<ExamErrorsWrapper> {

    public ExamErrorListParams(int uid, String categoryId, String subjectId, int currentPage) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.currentPage = currentPage;
    }

    private int uid;
    private String categoryId;
    private String subjectId;
    private int currentPage;

}
