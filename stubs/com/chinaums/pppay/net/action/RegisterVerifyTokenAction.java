package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for a ChinaUMS quick-pay SDK server request (RegisterVerifyTokenAction) and its response. The SDK's server is
 * not reached, so no response is ever made.
 */
public class RegisterVerifyTokenAction {

    /** The server's response. */
    public static class Response extends BaseResponse {
        /** The verified token. */
        public static class TokenInfo {
            public String token;
        }

        public TokenInfo tokenInfo;
        public String mobile;
        public String cardNo;
        public String bankCode;
        public String expDate;
        public String cvn;
    }
}
