/*
 * Serializable bundle of an outline tree and the ContinuePracticeVo for resuming practice; both
 * are null until set.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class OutlinePracticeVo implements Serializable{
	/**
	 * Package access, so classes in this package can reach it directly.
	 */
	ContinuePracticeVo continuePracticeVo;
	OutlineTreeVo outlineTreeVo;
	public OutlineTreeVo getOutlineTreeVo() {
		return outlineTreeVo;
	}
	public void setOutlineTreeVo(OutlineTreeVo outlineTreeVo) {
		this.outlineTreeVo = outlineTreeVo;
	}
	public ContinuePracticeVo getContinuePracticeVo() {
		return continuePracticeVo;
	}
	public void setContinuePracticeVo(ContinuePracticeVo continuePracticeVo) {
		this.continuePracticeVo = continuePracticeVo;
	}
	
}
