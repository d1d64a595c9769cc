/*
 * Sends a new password and a mobile auth code as a JSON body to URL.RESET_PASSWORD_V2. getJson
 * copies both fields into a fresh inner ResetPwdBean and serializes that bean with Gson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class ResetPasswordRequestV2 extends BaseRequest{

    /**
     * Both fields carry NonHttpParam, yet their values still appear in the body that getJson
     * builds.
     */
    @NonHttpParam
    private String mobileAuthCode;
    @NonHttpParam
    private String newPassword;

    public ResetPasswordRequestV2(String mobileAuthCode, String newPassword) {
        this.mobileAuthCode = mobileAuthCode;
        this.newPassword = newPassword;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.RESET_PASSWORD_V2;
    }

    @Override
    public String getJson() {
        // A new bean is built on each call from the two private fields, which only the constructor
        // sets, so the text always matches the constructor arguments.
        return new Gson().toJson(new ResetPwdBean(mobileAuthCode,newPassword));
    }



     /**
      * Being a non-static inner class, each ResetPwdBean is tied to an outer request and can be
      * created only from within one.
      */
     class ResetPwdBean{
        private String mobileAuthCode ;
        private String newPassword;


        public ResetPwdBean(String mobileAuthCode, String newPassword){
            this.mobileAuthCode = mobileAuthCode;
            this.newPassword = newPassword;
        }
         public String getMobileAuthCode() {
             return mobileAuthCode;
         }

         public void setMobileAuthCode(String mobileAuthCode) {
             this.mobileAuthCode = mobileAuthCode;
         }

         public String getNewPassword() {
             return newPassword;
         }

         public void setNewPassword(String newPassword) {
             this.newPassword = newPassword;
         }
     }
}
