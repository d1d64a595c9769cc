/*
 * Describes a form POST to URL.REGISTER_V1 carrying mobile, password, captcha, key and isLogin as
 * strings. The single constructor sets all five in its parameter order.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RegisterV1Request extends BaseRequest {

    String mobile;
    String password;
    String captcha;
    String key;
    /**
     * isLogin is a String and not a boolean, so the caller gives its exact text.
     */
    String isLogin;

    public RegisterV1Request(String mobile,String password,String captcha,String key,String isLogin){
        this.mobile = mobile;
        this.password = password;
        this.captcha = captcha;
        this.key = key;
        this.isLogin = isLogin;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.REGISTER_V1;
    }
}
