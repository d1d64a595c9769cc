package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The answer of a login to the account service: a code, a message and the tokens.
 */
public class LoginTokenInfoVo implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The tokens of the login and the customer they belong to.
     */
    public static class DataBean implements Serializable {

        private String accessToken;
        private String refreshToken;
        private long customerId;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getCustomerId() {
            return customerId;
        }
    }
}
