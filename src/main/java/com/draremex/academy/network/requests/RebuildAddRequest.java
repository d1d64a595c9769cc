/*
 * Sends a RebuildAddBean as the JSON body of a POST_JSON call to URL.REBUILD_V1_APPLY_REBUILD.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.RebuildAddBean;

public class RebuildAddRequest extends BaseRequest {

    private RebuildAddBean addRebuildRequest;

    public RebuildAddRequest(RebuildAddBean addRebuildRequest){
        this.addRebuildRequest=addRebuildRequest;
    }
    @Override
    public RequestType getRequestType() {
    return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_APPLY_REBUILD;
    }

    @Override
    public String getJson() {
        // The bean is serialized on every call rather than at construction, so later changes to it
        // still reach the body; a null bean gives the text "null".
        return new Gson().toJson(addRebuildRequest);
    }
}
