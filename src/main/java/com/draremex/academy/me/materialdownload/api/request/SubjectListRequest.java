/*
 * Describes a GET for the subject list of one category, built from the category id given at
 * construction and the subject-list path on the v5 host.
 */
package com.draremex.academy.me.materialdownload.api.request;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public final class SubjectListRequest extends BaseRequest {
    private final long categoryId;

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + "study/app/download/v1/subjectList";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    public SubjectListRequest(long categoryId) {
        this.categoryId = categoryId;
    }
}
