package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the (old) Sina Weibo share SDK's response from the Weibo app: the result code
 * (0 done, 1 cancelled, 2 failed) and the kind of request it answers.
 */
public class BaseResponse {

    public int errCode;
    public String errMsg;
    private final int type;

    public BaseResponse(int type, int errCode, String errMsg) {
        this.type = type;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getType() {
        return type;
    }
}
