/*
 * Serializable result for an intelligent exam: the list of exams, per-question statistics and the
 * exam record, each set and read as a whole through accessors.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamRecordVo;

public class IntelligentExamVo implements Serializable {

    /**
     * Nothing here ties this list to examVos by index or by size; any pairing between them depends
     * on the code that fills both.
     */
    private List<ExamQuestionStatisticVo> examQuestionStatisticVos;
    private ExamRecordVo examRecordVo;
    private List<ExamVo> examVos;


    public List<ExamQuestionStatisticVo> getExamQuestionStatisticVos() {
        return examQuestionStatisticVos;
    }

    public void setExamQuestionStatisticVos(List<ExamQuestionStatisticVo> examQuestionStatisticVos) {
        this.examQuestionStatisticVos = examQuestionStatisticVos;
    }

    /**
     * Null until setExamRecordVo is called.
     */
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
