/*
 * POST request that sends a list of exam point ids as a JSON array body to the show-outline-page
 * endpoint.
 */
package com.draremex.academy.exam.net.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.requests.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class OutlinesStatusRequest extends BaseRequest implements Serializable {

    /**
     *  考点状态
     */
    @TransientField
    private List<Integer> outlineIds;

    /**
     * The list is kept by reference, so changes made to it before getJson runs appear in the body.
     */
    public OutlinesStatusRequest(List<Integer> outlineIds) {
        this.outlineIds = outlineIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return ExamURL.SHOW_OUTLINE_PAGE;
    }

    @Override
    public String getJson() {
        // A null list yields a null body. An empty list serializes to [], and a list holding 3 and
        // 7 becomes [3,7].
        if (outlineIds != null) {
            Gson gson = new Gson();
            return gson.toJson(outlineIds);
        }
        return null;
    }
}
