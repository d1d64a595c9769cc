/*
 * Builds the POST request sent to the v2 experience receive path on the v5 API host. On each call,
 * getJson wraps the category id and award type in a ReceivePrizeRequestBody and serializes it with
 * Gson. If Gson returns null, the check below throws rather than sending an empty body.
 */
package com.draremex.academy.course.experiencelesson.request;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ReceivePrizeRequest extends BaseRequest {

    private final long categoryId;
    private final int awardType;

    public ReceivePrizeRequest(long categoryId, int awardType) {
        this.categoryId = categoryId;
        this.awardType = awardType;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + "study/app/experience/v2/receive";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        String json = new Gson().toJson(new ReceivePrizeRequestBody(categoryId, awardType));
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(ReceivePri\u2026y(categoryId, awardType))");
        return json;
    }

}
