/*
 * Adds a single data payload, a ChapterExamReportInfoWrapper, on top of the BaseInfo fields it
 * inherits.
 */
package com.draremex.android.draremex.domain;

public class ChapterExamReportInfo extends BaseInfo {

    private ChapterExamReportInfoWrapper data;

    public ChapterExamReportInfoWrapper getData() {
        return data;
    }

    public void setData(ChapterExamReportInfoWrapper data) {
        this.data = data;
    }
}
