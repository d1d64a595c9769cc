package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for a ChinaUMS quick-pay SDK server request (IdentityVerifyAction) and its response. The SDK's server is
 * not reached, so no response is ever made.
 */
public class IdentityVerifyAction {

    /** The server's response. */
    public static class Response extends BaseResponse {
        public String idName;
        public String idNo;
        public String verifyCode;
    }
}
