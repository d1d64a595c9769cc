/*
 * Carries one order's id, the receiver's name and phone, three region ids and a street address for
 * a plain POST (not POST_JSON). Every value is fixed by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Adds the delivery address to an order that has none.
 */
public class PlusOrderAddressRequest extends BaseRequest {

    private long orderId;
    private String receiver;
    private String mobile;
    /**
     * The region ids are ints here. SupplyInfo in RefundProtocolInfoRequest keeps the same three
     * ids as Strings.
     */
    private int provinceId;
    private int cityId;
    private int townId;
    private String address;

    public PlusOrderAddressRequest(long orderId, String receiver, String mobile, int provinceId, int cityId, int townId, String address) {
        this.orderId = orderId;
        this.receiver = receiver;
        this.mobile = mobile;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.townId = townId;
        this.address = address;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_PLUS_ADDRESS;
    }
}
