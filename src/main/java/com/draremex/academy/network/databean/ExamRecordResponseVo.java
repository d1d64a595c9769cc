/*
 * Carries one page of record statistics for a category and subject as a serializable bean. It
 * holds a list of ExamRecordStatisticVo and two paging fields. hasNextPage defaults to false and
 * nextQueryDate to null until set. There is no logic beyond accessors.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamRecordResponseVo implements Serializable{
	int categoryId;
	int subjectId;
	boolean hasNextPage;
	int textStatus;
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * The accessor is named isHasNextPage because it is built from the field name hasNextPage with
	 * the usual boolean is prefix.
	 */
	public boolean isHasNextPage() {
		return hasNextPage;
	}
	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
	public String getNextQueryDate() {
		return nextQueryDate;
	}
	public void setNextQueryDate(String nextQueryDate) {
		this.nextQueryDate = nextQueryDate;
	}
	public List<ExamRecordStatisticVo> getRecordStatisticVos() {
		return recordStatisticVos;
	}
	public void setRecordStatisticVos(List<ExamRecordStatisticVo> recordStatisticVos) {
		this.recordStatisticVos = recordStatisticVos;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public int getTextStatus() {
		return textStatus;
	}
	public void setTextStatus(int textStatus) {
		this.textStatus = textStatus;
	}
	String nextQueryDate;
	private List<ExamRecordStatisticVo> recordStatisticVos;
	
}
