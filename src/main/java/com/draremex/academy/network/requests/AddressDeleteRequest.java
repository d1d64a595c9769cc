/*
 * Describes a POST that deletes the address with the given int id; the id is fixed at construction
 * and there is no JSON body.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * 请求删除地址
 */
public class AddressDeleteRequest extends BaseRequest implements Serializable {

    private int id;

    public AddressDeleteRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.ADDRESS_DEL;
    }
}
