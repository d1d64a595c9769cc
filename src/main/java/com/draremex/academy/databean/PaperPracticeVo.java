/*
 * Serializable list of papers available for practice, plus the ContinuePracticeVo that describes
 * the practice a user can resume.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamPaperEntity;

public class PaperPracticeVo implements Serializable{
	private ContinuePracticeVo continuePracticeVo;
	private List<ExamPaperEntity> paperVos;


	/**
	 * Returns the stored list reference; it is null until set.
	 */
	public List<ExamPaperEntity> getPaperVos() {
		return paperVos;
	}

	public void setPaperVos(List<ExamPaperEntity> paperVos) {
		this.paperVos = paperVos;
	}

	public ContinuePracticeVo getContinuePracticeVo() {
		return continuePracticeVo;
	}
	public void setContinuePracticeVo(ContinuePracticeVo continuePracticeVo) {
		this.continuePracticeVo = continuePracticeVo;
	}
}
