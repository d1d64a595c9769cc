/*
 * Builds the POST request sent to the v2 doCard path on the v5 API host. getRequestType selects a
 * JSON body, and getJson uses Gson to serialize a RequestBody that wraps the category id.
 */
package com.draremex.academy.course.experiencelesson.request;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PunchRequest extends BaseRequest {

    private final long categoryId;

    public PunchRequest(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + "study/app/experience/v2/doCard";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        String json = new Gson().toJson(new RequestBody(categoryId));
        // If Gson returns null, this Kotlin runtime check throws, so callers never receive a null
        // body.
        Intrinsics.checkNotNullExpressionValue(json,"Gson().toJson(RequestBody(categoryId))");
        return json;
    }

}
