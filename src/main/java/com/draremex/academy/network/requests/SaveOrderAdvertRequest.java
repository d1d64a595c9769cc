/*
 * Sends an AdvertParam as the JSON body of a POST_JSON call to URL.ORDER_RECORD_SAVE.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AdvertParam;

public class SaveOrderAdvertRequest extends BaseRequest {

    AdvertParam advertParam;

    public SaveOrderAdvertRequest(AdvertParam advertParam){
        this.advertParam = advertParam;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.ORDER_RECORD_SAVE;
    }

    @Override
    public String getJson() {
        // The object is serialized at call time, so changes made to it after construction are
        // included; null gives "null".
        return new Gson().toJson(advertParam);
    }
}
