package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * A web page's request for a WeChat login.
 */
public class AuthWebBean implements Serializable {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    /**
     * The WeChat app id to log in with; the app's own when empty.
     */
    public static class ParamsBean implements Serializable {

        private String appId;

        public String getAppId() {
            return appId;
        }
    }
}
