/*
 * Bundles three parts of one response: a list of question statistics, a single ExamRecordVo and a
 * list of ExamVo items, each passed through unchanged by its accessors.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamIntelligentVo implements Serializable {

    private List<ExamQuestionStatisticVo> examQuestionStatisticVos;
    /**
     * This single record sits between two lists, and all three stay null until set.
     */
    private ExamRecordVo examRecordVo;
    private List<ExamVo> examVos;

    public List<ExamQuestionStatisticVo> getExamQuestionStatisticVos() {
        return examQuestionStatisticVos;
    }

    public void setExamQuestionStatisticVos(List<ExamQuestionStatisticVo> examQuestionStatisticVos) {
        this.examQuestionStatisticVos = examQuestionStatisticVos;
    }

    public ExamRecordVo getExamRecordVo() {
        return examRecordVo;
    }

    public void setExamRecordVo(ExamRecordVo examRecordVo) {
        this.examRecordVo = examRecordVo;
    }

    public List<ExamVo> getExamVos() {
        return examVos;
    }

    public void setExamVos(List<ExamVo> examVos) {
        this.examVos = examVos;
    }
}
