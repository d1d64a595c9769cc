/*
 * Binds a paper category id to a list of UploadExamRecord at construction; there are no accessors,
 * and examRecordSubVos has package access.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class PaperCategoryWrap{
	private int paperCategoryId;
	List<UploadExamRecord> examRecordSubVos;
	
	public PaperCategoryWrap(int paperCategoryId, List<UploadExamRecord> examRecordSubVos) {
		super();
		this.paperCategoryId = paperCategoryId;
		this.examRecordSubVos = examRecordSubVos;
	}
	
	
}
