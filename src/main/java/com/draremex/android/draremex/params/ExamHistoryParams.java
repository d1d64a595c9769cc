/*
 * Builds GET parameters for one page of exam history in a category. currDateTime is stored as
 * given, null included. The response is read as an ExamHistoryWrapper.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.ExamHistoryWrapper;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/exam/getExamHistory.do")
public class ExamHistoryParams extends BaseParams<ExamHistoryWrapper> {

    public ExamHistoryParams(int categoryId, String currDateTime, int pageNo) {
        this.categoryId = categoryId;
        this.currDateTime = currDateTime;
        this.pageNo = pageNo;
    }

    private int categoryId;
    private String currDateTime;
    private int pageNo;

}
