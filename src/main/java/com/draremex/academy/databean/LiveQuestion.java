/*
 * Serializable beans for an exam question tied to a live. One holds the question with its answer,
 * timing and statistic fields, one pairs it with a type string, and one holds an answer option.
 * The classes hold data only, and all behaviour is plain getters and setters.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

public class LiveQuestion implements Serializable {

    /**
     * categoryId : 55
     * examQuestionAnswer : B
     * examQuestionId : 44163
     * examQuestionTypeId : 4
     * examType : single-select
     * liveId : 2270
     * questionStartTime : 1507176700000
     * statisticClientWait : 0
     * statisticServiceTime : 0
     * subjectId : 20
     * timeout : 90
     * title : 根据单位负责人管理权限的要求，以下不可以授权或委托的项目是()。
     * examQuestionOptions : [{"optionContent":"战略规划","optionName":"A"},{"optionContent":"经营决策","optionName":"B"},{"optionContent":"年度财务预算方案","optionName":"C"},{"optionContent":"基本制度的制定和调整","optionName":"D"}]
     */

    private int categoryId;
    /**
     * Held as text; in the sample above it is an option letter matching an optionName.
     */
    private String examQuestionAnswer;
    /**
     * Numeric question id and type id, while examType carries the type as text, such as
     * single-select in the sample.
     */
    private int examQuestionId;
    private int examQuestionTypeId;
    private String examType;
    /**
     * liveId and subjectId link the question to a live and a subject by id and default to 0 when
     * absent.
     */
    private int liveId;
    /**
     * Must be a long, because the sample value 1507176700000 exceeds the int maximum 2147483647.
     */
    private long questionStartTime;
    /**
     * These two statistic counters are plain ints that default to 0, matching the sample.
     */
    private int statisticClientWait;
    private int statisticServiceTime;
    private int subjectId;
    /**
     * Kept as a String although the sample is numeric, so callers parse it before any arithmetic.
     */
    private String timeout;
    private String title;

    /**
     * Null until set, because no empty default list is created, so readers check for null before
     * iterating.
     */
    private List<ExamQuestionOptionsEntity> examQuestionOptions;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getExamQuestionAnswer() {
        return examQuestionAnswer;
    }

    public void setExamQuestionAnswer(String examQuestionAnswer) {
        this.examQuestionAnswer = examQuestionAnswer;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public int getExamQuestionTypeId() {
        return examQuestionTypeId;
    }

    public void setExamQuestionTypeId(int examQuestionTypeId) {
        this.examQuestionTypeId = examQuestionTypeId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public long getQuestionStartTime() {
        return questionStartTime;
    }

    public void setQuestionStartTime(long questionStartTime) {
        this.questionStartTime = questionStartTime;
    }

    public int getStatisticClientWait() {
        return statisticClientWait;
    }

    public void setStatisticClientWait(int statisticClientWait) {
        this.statisticClientWait = statisticClientWait;
    }

    public int getStatisticServiceTime() {
        return statisticServiceTime;
    }

    public void setStatisticServiceTime(int statisticServiceTime) {
        this.statisticServiceTime = statisticServiceTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ExamQuestionOptionsEntity> getExamQuestionOptions() {
        return examQuestionOptions;
    }

    public void setExamQuestionOptions(List<ExamQuestionOptionsEntity> examQuestionOptions) {
        this.examQuestionOptions = examQuestionOptions;
    }

    /**
     * Static nested class, so it can be created without a LiveQuestion instance; type accompanies
     * data and is stored unparsed.
     */
    public static class LiveQuestionEntity implements Serializable{
        private LiveQuestion data;

        private String type;

        public LiveQuestion getData() {
            return data;
        }

        public void setData(LiveQuestion data) {
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One answer choice: optionName is the label and optionContent the text for it, as in the
     * sample.
     */
    public static class ExamQuestionOptionsEntity implements Serializable{
        /**
         * optionContent : 战略规划
         * optionName : A
         */

        private String optionContent;
        private String optionName;

        public String getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
