/*
 * Serializable record of a practice the user can resume: a display title, an action title, the
 * business id, and int codes for paper type, exam mode and textSourcese.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class ContinuePracticeVo implements Serializable {
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * without the accessors.
	 */
	String title;
	String operateTitle;
	long businessId;
	int paperType;
	int doneExamMode;
	int textSourcese;
	public long getBusinessId() {
		return businessId;
	}
	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}
	public int getDoneExamMode() {
		return doneExamMode;
	}
	public void setDoneExamMode(int doneExamMode) {
		this.doneExamMode = doneExamMode;
	}
	public String getOperateTitle() {
		return operateTitle;
	}
	public void setOperateTitle(String operateTitle) {
		this.operateTitle = operateTitle;
	}
	public int getPaperType() {
		return paperType;
	}
	public void setPaperType(int paperType) {
		this.paperType = paperType;
	}
	public int getTextSourcese() {
		return textSourcese;
	}
	public void setTextSourcese(int textSourcese) {
		this.textSourcese = textSourcese;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
