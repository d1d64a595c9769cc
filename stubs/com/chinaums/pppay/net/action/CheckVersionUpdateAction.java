package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's update check request and its response. The SDK's server
 * is not reached, so no response is ever made.
 */
public class CheckVersionUpdateAction {

    /** The request. */
    public static class Request {
    }

    /** The server's response. */
    public static class Response extends BaseResponse {
        public String updateFlag;
        public String majorVersion;
        public String minorVersion;
        public String patchVersion;
        public String updateContent;
        public String downloadUrl;
    }
}
