/*
 * Describes a GET request keyed by a category id, whose full address is the URL.TAB_SUB constant
 * rather than a host plus a DiscoveryUrl path.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class TabRequest  extends BaseRequest{
   private int categoryId;
    public TabRequest(int categoryId){
        this.categoryId = categoryId;


    }
    @Override
    public RequestType getRequestType() {

        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.TAB_SUB;
    }

}
