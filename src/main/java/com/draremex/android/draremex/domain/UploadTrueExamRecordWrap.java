/*
 * Bundles one paper upload: category, subject and paper ids, the finishing time, a type, a paper
 * result id and the list of PaperCategoryWrap groups. The constructor turns a null or empty
 * paperResultId into "-". It stores the list returned by CollectionUtils.removeDuplicate rather
 * than the one passed in.
 */
package com.draremex.android.draremex.domain;

import android.text.TextUtils;

import com.draremex.android.draremex.utils.CollectionUtils;

import java.util.List;

public class UploadTrueExamRecordWrap {
	public UploadTrueExamRecordWrap(int categoryId, int subjectId,
			int paperId, int finishingPaperTime,
			List<PaperCategoryWrap> paperCategoryVos, String paperResultId, int type) {
		super();
		this.categoryId = categoryId;
		this.subjectId = subjectId;
		this.paperId = paperId;
		this.finishingPaperTime = finishingPaperTime;
		this.type = type;
		// "-" is sent when there is no paper result id
		if (TextUtils.isEmpty(paperResultId)){
			this.paperResultId = "-";
		}else {
			this.paperResultId = paperResultId;
		}
		this.paperCategoryVos = CollectionUtils.removeDuplicate(paperCategoryVos);
	}
	
	private int categoryId;
	private int subjectId;
	private int paperId;
	private int finishingPaperTime;
	private int type;
	private String paperResultId;
	private List<PaperCategoryWrap> paperCategoryVos;
}
