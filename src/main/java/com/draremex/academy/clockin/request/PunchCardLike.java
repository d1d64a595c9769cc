/*
 * A POST request that sends a like as a JSON body. getJson serializes the PunchCardLikeVo with a
 * new Gson on each call, so the body reflects the object's fields at the moment getJson runs.
 */
package com.draremex.academy.clockin.request;

import com.google.gson.Gson;
import com.draremex.academy.clockin.bean.PunchCardLikeVo;
import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class PunchCardLike extends BaseRequest {
    PunchCardLikeVo likeVo;

    public PunchCardLike(PunchCardLikeVo likeVo) {
        this.likeVo = likeVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_POST_LIKE;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(likeVo);
    }
}
