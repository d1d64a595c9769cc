/*
 * Form POST to the v2 login endpoint carrying a user name and password, plus an optional picture
 * auth code and its id. The class only names the method and URL and has no getJson override.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class LoginRequestV2 extends BaseRequest {

    private String userName;
    private String password;
    private String picAuthCode;
    private String picAuthCodeId;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getPicAuthCode() {
        return picAuthCode;
    }

    public String getPicAuthCodeId() {
        return picAuthCodeId;
    }

    public LoginRequestV2(String userName, String password, String picAuthCode, String picAuthCodeId) {
        this.userName = userName;
        this.password = password;
        this.picAuthCode = picAuthCode;
        this.picAuthCodeId = picAuthCodeId;
    }

    /**
     * Leaves picAuthCode and picAuthCodeId null, for logins that need no picture code.
     */
    public LoginRequestV2(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.LOGIN_V2;
    }
}
