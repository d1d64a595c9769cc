/*
 * Wraps a single exam question id, given to the constructor and replaceable through the setter.
 */
package com.draremex.academy.network.databean;

public class ExamRemoveVo {

	private int examQuestionId;

	public ExamRemoveVo(int examQuestionId){
		this.examQuestionId = examQuestionId;
	}
	public int getExamQuestionId() {
		return examQuestionId;
	}

	public void setExamQuestionId(int examQuestionId) {
		this.examQuestionId = examQuestionId;
	}
	
}
