/*
 * Pairs one chapter summary result with a list of ExamWrapInfo entries in a single object. Both
 * fields are plain get/set with no default, so either stays null until it is set.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class ChapterExamReportInfoWrapper {
    private ChapterHistoryReport examResult;
    private List<ExamWrapInfo> examVos;

    public ChapterHistoryReport getExamResult() {
        return examResult;
    }

    public void setExamResult(ChapterHistoryReport examResult) {
        this.examResult = examResult;
    }

    public List<ExamWrapInfo> getExamVos() {
        return examVos;
    }

    public void setExamVos(List<ExamWrapInfo> examVos) {
        this.examVos = examVos;
    }
}
