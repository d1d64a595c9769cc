/*
 * Posts an edited address as JSON to the update endpoint. It matches the add request except for
 * the URL, and the body is whichever OrderAddressVo is held when getJson runs.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.OrderAddressVo;

import java.io.Serializable;

/**
 * 请求更新地址
 */
public class AddressUpdateRequest extends BaseRequest implements Serializable {

    //地址
    private OrderAddressVo customerAddressVo;

    public AddressUpdateRequest(OrderAddressVo customerAddressVo) {
        this.customerAddressVo = customerAddressVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.ADDRESS_UPDATE;
    }

    @Override
    public String getJson() {
        // Only the address object is serialized; the BaseRequest fields are not part of this JSON.
        return new Gson().toJson(customerAddressVo);
    }

    public OrderAddressVo getCustomerAddressVo() {
        return customerAddressVo;
    }

    public void setCustomerAddressVo(OrderAddressVo customerAddressVo) {
        this.customerAddressVo = customerAddressVo;
    }
}
