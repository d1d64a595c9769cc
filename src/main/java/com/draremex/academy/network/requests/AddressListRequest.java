/*
 * Describes a GET for the address list that has no parameters of its own and carries only the
 * common BaseRequest fields.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 请求地址列表
 */
public class AddressListRequest extends BaseRequest{

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.ADDRESS_LIST;
    }
}
