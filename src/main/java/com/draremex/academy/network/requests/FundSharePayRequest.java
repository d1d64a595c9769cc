/*
 * Builds a POST_JSON request to URL.GET_FUND_SHARE_INFO whose body is the caller's
 * FundShareRequestBean, turned into JSON by Gson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.bean.FundShareRequestBean;
import com.draremex.academy.network.URL;

public class FundSharePayRequest extends BaseRequest {

    FundShareRequestBean fundShareRequestBean;

    public FundSharePayRequest(FundShareRequestBean fundShareRequestBean) {
        // When a user is logged in, the session uid replaces the bean's customer id. Otherwise the
        // bean keeps what the caller set. The change is made on the caller's own bean object.
        SharedSession instance = SharedSession.getInstance();
        if (instance.isLogin()) {
            fundShareRequestBean.setCustomerId(instance.getUid());
        }
        this.fundShareRequestBean = fundShareRequestBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.GET_FUND_SHARE_INFO;
    }

    @Override
    public String getJson() {
        if (fundShareRequestBean != null) {
            return new Gson().toJson(fundShareRequestBean);
        }
        return null;
    }
}
