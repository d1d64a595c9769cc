/*
 * Describes one section of a paper: title, score, scoring rules, sort position and its questions.
 * It keeps two separate question lists of different element types, Exam and ExamWrapInfo, and
 * neither is derived from the other.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * One part of a paper: its title, scoring and questions.
 */
public class TrueExamWrap {
    private int paperCategoryId;
    private String title;
    private double score;
    private String scoringRules;
    /**
     * Int position used for ordering; nothing here enforces uniqueness or sorts by it.
     */
    private int sequence;
    /**
     * Direct list of Exam objects, held by reference as given.
     */
    private List<Exam> examQuestionVos;
    /**
     * Second list with ExamWrapInfo elements; it is filled independently of examQuestionVos and
     * may be null while the other is set.
     */
    private List<ExamWrapInfo> examVos;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getScoringRules() {
        return scoringRules;
    }

    public void setScoringRules(String scoringRules) {
        this.scoringRules = scoringRules;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public List<Exam> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<Exam> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

    public List<ExamWrapInfo> getExamVos() {
        return examVos;
    }

    public void setExamVos(List<ExamWrapInfo> examVos) {
        this.examVos = examVos;
    }

}
