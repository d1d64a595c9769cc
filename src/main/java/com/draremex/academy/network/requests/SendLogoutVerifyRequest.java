/*
 * Declares a POST request to URL.SEND_VERIFY that adds no fields of its own.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述   注销时发送验证码
 */
public class SendLogoutVerifyRequest extends BaseRequest {
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.SEND_VERIFY;
    }
}
