/*
 * Holds one exam paper attempt as a serializable bean: current page, time spent, answer list,
 * correction flag, report and a numeric status. The status integer is the source of the
 * PaperStatus enum, which setStatus and getPaperStatus both derive through
 * PaperStatus.valueOf(int). A number outside 0 to 4 yields a null status.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperRecordVo implements Serializable {

	private int currPageNo;

	private int doneTime;

	private List<ExamRecordAnswerVo> examRecordAnswerVos;

	private boolean needCorrected;

	private ExamPaperReportVo paperReportVo;

	private int status;

	/**
	 * Filled by setStatus from the same mapping; getPaperStatus reads status afresh instead of
	 * this field, so after setStatus both give the same enum.
	 */
	private PaperStatus mPaperStatus;

	public int getCurrPageNo() {
		return currPageNo;
	}

	public void setCurrPageNo(int currPageNo) {
		this.currPageNo = currPageNo;
	}

	public int getDoneTime() {
		return doneTime;
	}

	public void setDoneTime(int doneTime) {
		this.doneTime = doneTime;
	}

	public List<ExamRecordAnswerVo> getExamRecordAnswerVos() {
		return examRecordAnswerVos;
	}

	public void setExamRecordAnswerVos(List<ExamRecordAnswerVo> examRecordAnswerVos) {
		this.examRecordAnswerVos = examRecordAnswerVos;
	}

	public boolean isNeedCorrected() {
		return needCorrected;
	}

	public void setNeedCorrected(boolean needCorrected) {
		this.needCorrected = needCorrected;
	}

	public ExamPaperReportVo getPaperReportVo() {
		return paperReportVo;
	}

	public void setPaperReportVo(ExamPaperReportVo paperReportVo) {
		this.paperReportVo = paperReportVo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		mPaperStatus = PaperStatus.valueOf(status);
	}

	/**
	 * Decodes status on each call, for example 1 gives TO_FEEDBACK; any code outside 0 to 4
	 * returns null.
	 */
	public ExamPaperRecordVo.PaperStatus getPaperStatus() {
		return PaperStatus.valueOf(status);
	}

	@Override
	public String toString() {
		return "ExamPaperRecordVo{" +
				"currPageNo=" + currPageNo +
				", examRecordAnswerVos=" + examRecordAnswerVos +
				", paperReportVo=" + paperReportVo +
				'}';
	}

	/**
	 * Each constant carries its wire code from 0 to 4, and valueOf(int) below maps a code back to
	 * its constant.
	 */
	public enum PaperStatus {
		UNDONE(0),
		TO_FEEDBACK(1),
		TO_SENSOR(2),
		SENSOR_FAILED(3),
		FEEDBACK(4);
		private int value;

		PaperStatus(int value) {
			this.value = value;
		}

		/**
		 * Overloads the enum's built-in valueOf(String). For example 3 gives SENSOR_FAILED, while
		 * -1 or 5 fall to the default and return null, so callers must check for null.
		 */
		public static PaperStatus valueOf(int i) {
			switch (i) {
				case 0:
					return UNDONE;
				case 1:
					return TO_FEEDBACK;
				case 2:
					return TO_SENSOR;
				case 3:
					return SENSOR_FAILED;
				case 4:
					return FEEDBACK;
				default:
					return null;
			}
		}

	}


}
