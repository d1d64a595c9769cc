/*
 * Wraps one exam item that holds either a question or a material, marked by the isMaterial flag.
 * Both references are stored side by side, and nothing here keeps them consistent with the flag.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamVo implements Serializable {
    /**
     * The getter is isMaterial() but the setter is setIsMaterial(), so the two accessor names do
     * not match.
     */
    private boolean isMaterial;
    private ExamQuestionVo examQuestionVo;
    private ExamMaterialVo examMaterialVo;

    public boolean isMaterial() {
        return isMaterial;
    }

    public void setIsMaterial(boolean isMaterial) {
        this.isMaterial = isMaterial;
    }

    public ExamQuestionVo getExamQuestionVo() {
        return examQuestionVo;
    }

    public void setExamQuestionVo(ExamQuestionVo examQuestionVo) {
        this.examQuestionVo = examQuestionVo;
    }

    public ExamMaterialVo getExamMaterialVo() {
        return examMaterialVo;
    }

    public void setExamMaterialVo(ExamMaterialVo examMaterialVo) {
        this.examMaterialVo = examMaterialVo;
    }

    @Override
    public String toString() {
        // Booleans print inside quotes, for example isMaterial='true', and an unset reference
        // prints as null.
        return "ExamVo{" +
                "isMaterial='" + isMaterial + '\'' +
                ", examQuestionVo=" + examQuestionVo +
                ", examMaterialVo=" + examMaterialVo +
                '}';
    }
}
