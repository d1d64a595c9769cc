/*
 * Describes an exam material and the questions attached to it. The title appears twice, as a plain
 * string and as a list of text-and-image parts. The material type also appears twice, as a string
 * and as an int id. The class keeps each pair without converting one into the other.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamMaterialVo implements Serializable {

    private int examMaterialId;
    private int examQuestionId;
    private String title;

    /**
     * Parallel to title: setTitle never touches this list and setTitleArray never touches the
     * string, so callers must set whichever form they later read.
     */
    private List<TextImgVo> titleArray;
    private String examMaterialType;
    /**
     * A String rather than a boolean, so its value is passed along as given, with no
     * interpretation.
     */
    private String isPastPaper;
    private String pastPaperNo;
    /**
     * Each ExamQuestionVo is held as given, and the list stays null until setExamQuestionVos is
     * called.
     */
    private List<ExamQuestionVo> examQuestionVos;

    private int categoryId;
    private int subjectId;
    /**
     * Kept alongside the string examMaterialType; setting one does not update the other.
     */
    private int examMaterialTypeId;

    public List<TextImgVo> getTitleArray() {
        return titleArray;
    }

    public void setTitleArray(List<TextImgVo> titleArray) {
        this.titleArray = titleArray;
    }

    public int getExamMaterialId() {
        return examMaterialId;
    }

    public void setExamMaterialId(int examMaterialId) {
        this.examMaterialId = examMaterialId;
    }

    public List<ExamQuestionVo> getExamQuestionVos() {
        return examQuestionVos;
    }

    public void setExamQuestionVos(List<ExamQuestionVo> examQuestionVos) {
        this.examQuestionVos = examQuestionVos;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setExamMaterialType(String examMaterialType) {
        this.examMaterialType = examMaterialType;
    }

    public void setIsPastPaper(String isPastPaper) {
        this.isPastPaper = isPastPaper;
    }

    public void setPastPaperNo(String pastPaperNo) {
        this.pastPaperNo = pastPaperNo;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public String getTitle() {
        return title;
    }


    public String getExamMaterialType() {
        return examMaterialType;
    }

    public String getIsPastPaper() {
        return isPastPaper;
    }

    public String getPastPaperNo() {
        return pastPaperNo;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getExamMaterialTypeId() {
        return examMaterialTypeId;
    }

    public void setExamMaterialTypeId(int examMaterialTypeId) {
        this.examMaterialTypeId = examMaterialTypeId;
    }

    /**
     * Prints every field except titleArray, so a material whose title exists only as parts prints
     * title='null'. Each question's own toString is included through the list.
     */
    @Override
    public String toString() {
        return "ExamMaterialVo{" +
                "examMaterialId=" + examMaterialId +
                ", examQuestionId=" + examQuestionId +
                ", title='" + title + '\'' +
                ", examMaterialType='" + examMaterialType + '\'' +
                ", isPastPaper='" + isPastPaper + '\'' +
                ", pastPaperNo='" + pastPaperNo + '\'' +
                ", examQuestionVos=" + examQuestionVos +
                ", categoryId=" + categoryId +
                ", subjectId=" + subjectId +
                ", examMaterialTypeId=" + examMaterialTypeId +
                '}';
    }
}
