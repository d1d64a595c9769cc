package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Whether goods are trial (experiment) goods: id is a goods id for type 2 and a category id for
 * type 1.
 */
public class GetExperimentGoodsConfig extends BaseRequest {

    private String id;
    private int type;

    public GetExperimentGoodsConfig(String id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXPERIMENT_GOODS_CONFIG;
    }
}
