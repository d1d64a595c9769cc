/*
 * A GET request to URL.GET_BY_LIVE for one live session and subject. It also adds the category and
 * uid of the current SharedSession.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

public class GetExamByLiveIdRequest extends BaseRequest {

    int liveId;

    public GetExamByLiveIdRequest(int liveId, int subjectId) {
        this.liveId = liveId;
        this.subjectId = subjectId;
        // Category and uid are read only once, here. Later changes to the session do not update a
        // request that already exists.
        this.categoryId= SharedSession.getInstance().getCategoryId();
        this.uid=SharedSession.getInstance().getUid();
    }

    int subjectId;

    int categoryId;

    long uid;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BY_LIVE;
    }
}
