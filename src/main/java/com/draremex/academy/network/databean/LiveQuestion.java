/*
 * Describes one exam question pushed during a live session: its ids, type, answer, start time,
 * timeout, title and option list, plus two statistic values. The nested ExamQuestionOptionsEntity
 * holds one option as a name and its content. LiveQuestionEntity wraps a question together with a
 * type string, giving a typed message whose payload is the question. All members are plain fields
 * with getters and setters and no checks.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class LiveQuestion implements Serializable {

    private int categoryId;
    /**
     * The answer is kept as text; this class never checks it against the option names.
     */
    private String examQuestionAnswer;
    private int examQuestionId;
    private int examQuestionTypeId;
    private String examType;
    private int liveId;
    /**
     * The only long field. timeout below is kept as a string and is not parsed anywhere in this
     * class.
     */
    private long questionStartTime;
    /**
     * Both statistic values are plain ints, and no unit is applied to them here.
     */
    private int statisticClientWait;
    private int statisticServiceTime;
    private int subjectId;
    private String timeout;
    private String title;
    /**
     * Not initialised, so it stays null until set, and callers must check it before iterating.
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
     * Static nested, so it can be created or deserialized without an enclosing LiveQuestion; both
     * fields stay null until set.
     */
    public static class ExamQuestionOptionsEntity implements Serializable {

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

    /**
     * Static nested wrapper. type is a free string that this class never checks, and data holds
     * the question and is null until set.
     */
    public static class LiveQuestionEntity implements Serializable {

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
}
