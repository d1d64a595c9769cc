/*
 * Serializable holder pairing a list of paper entities with a continue-practice entry; both start
 * null and are exposed only through plain getters and setters, so readers must allow for either
 * one missing.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperPracticeVo implements Serializable {
    private List<ExamPaperEntity> paperVos;
    private ExamContinuePracticeVo continuePracticeVo;

    public List<ExamPaperEntity> getPaperVos() {
        return paperVos;
    }

    public void setPaperVos(List<ExamPaperEntity> paperVos) {
        this.paperVos = paperVos;
    }

    public ExamContinuePracticeVo getContinuePracticeVo() {
        return continuePracticeVo;
    }

    public void setContinuePracticeVo(ExamContinuePracticeVo continuePracticeVo) {
        this.continuePracticeVo = continuePracticeVo;
    }

}
