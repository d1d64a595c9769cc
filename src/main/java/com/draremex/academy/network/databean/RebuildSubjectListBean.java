/*
 * Holds a subject's id, names and score. Only the subject id and the score can be changed after
 * the object exists; both names are read-only.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A subject of a rebuild application with the score the user got.
 */
public class RebuildSubjectListBean implements Serializable {

    private int subjectId;
    private String subjectName;
    private String subjectShortName;
    /**
     * A plain int, so a missing score reads as 0 rather than null.
     */
    private int score;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
