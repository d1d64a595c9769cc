/*
 * Describes one paper on top of BaseInfo's fields: its identifiers, question count, score,
 * suggested answer time and done counts, plus a list of TrueExamWrap groups and a paper result id.
 * It is a plain bean with getters and setters. Unlike the entity classes beside it, it does not
 * implement Parcelable, so it cannot be written to a Parcel as it is.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class TruePaperInfo extends BaseInfo {

	/**
	 * Groups within the paper. No constructor initialises this, so it stays null until
	 * setPaperCategoryVos is called.
	 */
	private List<TrueExamWrap> paperCategoryVos;	
	private int paperResultId;

	private int paperId;
	private int categoryId;
	private int subjectId;
	private String title;
	private int examquestionNum;
	private int score;
	private int adviseAnswerTime;
	private int testCusNum;
	/**
	 * Kept as a String here, while TrueSubjectInfo.DataEntity stores its correctRate as a double.
	 * Copying values between the two therefore needs a conversion.
	 */
	private String correctRate;
	private int hasdoneNum;

	public int getPaperResultId() {
		return paperResultId;
	}

	public void setPaperResultId(int paperResultId) {
		this.paperResultId = paperResultId;
	}

	public List<TrueExamWrap> getPaperCategoryVos() {
		return paperCategoryVos;
	}

	public void setPaperCategoryVos(List<TrueExamWrap> paperCategoryVos) {
		this.paperCategoryVos = paperCategoryVos;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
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

	public void setExamquestionNum(int examquestionNum) {
		this.examquestionNum = examquestionNum;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setAdviseAnswerTime(int adviseAnswerTime) {
		this.adviseAnswerTime = adviseAnswerTime;
	}

	public void setTestCusNum(int testCusNum) {
		this.testCusNum = testCusNum;
	}

	public void setCorrectRate(String correctRate) {
		this.correctRate = correctRate;
	}

	public void setHasdoneNum(int hasdoneNum) {
		this.hasdoneNum = hasdoneNum;
	}

	public int getPaperId() {
		return paperId;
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

	public int getExamquestionNum() {
		return examquestionNum;
	}

	public int getScore() {
		return score;
	}

	public int getAdviseAnswerTime() {
		return adviseAnswerTime;
	}

	public int getTestCusNum() {
		return testCusNum;
	}

	public String getCorrectRate() {
		return correctRate;
	}

	public int getHasdoneNum() {
		return hasdoneNum;
	}
}
