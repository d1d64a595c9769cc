/*
 * Holds one answer with its ids, status flags and chosen options. getUserChoiceOptionString turns
 * the chosen options into one sorted key such as "AC", and convertHistoryExamRecord copies the
 * stored part into a HistExamRecord. Two pairs of methods are aliases over one field each:
 * setError and setIsError write isError, and isErrorExam and isErrorExamPosition read errorExam.
 * status and isError are separate fields, and nothing here keeps them in step.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's answer to one question, stored by lite-orm in the table ExamRecord (id from ExamUtils.getRecordId): the options chosen, whether it was right, and the exercise or paper it belongs to.
 */
public class ExamRecord implements Serializable {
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
     * Null until setStatus runs; the enum below lists the only four states it can take.
     */
    private ExamRecordStatus status;
    /**
     * Options in pick order. getUserChoiceOptionString sorts a copy, so this list keeps its order.
     */
    private List<String> userChoiceOption;
    /**
     * Written by both setError and setIsError, and not derived from status.
     */
    private boolean isError;
    /**
     * Read by both isErrorExam and isErrorExamPosition.
     */
    private boolean errorExam;
    private boolean showAnswer;
    private long createAt;
    private long time;
    private String subjectTitle;
    private String partTitle;
    private String paperNameTitle;

    /** NORMAL: kept locally, not answered; right or wrong once answered; NOT_SHOW_ANALYZE while the analysis is still locked. */
    public enum ExamRecordStatus {
        NORMAL, NOT_SHOW_ANALYZE, RIGHT, ERROR
    }
    
    /**
     * Same effect as setIsError.
     */
    public void setError(boolean error) {
        isError = error;
    }
    
    /** Whether this is the question the user was at when the error list was last left. */
    public boolean isErrorExamPosition() {
        return errorExam;
    }
    
    /** The chosen options sorted and joined, e.g. "AC"; null when nothing is chosen. */
    public String getUserChoiceOptionString() {
        // A null list and an empty list both give null, never an empty string.
        if (userChoiceOption == null || userChoiceOption.isEmpty()) {
            return null;
        }
        // Sorting a copy leaves the stored pick order untouched, so ["C", "A"] stays as it is
        // while the key becomes "AC".
        List<String> sorted = new ArrayList<>(userChoiceOption);
        // Natural String order makes the key independent of pick order: picking C then A gives the
        // same "AC" as picking A then C.
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String option : sorted) {
            sb.append(option);
        }
        return sb.toString();
    }
    
    /** A copy for the history table; the caller sets createExamAt and makes the id unique. */
    public HistExamRecord convertHistoryExamRecord() {
        // Copies fourteen fields. errorExam, showAnswer, subjectTitle, partTitle and
        // paperNameTitle are not carried over.
        HistExamRecord record = new HistExamRecord();
        record.setId(id);
        record.setExamId(examId);
        record.setUid(uid);
        record.setCategoryId(categoryId);
        record.setSubjectId(subjectId);
        record.setOutlineId(outlineId);
        record.setPaperId(paperId);
        record.setIsPaper(isPaper);
        record.setIsValid(isValid);
        record.setStatus(status);
        // Hands the list reference itself to the history record's setter.
        record.setUserChoiceOption(userChoiceOption);
        record.setIsError(isError);
        record.setCreateAt(createAt);
        record.setTime(time);
        return record;
    }
    
    public String getId() {
        return id;
    }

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

    public ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecordStatus status) {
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

    public boolean isErrorExam() {
        return errorExam;
    }

    public void setErrorExam(boolean errorExam) {
        this.errorExam = errorExam;
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

}
