/*
 * Posts a new address as JSON. The OrderAddressVo passed in, or set later through the setter, is
 * serialized by getJson, so its field values at send time form the body.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.OrderAddressVo;

import java.io.Serializable;

/**
 * 请求添加地址
 */
public class AddressAddRequest extends BaseRequest implements Serializable {

    //地址实体
    private OrderAddressVo customerAddressVo;

    public AddressAddRequest(OrderAddressVo customerAddressVo) {
        this.customerAddressVo = customerAddressVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.ADDRESS_ADD;
    }

    @Override
    public String getJson() {
        // A fresh Gson is built on each call, and the address object alone is the whole body; the
        // BaseRequest fields are not in it.
        return new Gson().toJson(customerAddressVo);
    }

    public OrderAddressVo getCustomerAddressVo() {
        return customerAddressVo;
    }

    public void setCustomerAddressVo(OrderAddressVo customerAddressVo) {
        this.customerAddressVo = customerAddressVo;
    }
}
