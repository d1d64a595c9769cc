/*
 * Holds the statistics for one record date: correct rate, question count and a display date, plus
 * the ExamRecord2Vo records behind them. It is a serializable bean with no logic beyond accessors.
 * The correct rate is a float here, while ExamQuestionVo keeps its own correctRate as a String.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamRecordStatisticVo implements Serializable{
	float correctRate;
	int doneQuestionCount;
	String recordDate;

	public float getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(float correctRate) {
		this.correctRate = correctRate;
	}

	public int getDoneQuestionCount() {
		return doneQuestionCount;
	}

	public void setDoneQuestionCount(int doneQuestionCount) {
		this.doneQuestionCount = doneQuestionCount;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ExamRecord2Vo> getRecordVos() {
		return recordVos;
	}

	public void setRecordVos(List<ExamRecord2Vo> recordVos) {
		this.recordVos = recordVos;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	String showDate;
	private List<ExamRecord2Vo> recordVos;


}
