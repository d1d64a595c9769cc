/*
 * Summarises statistics for one exam paper: average score, how many customers have done it, the
 * user's own count, mode, score, correction flag and status. Status uses the PaperStatus codes of
 * ExamPaperRecordVo. The enum is cached in mPaperStatus and filled either by setStatus or lazily
 * on first read.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamPaperStatisticVo implements Serializable{

	private int doneAvgScore;

	private int doneCustomerCount;

	private int doneExamMode;

	private int iDoneCount;

	private boolean needCorrected;

	/**
	 * A float, unlike the int scores in the other paper beans.
	 */
	private float score;

	private int status;

	private ExamPaperRecordVo.PaperStatus mPaperStatus;

	public int getDoneAvgScore() {
		return doneAvgScore;
	}

	public void setDoneAvgScore(int doneAvgScore) {
		this.doneAvgScore = doneAvgScore;
	}

	public int getDoneCustomerCount() {
		return doneCustomerCount;
	}

	public void setDoneCustomerCount(int doneCustomerCount) {
		this.doneCustomerCount = doneCustomerCount;
	}

	public int getDoneExamMode() {
		return doneExamMode;
	}

	public void setDoneExamMode(int doneExamMode) {
		this.doneExamMode = doneExamMode;
	}

	/**
	 * Named getiDoneCount so bean tools derive the property iDoneCount from it.
	 */
	public int getiDoneCount() {
		return iDoneCount;
	}

	public void setiDoneCount(int iDoneCount) {
		this.iDoneCount = iDoneCount;
	}

	public boolean isNeedCorrected() {
		return needCorrected;
	}

	public void setNeedCorrected(boolean needCorrected) {
		this.needCorrected = needCorrected;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		mPaperStatus = ExamPaperRecordVo.PaperStatus.valueOf(status);
	}

	/**
	 * Decodes status when the cache is empty. An unknown code decodes to null, so for such codes
	 * the lookup repeats on every call; once a value is cached, only setStatus changes the result.
	 */
	public ExamPaperRecordVo.PaperStatus getPaperStatus() {
		if (mPaperStatus == null) {
			mPaperStatus = ExamPaperRecordVo.PaperStatus.valueOf(status);
		}
		return mPaperStatus;
	}

	@Override
	public String toString() {
		// Uses the label PaperStatisticVo, not the class name.
		return "PaperStatisticVo{" +
				"doneAvgScore=" + doneAvgScore +
				", doneCustomerCount=" + doneCustomerCount +
				", doneExamMode=" + doneExamMode +
				", iDoneCount=" + iDoneCount +
				", needCorrected=" + needCorrected +
				", score=" + score +
				", status=" + status +
					'}';
	}
}
