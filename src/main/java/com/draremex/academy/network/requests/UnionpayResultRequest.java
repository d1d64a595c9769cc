/*
 * Sends a UnionpayGetPayResultVo to URL.UNIONPAY_V1_GETPAYRESULT as a JSON body that Gson builds
 * on each getJson call.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.UnionpayGetPayResultVo;

/*
 *  描述    查询银联支付结果
 */

public class UnionpayResultRequest extends BaseRequest {

    private UnionpayGetPayResultVo payResultVo;

    public UnionpayResultRequest(UnionpayGetPayResultVo payResultVo) {
        this.payResultVo = payResultVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.UNIONPAY_V1_GETPAYRESULT;
    }

    @Override
    public String getJson() {

        // A null value object gives a null body string, rather than "" or Gson's text "null".
        if (payResultVo != null) {
            return new Gson().toJson(payResultVo);
        }

        return null;
    }
}
