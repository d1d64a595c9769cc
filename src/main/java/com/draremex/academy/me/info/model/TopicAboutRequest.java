/*
 * Describes a GET request for one topic, looked up by the id given at construction and sent to
 * URL.TOPIC_GET_BY_ID.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class TopicAboutRequest extends BaseRequest {

    private int id;
    public TopicAboutRequest(int id){
        this.id = id;
    }

    @Override
    public RequestType getRequestType() {

        return RequestType.GET;
    }

    @Override
    public String getUrl() {

        return URL.TOPIC_GET_BY_ID;
    }
}
