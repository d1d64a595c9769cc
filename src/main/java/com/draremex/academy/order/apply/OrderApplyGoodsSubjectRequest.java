package com.draremex.academy.order.apply;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * The subject units of one goods, for the subject choice of the refund and rebuild forms.
 */
public class OrderApplyGoodsSubjectRequest extends BaseRequest {

    private long goodsId;

    public OrderApplyGoodsSubjectRequest(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBJECT_BY_ID;
    }
}
