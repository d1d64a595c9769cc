/*
 * Sends an SKBody as a JSON POST body to the endpoint named by FIND_SK, serializing it with a
 * fresh Gson each time getJson is called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class FindSkRequest extends BaseRequest {

    private SKBody body;

    public FindSkRequest(SKBody body) {
        this.body = body;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.FIND_SK;
    }

    @Override
    public String getJson() {
        // Without a null check, a null body serializes to the literal text "null".
        return new Gson().toJson(body);
    }

}
