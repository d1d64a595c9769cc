/*
 * Pairs a Material and an Exam with an isMaterial string, and does not extend BaseInfo. Both
 * references stay null until set, and nothing in the class ties isMaterial to which of them is
 * filled.
 */
package com.draremex.android.draremex.domain;

public class ExamWrapInfo {

    private Material examMaterialVo;
    private Exam examQuestionVo;
    private String isMaterial;

    public Material getExamMaterialVo() {
        return examMaterialVo;
    }

    public Exam getExamQuestionVo() {
        return examQuestionVo;
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public void setExamMaterialVo(Material examMaterialVo) {
        this.examMaterialVo = examMaterialVo;
    }

    public void setExamQuestionVo(Exam examQuestionVo) {
        this.examQuestionVo = examQuestionVo;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }
}
