/*
 * Holds one exam question together with its answer options, result strings, an analysis object and
 * a list of outline entries typed from Exam. ExamQuestionOption models each option and points back
 * to its question through examQuestionId, while the outer question keeps a list of them. Both
 * classes are getters and setters with no validation, plus toString methods that render their
 * fields as text.
 */
package com.draremex.android.draremex.domain.neo;

import cn.jiajixin.nuwa.Hack;

import com.draremex.android.draremex.domain.Exam;

import java.util.List;

public class ExamQuestion {

    private int id;
    private int categoryId;
    private int subjectId;
    private String title;
    private String examType;
    private String analysis;
    private String examPoint;
    /**
     * Kept as an int, not a boolean; no value is interpreted here.
     */
    private int adviseAnswerTime;
    private String examResult;
    private int deleted;
    /**
     * A String despite its is-prefix, so any text can be stored; nothing here parses it.
     */
    private String isMaterial;
    /**
     * Dates are held as long numbers rather than date objects, so no time zone or format is
     * applied in this class.
     */
    private long createDate;
    private long updateDate;
    private long parentId;
    private boolean isError;
    private QuestionAnalysisVO analysisVO;
    /**
     * Typed Object, so any value can be stored and callers must check its runtime type before
     * casting.
     */
    private Object subExamFavorites;
    /**
     * Both the single examResult string and this examResults list are kept; the class does not tie
     * one to the other, so setting one leaves the other unchanged.
     */
    private List<String> examResults;
    private List<ExamQuestionOption> examQuestionOptions;
    /**
     * These four fields are set only through their own accessors and are left out of toString
     * below.
     */
    private int examTypeId;
    private String questionTypeName;
    private int questionTypeId;
    private List<Exam.OutlineVosEntity> outlineVos;

    /**
     * Fields start at 0, false or null; lists stay null until their setters run, so
     * getExamQuestionOptions may return null.
     */
    public ExamQuestion() {
        Class<Hack> c = Hack.class;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setExamPoint(String examPoint) {
        this.examPoint = examPoint;
    }

    public void setAdviseAnswerTime(int adviseAnswerTime) {
        this.adviseAnswerTime = adviseAnswerTime;
    }

    public void setExamResult(String examResult) {
        this.examResult = examResult;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setIsMaterial(String isMaterial) {
        this.isMaterial = isMaterial;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setAnalysisVO(QuestionAnalysisVO analysisVO) {
        this.analysisVO = analysisVO;
    }

    public void setSubExamFavorites(Object subExamFavorites) {
        this.subExamFavorites = subExamFavorites;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getExamResults.
     */
    public void setExamResults(List<String> examResults) {
        this.examResults = examResults;
    }

    public void setExamQuestionOptions(List<ExamQuestionOption> examQuestionOptions) {
        this.examQuestionOptions = examQuestionOptions;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getExamType() {
        return examType;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getExamPoint() {
        return examPoint;
    }

    public int getAdviseAnswerTime() {
        return adviseAnswerTime;
    }

    public String getExamResult() {
        return examResult;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getIsMaterial() {
        return isMaterial;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * Boolean getter named getIsError to pair with setIsError, instead of an is-style name.
     */
    public boolean getIsError() {
        return isError;
    }

    public QuestionAnalysisVO getAnalysisVO() {
        return analysisVO;
    }

    public Object getSubExamFavorites() {
        return subExamFavorites;
    }

    public List<String> getExamResults() {
        return examResults;
    }

    public List<ExamQuestionOption> getExamQuestionOptions() {
        return examQuestionOptions;
    }

    public int getExamTypeId() {
        return examTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public List<Exam.OutlineVosEntity> getOutlineVos() {
        return outlineVos;
    }

    public void setOutlineVos(List<Exam.OutlineVosEntity> outlineVos) {
        this.outlineVos = outlineVos;
    }

    /**
     * One answer option; examQuestionId holds the id of the owning question, though nothing here
     * checks that it matches, and selectedStatus is kept as a string.
     */
    public static class ExamQuestionOption {

        private long id;
        private String optionName;
        private String optionContent;
        private long examQuestionId;
        private String selectedStatus;

        /**
         * id and examQuestionId start at 0 and the string fields at null until set.
         */
        public ExamQuestionOption() {
            Class<Hack> c = Hack.class;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public void setExamQuestionId(long examQuestionId) {
            this.examQuestionId = examQuestionId;
        }

        public void setSelectedStatus(String selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        public long getId() {
            return id;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }

        public long getExamQuestionId() {
            return examQuestionId;
        }

        public String getSelectedStatus() {
            return selectedStatus;
        }

        /**
         * Wraps string fields in single quotes; a null string prints as the text null inside the
         * quotes, e.g. optionName='null'.
         */
        @Override
        public String toString() {
            return "ExamQuestionOption{" +
                    "id=" + id +
                    ", optionName='" + optionName + '\'' +
                    ", optionContent='" + optionContent + '\'' +
                    ", examQuestionId=" + examQuestionId +
                    ", selectedStatus='" + selectedStatus + '\'' +
                    '}';
        }
    }

    /**
     * Prints fields from id through examQuestionOptions. The option list prints each option
     * through ExamQuestionOption.toString because a list's toString calls toString on each
     * element, e.g. [ExamQuestionOption{id=1, ...}]. examTypeId, questionTypeName, questionTypeId
     * and outlineVos are not included.
     */
    @Override
    public String toString() {
        return "ExamQuestion{" +
                "id=" + id +
                ", categoryId=" + categoryId +
                ", subjectId=" + subjectId +
                ", title='" + title + '\'' +
                ", examType='" + examType + '\'' +
                ", analysis='" + analysis + '\'' +
                ", examPoint='" + examPoint + '\'' +
                ", adviseAnswerTime=" + adviseAnswerTime +
                ", examResult='" + examResult + '\'' +
                ", deleted=" + deleted +
                ", isMaterial='" + isMaterial + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", parentId=" + parentId +
                ", isError=" + isError +
                ", analysisVO=" + analysisVO +
                ", subExamFavorites=" + subExamFavorites +
                ", examResults=" + examResults +
                ", examQuestionOptions=" + examQuestionOptions +
                '}';
    }
}
