/*
 * Mutable holder for one saved answer, with no logic of its own: each field is read and written
 * only through its getter and setter pair, and every field starts at its Java default (null, 0 or
 * false) until set. It is Serializable, so a whole instance can travel or be stored as one object,
 * provided the list it holds is serializable too. The answer state reuses the status type nested
 * in ExamRecord, and the chosen options are kept as a list of strings.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A past answer kept when an exercise is redone, stored by lite-orm in the table HistExamRecord (id = the record's id + createExamAt).
 */
public class HistExamRecord implements Serializable {
    /**
     * Kept as a String, unlike the int ids below.
     */
    private String id;
    private String examId;
    private int uid;
    private int categoryId;
    private int subjectId;
    private int outlineId;
    private int paperId;
    private int isPaper;
    private int isValid;
    /**
     * Shares ExamRecord's nested status enum-like type, so a status can be copied between the two
     * record classes without conversion.
     */
    private ExamRecord.ExamRecordStatus status;
    /**
     * Stored by reference as given; the getter hands back the same list, so changes made through
     * it change this record. Null until set.
     */
    private List<String> userChoiceOption;
    private boolean isError;
    private long createAt;
    private long createExamAt;
    private long time;

    public String getId() {
        return id;
    }

    /**
     * Nothing in this class builds the id from examId or createExamAt; the caller must compose and
     * set it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public ExamRecord.ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecord.ExamRecordStatus status) {
        this.status = status;
    }

    public List<String> getUserChoiceOption() {
        return userChoiceOption;
    }

    public void setUserChoiceOption(List<String> userChoiceOption) {
        this.userChoiceOption = userChoiceOption;
    }

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getCreateExamAt() {
        return createExamAt;
    }

    public void setCreateExamAt(long createExamAt) {
        this.createExamAt = createExamAt;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
