/*
 * Groups the values sent to save an exam paper result: customer, paper, subject and category ids,
 * the exam mode, the finishing time, a submit flag, a type code and a list of per-category result
 * entries. It has no logic beyond accessors, so every int defaults to 0 and the list to null until
 * set.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.network.BaseJsonBean;

import java.util.List;

public class ExamPaperResultSaveVo extends BaseJsonBean {

	private int categoryId;

	private int customerId;

	private int doneExamMode;

	private int finishingPaperTime;

	/**
	 * Null until setPaperCategoryResultSaveVos runs; the setter keeps the caller's list reference,
	 * so later changes to that list show here.
	 */
	private List<ExamPaperCategoryResultSaveVo> paperCategoryResultSaveVos;

	private int paperId;

	private int subjectId;

	private int type;

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getFinishingPaperTime() {
		return finishingPaperTime;
	}

	public void setFinishingPaperTime(int finishingPaperTime) {
		this.finishingPaperTime = finishingPaperTime;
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

	public List<ExamPaperCategoryResultSaveVo> getPaperCategoryResultSaveVos() {
		return paperCategoryResultSaveVos;
	}

	public void setPaperCategoryResultSaveVos(List<ExamPaperCategoryResultSaveVo> paperCategoryResultSaveVos) {
		this.paperCategoryResultSaveVos = paperCategoryResultSaveVos;
	}

	/**
	 * An int flag that defaults to 0. Its getter is named getIsSubmit, so bean-based mappers see
	 * the property as isSubmit.
	 */
	private int isSubmit;

	public int getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDoneExamMode() {
		return doneExamMode;
	}

	public void setDoneExamMode(int doneExamMode) {
		this.doneExamMode = doneExamMode;
	}
}
