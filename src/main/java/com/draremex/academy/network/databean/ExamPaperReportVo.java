/*
 * Carries the scored report for one exam paper attempt: overall, objective and subjective scores,
 * average score, time figures, per-question records and an outline tree. Its status integer is
 * decoded with the enum declared in ExamPaperRecordVo, so both beans share one code table from 0
 * to 4. setStatus stores the code and caches its enum, while getPaperStatus decodes the code again
 * on each call.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperReportVo implements Serializable{

	private int avgScore;

	/**
	 * A String, unlike the numeric scores, so it must be parsed before any arithmetic.
	 */
	private String defeatRate;

	private int doneDuration;

	private List<ExamRecordVo> examRecordVos;

	private int objectiveScore;

	private ExamOutlineTreeVo outlineTreeVo;

	private int paperScore;

	private int score;

	private int subjectiveScore;

	private int totalTime; //总时间

	private boolean needCorrected;

	private int recordId;

	private int status;

	private boolean  fromNew;

	/**
	 * Set alongside status in setStatus; getPaperStatus does not read it.
	 */
	private ExamPaperRecordVo.PaperStatus mPaperStatus;

	public boolean isFromNew() {
		return fromNew;
	}

	public void setFromNew(boolean fromNew) {
		this.fromNew = fromNew;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}

	public String getDefeatRate() {
		return defeatRate;
	}

	public void setDefeatRate(String defeatRate) {
		this.defeatRate = defeatRate;
	}

	public int getDoneDuration() {
		return doneDuration;
	}

	public void setDoneDuration(int doneDuration) {
		this.doneDuration = doneDuration;
	}

	public List<ExamRecordVo> getExamRecordVos() {
		return examRecordVos;
	}

	public void setExamRecordVos(List<ExamRecordVo> examRecordVos) {
		this.examRecordVos = examRecordVos;
	}


	public int getObjectiveScore() {
		return objectiveScore;
	}

	public void setObjectiveScore(int objectiveScore) {
		this.objectiveScore = objectiveScore;
	}

	public ExamOutlineTreeVo getOutlineTreeVo() {
		return outlineTreeVo;
	}

	public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
		this.outlineTreeVo = outlineTreeVo;
	}

	public int getPaperScore() {
		return paperScore;
	}

	public void setPaperScore(int paperScore) {
		this.paperScore = paperScore;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSubjectiveScore() {
		return subjectiveScore;
	}

	public void setSubjectiveScore(int subjectiveScore) {
		this.subjectiveScore = subjectiveScore;
	}

	public boolean isNeedCorrected() {
		return needCorrected;
	}

	public void setNeedCorrected(boolean needCorrected) {
		this.needCorrected = needCorrected;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		// Unknown codes store null here, because PaperStatus.valueOf(int) has no fallback
		// constant.
		mPaperStatus = ExamPaperRecordVo.PaperStatus.valueOf(status);
	}

	/**
	 * Decodes status on every call: a code of 2 yields TO_SENSOR and a code of 7 yields null.
	 */
	public ExamPaperRecordVo.PaperStatus getPaperStatus() {
		return ExamPaperRecordVo.PaperStatus.valueOf(status);
	}

	@Override
	public String toString() {
		return "ExamPaperReportVo{" +
				"avgScore=" + avgScore +
				", defeatRate='" + defeatRate + '\'' +
				", doneDuration='" + doneDuration + '\'' +
				", examRecordVos=" + examRecordVos +
				", needCorrected=" + needCorrected +
				", objectiveScore=" + objectiveScore +
				", outlineTreeVo=" + outlineTreeVo +
				", paperScore=" + paperScore +
				", recordId=" + recordId +
				", score=" + score +
				", status=" + status +
				", subjectiveScore=" + subjectiveScore +
				'}';
	}
}
