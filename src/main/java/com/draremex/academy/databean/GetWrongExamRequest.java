/*
 * GET request to URL.GET_WRONG_EXAM that carries category, subject and outline ids, all set in the
 * constructor.
 */
package com.draremex.academy.databean;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetWrongExamRequest extends BaseRequest {
	int categoryId;
	int subjectId;
	int outlineId;


	/**
	 * There are no setters, so a new request is needed for other ids.
	 */
	public GetWrongExamRequest(int categoryId, int subjectId, int outlineId) {
		this.categoryId = categoryId;
		this.subjectId = subjectId;
		this.outlineId = outlineId;
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.GET;
	}

	@Override
	public String getUrl() {
		return URL.GET_WRONG_EXAM;
	}
}
