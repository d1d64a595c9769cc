/*
 * Holds one question as a plain data record: ids, text content plus a list of TextImgVo text and
 * image pieces, subject and outline labels, source type codes, and read, answer and follow-up
 * flags. Every field is filled and read through plain accessors with no checks, so any field can
 * stay at its default of 0, false or null. Apart from toString, isFurtherQueExist is the only
 * method that computes anything, and it works from furtherQuestionCount alone.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class QuestionVo implements Serializable {

    /**
     * Five distinct integer codes for where a question came from; nothing in this class checks
     * that questionSourceType holds one of them, so an unset type stays 0, which matches none.
     */
    public static final int QUESTION_SOURCE_TYPE_VIDEO = 1;
    public static final int QUESTION_SOURCE_TYPE_TEST = 2;
    public static final int QUESTION_SOURCE_TYPE_MATERIAL = 3;
    public static final int QUESTION_SOURCE_TYPE_SERVICE = 4;
    public static final int QUESTION_SOURCE_TYPE_LIVE = 5;

    /**
     * Printed by toString under the label mExamTitle rather than under its own name.
     */
    private String outlineName;
    private int questionId;
    private String questionContent;
    private String subjectName;
    /**
     * Creator id, printed as creatorId by toString; nothing here compares it with any user, and
     * isMyQuestion is a separate stored flag.
     */
    private int questionCreateBy;
    private int subjectId;
    /**
     * The count behind isFurtherQueExist; isFurtherQuestion is a separate flag and is not derived
     * from this count.
     */
    private int furtherQuestionCount;
    /**
     * Kept apart from questionSourceId; neither is derived from the other, and toString prints
     * neither.
     */
    private int realQuestionSourceId;

    public int getRealQuestionSourceId() {
        return realQuestionSourceId;
    }

    public void setRealQuestionSourceId(int realQuestionSourceId) {
        this.realQuestionSourceId = realQuestionSourceId;
    }

    /**
     * Stored as a raw long and printed unformatted by toString.
     */
    private long createDate;
    private int categoryId;

    private int questionSourceId;
    private int questionSourceType;
    private String questionSourceTypeName;
    /**
     * The setter stores the caller's list reference as given and the getter returns that same
     * list, so later changes made through either side are shared.
     */
    private List<TextImgVo> questionContentArray;
    private boolean isAnswered;
    private boolean isEssence;
    private boolean isMyQuestion;
    private boolean isFurtherQuestion;
    private boolean isRead;

    @Override
    public String toString() {
        // Calls toArray on questionContentArray, so that list must be set before this runs;
        // questionSourceId and realQuestionSourceId are left out of the output.
        return "QuestionVo [" +
                "\nid=" + questionId +
                "\n\tsourceType=" + questionSourceType +
                "\n\tsourceTypeName=" + questionSourceTypeName +
                "\n\tcontent=" + questionContent +
                "\n\tcontentArray=" + Arrays.toString(questionContentArray.toArray()) +
                "\n\tisAnswered=" + isAnswered +
                "\n\tisEssence=" + isEssence +
                "\n\tisMyQuestion=" + isMyQuestion +
                "\n\tcreatorId=" + questionCreateBy +
                "\n\tfurtherCount=" + furtherQuestionCount +
                "\n\tisFurtherQuestion=" + isFurtherQuestion +
                "\n\tisRead=" + isRead +
                "\n\tcategoryId=" + categoryId +
                "\n\tmExamTitle=" + outlineName +
                "\n\tsubjectId=" + subjectId +
                "\n\tsubjectName=" + subjectName +
                "\n\tcreateDate=" + createDate +
                "\n]";
    }

    public int getQuestionSourceId() {
        return questionSourceId;
    }

    public void setQuestionSourceId(int questionSourceId) {
        this.questionSourceId = questionSourceId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionSourceType() {
        return questionSourceType;
    }

    public void setQuestionSourceType(int questionSourceType) {
        this.questionSourceType = questionSourceType;
    }

    public String getQuestionSourceTypeName() {
        return questionSourceTypeName;
    }

    public void setQuestionSourceTypeName(String questionSourceTypeName) {
        this.questionSourceTypeName = questionSourceTypeName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public List<TextImgVo> getQuestionContentArray() {
        return questionContentArray;
    }

    public void setQuestionContentArray(List<TextImgVo> questionContentArray) {
        this.questionContentArray = questionContentArray;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;
    }

    public boolean isEssence() {
        return isEssence;
    }

    public void setIsEssence(boolean isEssence) {
        this.isEssence = isEssence;
    }

    public boolean isMyQuestion() {
        return isMyQuestion;
    }

    public void setIsMyQuestion(boolean isMyQuestion) {
        this.isMyQuestion = isMyQuestion;
    }

    public int getQuestionCreateBy() {
        return questionCreateBy;
    }

    public void setQuestionCreateBy(int questionCreateBy) {
        this.questionCreateBy = questionCreateBy;
    }

    public int getFurtherQuestionCount() {
        return furtherQuestionCount;
    }

    public void setFurtherQuestionCount(int furtherQuestionCount) {
        this.furtherQuestionCount = furtherQuestionCount;
    }

    public boolean isFurtherQuestion() {
        return isFurtherQuestion;
    }

    public void setIsFurtherQuestion(boolean isFurtherQuestion) {
        this.isFurtherQuestion = isFurtherQuestion;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getOutlineName() {
        return outlineName;
    }

    public void setOutlineName(String outlineName) {
        this.outlineName = outlineName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * True only for a positive furtherQuestionCount: a count of 3 gives true, while 0 or any
     * negative count gives false.
     */
    public boolean isFurtherQueExist() {
        return furtherQuestionCount > 0;
    }

}
