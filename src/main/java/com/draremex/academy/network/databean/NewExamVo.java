/*
 * Describes a request for exam question data: five flags choose which parts to fetch (answer
 * analysis, the questions themselves, favourite marks, outline and Q&A), plus an int module and a
 * list of question keys. It extends BaseJsonBean and nests ExamQuestionsBean for each list entry.
 * All five flags start false, so each wanted part has to be switched on with its setter.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.network.BaseJsonBean;

import java.io.Serializable;
import java.util.List;

public class NewExamVo extends BaseJsonBean {

    /**
     * includeAnalysis : true
     * includeExam : true
     * includeFavorite : true
     * includeOutline : true
     * includeQa : true
     * module : 0
     * examQuestions : [{"materialId":0,"questionId":0}]
     */

    private boolean includeAnalysis;// 是否需要获取答案解析 true为获取，false为不获取
    private boolean includeExam;    // 是否需要获取试题 true为获取，false为不获取
    private boolean includeFavorite;// 是否需要获取试题是否收藏 true为获取，false为不获取
    private boolean includeOutline; // 是否需要获取大纲信息 true为获取，false为不获取
    private boolean includeQa;      // 是否需要获取问答信息 true为获取，false为不获取
    private int module;
    /**
     * Stored as given, without a copy; null and an empty list are both possible and nothing here
     * tells them apart.
     */
    private List<ExamQuestionsBean> examQuestions;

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
     * Uses boxed Integer and Long fields, so each can be null to mean unset, unlike the int and
     * long ids in NewExamQuestionVo; unboxing a null getter result into an int or long throws
     * NullPointerException.
     */
    public static class ExamQuestionsBean implements Serializable{
        /**
         * materialId : 0
         * questionId : 0
         */

        private Integer materialId;
        private Integer questionId;

        /**
         * Not listed in the sample above; like the other two fields it stays null until
         * setQuestionRecordDetailId is called.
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
