/*
 * Groups one shared material with the list of Exam questions that belong to it, plus its type and
 * past-paper markers. It has no behaviour: every value is stored and returned as given, and the
 * question list is held by reference.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A material question: the shared material text and its sub-questions.
 */
public class Material {
    private int materialId;
    private String title;
    private String typeName;
    /**
     * Numeric type id kept beside the display name typeName; the two are set independently.
     */
    private int questionTypeId;
    /**
     * A String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String isPastPaper;
    private String pastPaperNo;
    /**
     * Holds the same list object it was given; null until set, and empty is allowed.
     */
    private List<Exam> examQuestionVos;

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public void setIsPastPaper(String isPastPaper) {
        this.isPastPaper = isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public void setPastPaperNo(String pastPaperNo) {
        this.pastPaperNo = pastPaperNo;
    }

    public List<Exam> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<Exam> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

}
