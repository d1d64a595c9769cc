/*
 * Sends a RebuildSaveAddressBean as the JSON body of a POST_JSON call to
 * URL.REBUILD_V1_SAVE_REBUILD_ADDRESS.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.RebuildSaveAddressBean;

public class RebuildSaveAddressRquest extends BaseRequest {

    private RebuildSaveAddressBean saveRebuildAddressRequest;

    public RebuildSaveAddressRquest(RebuildSaveAddressBean saveRebuildAddressRequest){
       this.saveRebuildAddressRequest=saveRebuildAddressRequest;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_SAVE_REBUILD_ADDRESS;
    }

    @Override
    public String getJson() {
        // The bean is serialized at call time, so edits made to it after construction are
        // included; passing null to the constructor gives the text "null".
        return new Gson().toJson(saveRebuildAddressRequest);
    }
}
