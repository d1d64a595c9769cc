/*
 * GET request for the last pushed resource on a channel, addressed through URLConfig.landSeaURL;
 * the constructor rejects a null channelId before storing it in the field.
 */
package com.draremex.academy.live.request;

import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.requests.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class LiveLastPushingResourceRequest extends BaseRequest {

    private String channelId;

    @Override
    public String getUrl() {
        return URLConfig.landSeaURL("app/opencourse/v1/getLastPushingResource");
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    public LiveLastPushingResourceRequest(String channelId) {
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        this.channelId = channelId;
    }
}
