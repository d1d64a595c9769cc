/*
 * Holds one exam record as a serializable bean: owner and category ids, counts, mode, flags, the
 * ids of its questions and a nested ExamRecordStatisticVo. There is no logic beyond accessors.
 * ExamRecordStatisticVo in turn holds a list of ExamRecord2Vo, so both types must stay
 * Serializable for either to serialize with its nested objects.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamRecord2Vo implements Serializable{
	/**
	 * Several package-private fields are declared per line here and again near the end of the
	 * class; all of them keep Java defaults (0, false, null) until set.
	 */
	int businessId, categoryId, correctStatus;
	ExamRecordStatisticVo recordStatisticVo;
	boolean isFirst, couldDoneAgain;
	int customerId, doneExamMode,  doneQuestionCount;
	private List<Integer> examQuestionIds;
	int objectiveCorrectCount;
	int paperType;

	/**
	 * realRecordId is a long and is separate from the int recordId; nothing here keeps the two in
	 * step.
	 */
	public long getRealRecordId() {
		return realRecordId;
	}

	public void setRealRecordId(long realRecordId) {
		this.realRecordId = realRecordId;
	}

	long realRecordId;

	public int getPaperType() {
		return paperType;
	}

	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}

	public ExamRecordStatisticVo getRecordStatisticVo() {
		return recordStatisticVo;
	}

	public void setRecordStatisticVo(ExamRecordStatisticVo recordStatisticVo) {
		this.recordStatisticVo = recordStatisticVo;
	}

	public boolean isFirst() {
		return isFirst;
	}

	/**
	 * The setter is named setFirst while the getter is isFirst, which pairs them as one bean
	 * property "first".
	 */
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public int getBusinessId() {
		return businessId;
	}

	public void setBusinessId(int businessId) {
		this.businessId = businessId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCorrectStatus() {
		return correctStatus;
	}

	public void setCorrectStatus(int correctStatus) {
		this.correctStatus = correctStatus;
	}

	public boolean isCouldDoneAgain() {
		return couldDoneAgain;
	}

	public void setCouldDoneAgain(boolean couldDoneAgain) {
		this.couldDoneAgain = couldDoneAgain;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getDoneExamMode() {
		return doneExamMode;
	}

	public void setDoneExamMode(int doneExamMode) {
		this.doneExamMode = doneExamMode;
	}

	public int getDoneQuestionCount() {
		return doneQuestionCount;
	}

	public void setDoneQuestionCount(int doneQuestionCount) {
		this.doneQuestionCount = doneQuestionCount;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes by the caller show up in this
	 * record.
	 */
	public List<Integer> getExamQuestionIds() {
		return examQuestionIds;
	}

	public void setExamQuestionIds(List<Integer> examQuestionIds) {
		this.examQuestionIds = examQuestionIds;
	}

	public int getObjectiveCorrectCount() {
		return objectiveCorrectCount;
	}

	public void setObjectiveCorrectCount(int objectiveCorrectCount) {
		this.objectiveCorrectCount = objectiveCorrectCount;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getTextSourcese() {
		return textSourcese;
	}

	public void setTextSourcese(int textSourcese) {
		this.textSourcese = textSourcese;
	}

	public int getTextStatus() {
		return textStatus;
	}

	public void setTextStatus(int textStatus) {
		this.textStatus = textStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotalQuestionNum() {
		return totalQuestionNum;
	}

	public void setTotalQuestionNum(int totalQuestionNum) {
		this.totalQuestionNum = totalQuestionNum;
	}

	/**
	 * These fields are declared after the accessors that use them; Java allows that, and they
	 * behave like the fields at the top of the class.
	 */
	int recordId,subjectId,textSourcese, textStatus;
	String title;
	int totalQuestionNum;

}
