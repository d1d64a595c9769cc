/*
 * Describes a GET request for discovery recommendations that carries only a category id; getUrl
 * appends the RECOMMEND path to the v5 API host.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class InfoFollowForURequest extends BaseRequest {

    private int categoryId;

    public InfoFollowForURequest(int categoryId){
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API+ DiscoveryUrl.RECOMMEND;
    }

}
