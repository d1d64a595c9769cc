/*
 * Extends BaseInfo with one TruePaperInfo held in data, which stays null until setData runs.
 */
package com.draremex.android.draremex.domain;

public class TrueExamWrapInfo extends BaseInfo {

	private TruePaperInfo data;

	public TruePaperInfo getData() {
		return data;
	}

	public void setData(TruePaperInfo data) {
		this.data = data;
	}
	
}
