/*
 * Serializable holder pairing an outline tree with a continue-practice entry, read and written
 * only through plain getters and setters; both fields stay null until set, so either may be
 * absent.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamOutlinePracticeVo implements Serializable{

    ExamOutlineTreeVo outlineTreeVo;

    ExamContinuePracticeVo continuePracticeVo;

    public ExamOutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }

    public ExamContinuePracticeVo getContinuePracticeVo() {
        return continuePracticeVo;
    }

    public void setContinuePracticeVo(ExamContinuePracticeVo continuePracticeVo) {
        this.continuePracticeVo = continuePracticeVo;
    }
}
