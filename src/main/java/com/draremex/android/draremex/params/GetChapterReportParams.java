/*
 * Builds GET parameters for an exam report, identified by a record id string and an integer title
 * id. The response is read as a ChapterExamReportInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ChapterExamReportInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/exam/getExamReport.do")
public class GetChapterReportParams extends BaseParams<ChapterExamReportInfo> {
    public GetChapterReportParams(String recordId, int titleId) {
        this.recordId = recordId;
        this.titleId = titleId;
    }

    private String recordId;
    private int titleId;


}
