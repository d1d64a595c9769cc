package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for a ChinaUMS quick-pay SDK server request (BindCardRequestAction) and its response. The SDK's server is
 * not reached, so no response is ever made.
 */
public class BindCardRequestAction {

    /** The server's response. */
    public static class Response extends BaseResponse {
        /** The bound card's token. */
        public static class CardInfo {
            public String token;
        }

        public CardInfo cardInfo;
        public String bankCode;
        public String bankName;
        public String cardNo;
        public String expDate;
        public String signKey;
    }
}
