package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.TrueExamWrapInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 试卷: the fields below are sent as the request's parameters, the answer is read as TrueExamWrapInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_PAPER)
public class PaperParams extends BaseParams<TrueExamWrapInfo> {
    private int categoryId;
    private int subjectId;
    private int paperId;

    public PaperParams(int categoryId, int subjectId, int paperId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
    }
}
