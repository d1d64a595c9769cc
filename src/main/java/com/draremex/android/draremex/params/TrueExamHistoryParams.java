/*
 * Describes a paged GET request to getPaperHistory.do, binding TrueExamHistoryWrapper as the type
 * argument of BaseParams, with no cache-mode annotation.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.TrueExamHistoryWrapper;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.school.example/exam/getPaperHistory.do")
public class TrueExamHistoryParams extends BaseParams<TrueExamHistoryWrapper> {

    /**
     * This is an int here, whereas OutLineTreeParams and SubjectParams carry categoryId as a
     * String.
     */
    private int categoryId;
    private String currDateTime;
    private int pageNo;

    public TrueExamHistoryParams(int categoryId, String currDateTime, int pageNo) {
        this.categoryId = categoryId;
        this.currDateTime = currDateTime;
        this.pageNo = pageNo;
    }

}
