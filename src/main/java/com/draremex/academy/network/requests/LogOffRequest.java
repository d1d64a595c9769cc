/*
 * Sends the verify code and password as a JSON POST body to the log-off endpoint. It wraps them in
 * a LogOffVo that Gson serializes.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class LogOffRequest extends BaseRequest {

    @NonHttpParam
    private String verifyCode;
    @NonHttpParam
    private String password;

    public LogOffRequest(String verifyCode, String password) {
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.LOG_OFF;
    }

    @Override
    public String getJson() {
        // A new Gson and LogOffVo are built on each call, so the JSON keys are the field names
        // verifyCode and password.
        return new Gson().toJson(new LogOffVo(verifyCode,password));
    }

    public static class LogOffVo {
        String verifyCode;
        String password;

        public LogOffVo(String verifyCode, String password) {
            this.verifyCode = verifyCode;
            this.password = password;
        }
    }

}
