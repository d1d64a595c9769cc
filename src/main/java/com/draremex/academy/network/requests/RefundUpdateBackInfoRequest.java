/*
 * Posts a RefundBankBean as JSON to URL.REFUND_V1_UPDATE_BACK_INFO. The constructor takes the
 * bean, the setter can replace it, and getJson serializes the current one with Gson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.RefundBankBean;

public class RefundUpdateBackInfoRequest extends BaseRequest {

    private RefundBankBean refundBankBean;


    public RefundBankBean getRefundBankBean(){
        return this.refundBankBean;
    }

    public void setRefundBankBean(RefundBankBean refundBankBean){
        this.refundBankBean = refundBankBean;
    }

    public RefundUpdateBackInfoRequest(RefundBankBean refundBankBean){
        this.refundBankBean = refundBankBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.REFUND_V1_UPDATE_BACK_INFO;
    }

    @Override
    public String getJson() {
        // Because the bean is serialized at call time, a replacement made through
        // setRefundBankBean is what gets written; a null bean gives "null".
        return new Gson().toJson(refundBankBean);
    }
}
