/*
 * Describes a GET call to the v2 experience task path on the v5 API host. The request type and URL
 * are constants, so every instance targets the same endpoint.
 */
package com.draremex.academy.course.experiencelesson.request;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public final class GetExperienceTaskInfoRequest extends BaseRequest {

    private final long categoryId;

    public GetExperienceTaskInfoRequest(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + "study/app/experience/v2/task";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

}
