/*
 * Describes a form POST to URL.RESET_PASS that resets a password. The constructor sets reset type,
 * account, key, new password and captcha, and a getter exposes each of them.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Commentï¼šé‡ç½®å¯†ç 
 */
public class ResetPasswordRequest extends BaseRequest {

    private int resetType;//	é‡ç½®ç±»å‹ï¼š1ä¸ºéªŒè¯ç é‡ç½®ã€‚2ä¸ºåŸå¯†ç é‡ç½®
    private String key;//	é‡ç½®ç±»å‹ 1ä¸ºéªŒè¯ç æ—¶æ˜¯ã€‚éªŒè¯ç ID;2ä¸ºåŸå¯†ç é‡ç½®æ—¶æ˜¯ï¼ŒåŸå¯†ç 
    private String captcha;//	éªŒè¯ç (åªæœ‰é‡ç½®ç±»å‹ä¸º1æ—¶æ‰éœ€è¦)
    private String newPassword;//	æ–°å¯†ç 
    private String account;//	æ‰‹æœºå·
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.RESET_PASS;
    }

    public String getAccount(){
        return this.account;
    }

    public String getKey(){
        return this.key;
    }
    public String getCaptcha(){
        return this.captcha;
    }
    public String getNewPassword(){
        return this.newPassword;
    }
    public int getResetType(){
        return this.resetType;
    }

    /**
     * The parameter order here (resetType, account, key, newPassword, captcha) differs from the
     * field order, so callers must follow this signature and not the declarations; swapping key
     * and newPassword would compile silently.
     */
    public ResetPasswordRequest(int resetType,String account,String key,String newPassword,String captcha){
        this.resetType = resetType;
        this.key = key;
        this.account = account;
        this.newPassword = newPassword;
        this.captcha = captcha;
    }
}
