/*
 * Serializable holder pairing one exam record with a list of exams; both references stay null
 * until their setters run, so readers must expect either to be absent.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamOutlineExamVo implements Serializable{
    ExamRecordVo examRecordVo;

    private List<ExamVo> examVos;

    public List<ExamVo> getExamVos() {
        return examVos;
    }

    public void setExamVos(List<ExamVo> examVos) {
        this.examVos = examVos;
    }

    public ExamRecordVo getExamRecordVo() {
        return examRecordVo;
    }

    public void setExamRecordVo(ExamRecordVo examRecordVo) {
        this.examRecordVo = examRecordVo;
    }

}
