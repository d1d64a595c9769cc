package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.WXpayInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 微信下单: the fields below are sent as the request's parameters, the answer is read as WXpayInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_PAY_INFO)
public class GetWXPayParams extends BaseParams<WXpayInfo> {
    private String payType;
    private int goodsId;
    private int uid;
    private String ip;

    public GetWXPayParams(String payType, int goodsId, int uid, String ip) {
        this.payType = payType;
        this.goodsId = goodsId;
        this.uid = uid;
        this.ip = ip;
    }
}
