/*
 * Describes a POST to the save-history endpoint that records a download of one material,
 * identified by the id given at construction.
 */
package com.draremex.academy.me.materialdownload.api.request;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public final class SaveDownloadRecordRequest extends BaseRequest {
    private final long materialId;

    public final long getMaterialId() {
        return this.materialId;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + "study/app/download/v1/saveDownloadHistory";
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    public SaveDownloadRecordRequest(long materialId) {
        this.materialId = materialId;
    }
}
