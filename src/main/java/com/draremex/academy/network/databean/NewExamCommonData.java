/*
 * Groups three exam values into one serializable object: a record report, a list of trend entries
 * and an outline tree. Each one starts null and is set through its own setter. No setter checks or
 * copies its argument, so the list passed in is the same list that getTrendVos returns.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewExamCommonData implements Serializable {
    private NewExamRecordReportVo recordReportVo;

    private List<NewExamTrendVo> trendVos;

    private ExamOutlineTreeVo outlineTreeVo;

    public NewExamRecordReportVo getRecordReportVo() {
        return recordReportVo;
    }

    public void setRecordReportVo(NewExamRecordReportVo recordReportVo) {
        this.recordReportVo = recordReportVo;
    }

    public List<NewExamTrendVo> getTrendVos() {
        return trendVos;
    }

    public void setTrendVos(List<NewExamTrendVo> trendVos) {
        this.trendVos = trendVos;
    }

    public ExamOutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }
}
