/*
 * Binds a mobile number and its auth code through a JSON POST to URL.BIND_MOBILE_V2. The two
 * values are held in @NonHttpParam fields and copied into a fresh PhoneBindBean each time getJson
 * runs, so the body has exactly the keys mobile and mobileAuthCode. Call setUserInfo before
 * sending when the request should carry that user's uid and sk.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.UserInfoV2;

public class PhoneBindRequestV2 extends BaseRequest {
    @NonHttpParam
    private String mobile;
    @NonHttpParam
    private String mobileAuthCode;

    public PhoneBindRequestV2(String mobile, String mobileAuthCode) {
        this.mobile = mobile;
        this.mobileAuthCode = mobileAuthCode;
    }

    /**
     * Copies uid and sk from the given user into the inherited request state and returns this for
     * chaining. A null userInfo throws NullPointerException.
     */
    public PhoneBindRequestV2 setUserInfo(UserInfoV2 userInfo) {
        setUid(userInfo.getUid());
        sk = userInfo.getSk();
        return this;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.BIND_MOBILE_V2;
    }

    @Override
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(new PhoneBindBean(mobile, mobileAuthCode));
    }

    class PhoneBindBean {
        public PhoneBindBean(String mobile, String mobileAuthCode) {
            this.mobile = mobile;
            this.mobileAuthCode = mobileAuthCode;
        }


        private String mobile;
        private String mobileAuthCode;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobileAuthCode() {
            return mobileAuthCode;
        }

        public void setMobileAuthCode(String mobileAuthCode) {
            this.mobileAuthCode = mobileAuthCode;
        }
    }
}
