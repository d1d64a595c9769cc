/*
 * Serializable pairing of the exams for one outline with their exam record; examRecordVo has
 * package access, while examVos is private.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamRecordVo;

public class OutlineExamVo implements Serializable{
	private List<ExamVo> examVos;
	ExamRecordVo examRecordVo;
	/**
	 * Returns the stored list reference; it is null until set.
	 */
	public List<ExamVo> getExamVos() {
		return examVos;
	}

	public void setExamVos(List<ExamVo> examVos) {
		this.examVos = examVos;
	}

	public ExamRecordVo getExamRecordVo() {
		return examRecordVo;
	}

	public void setExamRecordVo(ExamRecordVo examRecordVo) {
		this.examRecordVo = examRecordVo;
	}
}
