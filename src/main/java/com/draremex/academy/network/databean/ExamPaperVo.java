/*
 * Bundles one exam paper for transfer: the paper entity, its list of category entries and the
 * user's attempt record, whose status and report come from ExamPaperRecordVo.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperVo implements Serializable{

	private ExamPaperEntity paperVo;

    private List<ExamPaperCategoryVo> paperCategoryVos;

	/**
	 * Null when not supplied, so callers reaching its status or report must check it first.
	 */
	private ExamPaperRecordVo paperRecordVo;

	public ExamPaperEntity getPaperVo() {
		return paperVo;
	}

	public void setPaperVo(ExamPaperEntity paperVo) {
		this.paperVo = paperVo;
	}

	public List<ExamPaperCategoryVo> getPaperCategoryVos() {
		return paperCategoryVos;
	}

	public void setPaperCategoryVos(List<ExamPaperCategoryVo> paperCategoryVos) {
		this.paperCategoryVos = paperCategoryVos;
	}

	public ExamPaperRecordVo getPaperRecordVo() {
		return paperRecordVo;
	}

	public void setPaperRecordVo(ExamPaperRecordVo paperRecordVo) {
		this.paperRecordVo = paperRecordVo;
	}

}
