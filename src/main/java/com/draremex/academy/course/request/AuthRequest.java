package com.draremex.academy.course.request;

import com.google.gson.Gson;
import com.draremex.academy.course.api.UrlHelper;
import com.draremex.academy.network.requests.BaseRequest;

import java.io.Serializable;

/**
 * 实名认证: posts the customer's name and ID card number as a JSON body to the app auth endpoint
 * (UrlHelper.ENDPONT_APP_AUTH on the UrlHelper host); the answer is a UserAuthVo.
 */
public class AuthRequest extends BaseRequest {

    private final AuthBean authBean;

    public AuthRequest(AuthBean authBean) {
        this.authBean = authBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return UrlHelper.Companion.getBASE_URL() + UrlHelper.ENDPONT_APP_AUTH;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(authBean);
    }

    /**
     * Body of the auth request: the name and ID card number the user typed. The screens keep one
     * and compare a new input with the last one sent before sending again.
     */
    public static class AuthBean implements Serializable {
        private String customerName;
        private String customerIdCard;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerIdCard() {
            return customerIdCard;
        }

        public void setCustomerIdCard(String customerIdCard) {
            this.customerIdCard = customerIdCard;
        }
    }
}
