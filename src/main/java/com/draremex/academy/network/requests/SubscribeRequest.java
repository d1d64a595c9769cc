/*
 * Declares a GET request to URL.GET_SUBSCRIBE that carries one liveId and is marked Serializable.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

/*
 *  描述 预约直播请求
 */
public class SubscribeRequest extends BaseRequest implements Serializable  {
   // 预约直播
    String liveId = "";

    /**
     * The constructor overwrites the "" initializer, so passing null leaves liveId null.
     */
    public SubscribeRequest( String liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBSCRIBE;
    }
}
