/*
 * Carries five include flags, a module number and a list of question references, each made of a
 * material id, a question id and a record detail id. It extends BaseJsonBean and adds only plain
 * getters and setters. None of the fields depend on each other or are checked.
 */
package com.draremex.academy.databean;

import com.draremex.academy.network.BaseJsonBean;

import java.io.Serializable;
import java.util.List;

public class NewExamVo extends BaseJsonBean {
    /**
     * Each include flag is false until its setter is called.
     */
    private boolean includeAnalysis;
    private boolean includeExam;
    private boolean includeFavorite;
    private boolean includeOutline;
    private boolean includeQa;
    /**
     * A plain int with no range check; NewOutLineCardVo also carries a module int.
     */
    private int module;
    /**
     * Null until setExamQuestions is called.
     */
    private List<ExamQuestionsBean> examQuestions;

    public NewExamVo() {
    }

    public boolean isIncludeAnalysis() {
        return includeAnalysis;
    }

    public void setIncludeAnalysis(boolean includeAnalysis) {
        this.includeAnalysis = includeAnalysis;
    }

    public boolean isIncludeExam() {
        return includeExam;
    }

    public void setIncludeExam(boolean includeExam) {
        this.includeExam = includeExam;
    }

    public boolean isIncludeFavorite() {
        return includeFavorite;
    }

    public void setIncludeFavorite(boolean includeFavorite) {
        this.includeFavorite = includeFavorite;
    }

    public boolean isIncludeOutline() {
        return includeOutline;
    }

    public void setIncludeOutline(boolean includeOutline) {
        this.includeOutline = includeOutline;
    }

    public boolean isIncludeQa() {
        return includeQa;
    }

    public void setIncludeQa(boolean includeQa) {
        this.includeQa = includeQa;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public List<ExamQuestionsBean> getExamQuestions() {
        return examQuestions;
    }

    public void setExamQuestions(List<ExamQuestionsBean> examQuestions) {
        this.examQuestions = examQuestions;
    }

    /**
     * The ids use boxed Integer and Long, so each can be null and be told apart from 0. Unboxing a
     * null one into an int or long throws NullPointerException.
     */
    public static class ExamQuestionsBean implements Serializable{

        private Integer materialId;
        private Integer questionId;
        /**
         * Matches the primitive long questionRecordDetailId in NewExamQuestionVo. Passing a null
         * value from here into that setter would throw when it is unboxed.
         */
        private Long questionRecordDetailId;

        public Integer getMaterialId() {
            return materialId;
        }

        public void setMaterialId(Integer materialId) {
            this.materialId = materialId;
        }

        public Integer getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public Long getQuestionRecordDetailId() {
            return questionRecordDetailId;
        }

        public void setQuestionRecordDetailId(Long questionRecordDetailId) {
            this.questionRecordDetailId = questionRecordDetailId;
        }

    }
}
