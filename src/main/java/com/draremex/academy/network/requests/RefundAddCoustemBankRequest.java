/*
 * Posts an AddRefundRoadData object as JSON to URL.REFUND_ADDREFUND_CUSTOMER_BANK. The constructor
 * takes the object, the setter can swap it, and getJson serializes it with Gson when called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AddRefundRoadData;

public class RefundAddCoustemBankRequest extends BaseRequest {

    private AddRefundRoadData addRefundRoadData;

    public AddRefundRoadData getAddRefundRoadData(){
        return this.addRefundRoadData;
    }

    public void setAddRefundRoadData(AddRefundRoadData addRefundRoadData){
        this.addRefundRoadData = addRefundRoadData;
    }

    public RefundAddCoustemBankRequest(AddRefundRoadData addRefundRoadData){
        this.addRefundRoadData = addRefundRoadData;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.REFUND_ADDREFUND_CUSTOMER_BANK;
    }

    @Override
    public String getJson() {
        // Serialization happens here and not in the constructor, so the object that
        // setAddRefundRoadData stored last is the one written.
        return new Gson().toJson(addRefundRoadData);
    }
}
