/*
 * Sends a password to the password-check endpoint as a JSON POST body. The password is held in a
 * field that is kept out of the HTTP parameters. getJson copies it into the nested Bean, so the
 * wire body is a small object rather than the request itself.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class CheckPwdRequest extends BaseRequest {
    // sent only in the JSON body, not as a form parameter
    @NonHttpParam
    private String password;

    public CheckPwdRequest(String pwd) {
        this.password = pwd;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.CHECK_PWD;
    }

    @Override
    public String getJson() {
        // Gson leaves out null fields by default, so a null password gives an empty JSON object
        // instead of one with a password key.
        return new Gson().toJson(new Bean(password));
    }

    /**
     * This holder's only field is password, so the serialized object contains no other keys.
     */
    public static class Bean {
        String password;

        public Bean(String pwd) {
            password = pwd;
        }
    }
}
