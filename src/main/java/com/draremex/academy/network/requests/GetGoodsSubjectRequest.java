/*
 * A GET request to URL.GET_GOODS_SUBJECT for one subject across a set of goods.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 课程班课目科目查询
 */
public class GetGoodsSubjectRequest extends BaseRequest {

    int subjectId;
    /**
     * The goods ids come in as one string. The constructor stores it without splitting it or
     * checking its format.
     */
    String goodsIds;

    public GetGoodsSubjectRequest(int subjectId,String goodsIds) {
        this.subjectId = subjectId;
        this.goodsIds=goodsIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_GOODS_SUBJECT;
    }
}
