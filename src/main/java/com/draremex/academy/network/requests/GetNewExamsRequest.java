/*
 * Describes a POST_JSON request to URL.POST_GET_NEWEXAM_EXAMS whose body is a NewExamVo that Gson
 * turns into JSON text in getJson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.databean.NewExamVo;

import java.io.Serializable;

public class GetNewExamsRequest extends BaseRequest implements Serializable {

    @TransientField
    private NewExamVo request;

    public GetNewExamsRequest(NewExamVo request) {
        this.request = request;
    }

    public NewExamVo getNewExamVo() {
        return request;
    }

    public void setNewExamVo(NewExamVo request) {
        this.request = request;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // With no NewExamVo set, getJson returns null instead of the JSON text "null"; a new Gson
        // instance is built on every call.
        if (request != null) {
            Gson gson = new Gson();
            return gson.toJson(request);
        }

        return null;
    }

    @Override
    public String getUrl() {
        return URL.POST_GET_NEWEXAM_EXAMS;
    }
}
