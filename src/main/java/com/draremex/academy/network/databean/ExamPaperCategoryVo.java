/*
 * Serializable paper category carrying a title, a description, scoring rule text, a float score
 * and the list of exams in it, with plain accessors and a toString that prints every field.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperCategoryVo implements Serializable{
    private String description;

    private List<ExamVo> examVos;

    private int paperCategoryId;

    /**
     * A float, so fractional scores are kept; the value is stored as given and never summed from
     * the exams here.
     */
    private float score;

    private String scoringRule;

    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ExamVo> getExamVos() {
        return examVos;
    }

    public void setExamVos(List<ExamVo> examVos) {
        this.examVos = examVos;
    }

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getScoringRule() {
        return scoringRule;
    }

    public void setScoringRule(String scoringRule) {
        this.scoringRule = scoringRule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * String fields are printed inside single quotes even when null, so a missing title shows as
     * title='null'; the exam list prints through the list's own toString.
     */
    @Override
    public String toString() {
        return "ExamPaperCategoryVo{" +
                "description='" + description + '\'' +
                ", examVos=" + examVos +
                ", paperCategoryId=" + paperCategoryId +
                ", score=" + score +
                ", scoringRule='" + scoringRule + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
