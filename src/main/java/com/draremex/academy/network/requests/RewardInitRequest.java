/*
 * Describes a GET call to URL.ENDPONT_REWARD_INIT for one category id. The class is Serializable,
 * and the id is set only by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class RewardInitRequest extends BaseRequest implements Serializable{

   private String categoryId;

    public RewardInitRequest(String categoryId){
        this.categoryId = categoryId;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.ENDPONT_REWARD_INIT;
    }
}
