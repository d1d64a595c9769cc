/*
 * Logs a click on a public live resource by posting a JSON body to the opencourse customer log
 * endpoint. The three constructor values are tagged @NonHttpParam and are read by getJson. getJson
 * combines them with the current user id from SharedSession and fixed event and source values,
 * then serializes the result with Gson.
 */
package com.draremex.academy.live.request;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PublicLiveClickRequest extends BaseRequest {

    @NonHttpParam
    private final long _activityId;

    @NonHttpParam
    private final String _resourceId;

    @NonHttpParam
    private final String _resourceType;

    @Override
    public String getUrl() {
        return URLConfig.landSeaURL("app/opencourse/v1/customer/log");
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        long activityId = this._activityId;
        SharedSession instance = SharedSession.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "SharedSession.getInstance()");
        // The uid is read when getJson runs, so it reflects the user signed in at send time, not
        // at construction.
        long uid = instance.getUid();
        String resourceId = this._resourceId;
        String resourceType = this._resourceType;

        // Argument order must follow the ClickRequestBody constructor: event type, activity, user,
        // resource id, resource type, source tag.
        ClickRequestBody requestBody = new ClickRequestBody("CLICK", activityId, uid, resourceId, resourceType, "APP_HXKT");

        String json = new Gson().toJson(requestBody);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(requestBody)");
        return json;
    }

    public PublicLiveClickRequest(long _activityId, String _resourceId, String _resourceType) {
        Intrinsics.checkParameterIsNotNull(_resourceId, "_resourceId");
        Intrinsics.checkParameterIsNotNull(_resourceType, "_resourceType");
        this._activityId = _activityId;
        this._resourceId = _resourceId;
        this._resourceType = _resourceType;
    }
}
