/*
 * Holds the mobile number for a password lookup and reports that it goes out as a POST to the
 * pass-code URL.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FindPassWordRequest extends BaseRequest {
    private String mobile;

    public FindPassWordRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.GET_PASS_CODE;
    }
}
