/*
 * Groups one ExamRecordVo, its list of ExamVo items and an ExamReportVo into a single serializable
 * bean. It has only plain accessors, and every field stays null until set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamRecordAnalysisVo implements Serializable{
	ExamRecordVo examRecordVo;
	private List<ExamVo> examVos;
	ExamReportVo reportVo;
	
	public ExamRecordVo getExamRecordVo() {
		return examRecordVo;
	}
	public void setExamRecordVo(ExamRecordVo examRecordVo) {
		this.examRecordVo = examRecordVo;
	}
	public List<ExamVo> getExamVos() {
		return examVos;
	}
	public void setExamVos(List<ExamVo> examVos) {
		this.examVos = examVos;
	}
	public ExamReportVo getReportVo() {
		return reportVo;
	}
	public void setReportVo(ExamReportVo reportVo) {
		this.reportVo = reportVo;
	}
	
	
}
