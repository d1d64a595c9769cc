/*
 * Bundles one practice upload: category, subject and section ids, the correct count, a record id,
 * the current page number and the list of answered records. The constructor normalises two inputs:
 * it replaces a null or empty record id with "-", and it passes the record list through
 * CollectionUtils.removeDuplicate. The setters store their arguments unchanged.
 */
package com.draremex.android.draremex.domain;

import android.text.TextUtils;

import com.draremex.android.draremex.utils.CollectionUtils;

import java.util.List;

public class UploadExamRecordWrap {
	public UploadExamRecordWrap(int categoryId, int subjectId, int sectionId,
			int correctCount, List<UploadExamRecord> examRecordSubVos,String recordId,int currPageNo) {
		super();
		this.categoryId = categoryId;
		this.subjectId = subjectId;
		this.sectionId = sectionId;
		this.correctCount = correctCount;
		// "-" is sent when there is no record id
		if (TextUtils.isEmpty(recordId)){
			this.recordId = "-";
		}else {
			this.recordId = recordId;
		}
		this.currPageNo = currPageNo;
		// Stores whatever removeDuplicate returns. setExamRecordSubVos bypasses this step and
		// keeps its list as given.
		this.examRecordSubVos = CollectionUtils.removeDuplicate(examRecordSubVos);
	}
	/**
	 * The constructor does not set this, so it stays 0 until setTextStatus is called.
	 */
	private int textStatus;
	private int currPageNo;
	private String recordId;
	private int categoryId;
	private int subjectId;
	private int sectionId;
	private int correctCount;
	private List<UploadExamRecord> examRecordSubVos;

	public int getTextStatus() {
		return textStatus;
	}

	public void setTextStatus(int textStatus) {
		this.textStatus = textStatus;
	}

	public int getCurrPageNo() {
		return currPageNo;
	}
	public void setCurrPageNo(int currPageNo) {
		this.currPageNo = currPageNo;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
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
	public int getSectionId() {
		return sectionId;
	}
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public int getCorrectCount() {
		return correctCount;
	}
	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}
	public List<UploadExamRecord> getExamRecordSubVos() {
		return examRecordSubVos;
	}
	public void setExamRecordSubVos(List<UploadExamRecord> examRecordSubVos) {
		this.examRecordSubVos = examRecordSubVos;
	}
}
