package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The subject units of a category, for the refund and rebuild forms.
 */
public class GetSubjectUnitListByCategoryIdRequest extends BaseRequest {

    private int categoryId;

    public GetSubjectUnitListByCategoryIdRequest(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBJECT_UNIT_LIST;
    }
}
