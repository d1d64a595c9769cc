/*
 * Describes a GET request that looks up goods, taking the goods ids as a single string, addressed
 * at the HOST_APP host plus the QUERY_GOODS_BY_IDS path.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class QueryGoodsByIdsRequest extends BaseRequest {

    private String goodsIds;

    public QueryGoodsByIdsRequest(String goodsIds) {
        super();
        this.goodsIds = goodsIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.HOST_APP +DiscoveryUrl.QUERY_GOODS_BY_IDS;
    }
}
