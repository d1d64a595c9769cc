/*
 * Persists a pending exam record through ORMLite in the table ExamRecordSaveVo and inherits from
 * BaseJsonBean. Scalar ids and counts map to their own columns. The answer detail list is stored
 * as one serialized value, so ExamRecordSaveDetailVo must be Serializable for saves to succeed.
 * The row id is generated by the database.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.network.BaseJsonBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "ExamRecordSaveVo")
public class ExamRecordSaveVo extends BaseJsonBean {

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCurrPageNo() {
		return currPageNo;
	}

	public void setCurrPageNo(int currPageNo) {
		this.currPageNo = currPageNo;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public ArrayList<ExamRecordSaveDetailVo> getExamRecordSaveDetailVos() {
		return examRecordSaveDetailVos;
	}

	public void setExamRecordSaveDetailVos(ArrayList<ExamRecordSaveDetailVo> examRecordSaveDetailVos) {
		this.examRecordSaveDetailVos = examRecordSaveDetailVos;
	}

	/**
	 * outlineId is a nullable Integer column, so a row saved without an outline reads back as
	 * null; the getter turns that into 0. The int setter can't store null again.
	 */
	public int getOutlineId() {
		return outlineId == null ? 0 : outlineId;
	}

	public void setOutlineId(int outlineId) {
		this.outlineId = outlineId;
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

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * Includes outlineId as stored, so it prints null where getOutlineId would return 0. The
	 * generated id is left out.
	 */
	@Override
	public String toString() {
		return "ExamRecordSaveVo{" +
				"categoryId=" + categoryId +
				", currPageNo=" + currPageNo +
				", customerId=" + customerId +
				", examRecordSaveDetailVos=" + examRecordSaveDetailVos +
				", outlineId=" + outlineId +
				", subjectId=" + subjectId +
				", textSourcese=" + textSourcese +
				", textStatus=" + textStatus +
				", totalTime=" + totalTime +
				'}';
	}

	/**
	 * ORMLite fills in the generated id when the row is created. There is no accessor for it, and
	 * toString leaves it out.
	 */
	@DatabaseField(generatedId = true)
	int id;

	/**
	 * 当前考试的分类id
	 */
	@DatabaseField
	int categoryId;
	/**
	 * 当前页
	 */
	@DatabaseField
	int currPageNo;
	/**
	 * 客户（学生）id
	 */
	@DatabaseField
	int customerId;
	/**
	 * 答题情况
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<ExamRecordSaveDetailVo> examRecordSaveDetailVos;
	/**
	 * 目录id(章节的id)
	 */
	@DatabaseField
	Integer outlineId;
	/**
	 * 科目id 当前考试的科目id
	 */
	@DatabaseField
	int subjectId;
	/**
	 * 用户提交来源
	 */
	@DatabaseField
	int textSourcese;
	@DatabaseField
	int textStatus;
	/**
	 * 做题总耗时
	 */
	@DatabaseField
	int totalTime;

}
