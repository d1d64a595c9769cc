/*
 * Sends a UnionpayPrePayVo to URL.UNIONPAY_V1_PREPAY as a JSON body that Gson produces.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.UnionpayPrePayVo;

/*
 *  描述  银联支付申请订单
 */

public class UnionpayPrePayRequest extends BaseRequest {
    private UnionpayPrePayVo prePayVo;

    public UnionpayPrePayRequest(UnionpayPrePayVo prePayVo) {
        this.prePayVo = prePayVo;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.UNIONPAY_V1_PREPAY;
    }

    @Override
    public String getJson() {

        // Without a value object this method returns null, not an empty string, so callers of
        // getJson must handle null.
        if (prePayVo != null) {
            return new Gson().toJson(prePayVo);
        }
        return null;
    }
}
