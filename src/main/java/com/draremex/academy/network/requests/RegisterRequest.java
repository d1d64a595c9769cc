/*
 * Holds the fields for a new account and reports that the request goes out as a POST to the
 * registration URL.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RegisterRequest extends BaseRequest {
    private String mobile;
    private String password;
    private Integer directionId;
    private int categoryId;

    public RegisterRequest(int categoryId, String mobile, String password, Integer directionId) {
        this.categoryId = categoryId;
        this.mobile = mobile;
        this.password = password;
        // directionId stays null when the caller passes null or 0, so zero is treated the same as
        // no direction.
        if (directionId != null && directionId != 0)
            this.directionId = directionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.REG;
    }
}
