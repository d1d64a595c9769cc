/*
 * Read-only view of a past appraisal: there are no setters, and the getters return the stored
 * values.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * An appraisal already given: score, comment and labels.
 */
public class AppRaiseEvaluationVo implements Serializable {

    private float score;
    private String comment;
    private List<AppRaiseLableVo> appraiseLabelVos;

    public float getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the stored list itself, so setSelected on a label changes this appraisal's labels.
     */
    public List<AppRaiseLableVo> getAppraiseLabelVos() {
        return appraiseLabelVos;
    }
}
