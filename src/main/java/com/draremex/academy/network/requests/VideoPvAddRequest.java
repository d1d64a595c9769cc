/*
 * Declares a GET request to URL.UPBASE_PV_ADD that carries the single id given to its constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述  点击统计
 */
public class VideoPvAddRequest extends BaseRequest {

    private long id;

    public VideoPvAddRequest(long id) {
        this.id = id;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_PV_ADD;
    }
}
