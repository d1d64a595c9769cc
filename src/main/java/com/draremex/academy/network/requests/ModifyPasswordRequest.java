/*
 * Form POST to the password-change endpoint, built from an old and a new password. resetType is
 * fixed at "1", and only the two passwords are assigned by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class ModifyPasswordRequest extends BaseRequest{

    private String oldPassword;
    private String newPassword;
    /**
     * Initialized to "1" with no setter, so every instance reports the same reset type.
     */
    private String resetType ="1";
    private String mobile;
    private String key;
    private String captcha;
    private String newpassword;

    public ModifyPasswordRequest ( String oldPassword, String newPassword){
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.MODIFY_PASS;
    }

    public String getOldPassword () {
        return oldPassword;
    }

    public String getNewPassword () {
        return newPassword;
    }

    public String getResetType () {
        return resetType;
    }

    public String getMobile () {
        return mobile;
    }

    public String getKey () {
        return key;
    }

    public String getCaptcha () {
        return captcha;
    }

    public String getNewpwd () {
        return newpassword;
    }
}
