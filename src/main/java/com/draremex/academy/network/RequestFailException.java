package com.draremex.academy.network;

/**
 * Unchecked, because it extends IllegalStateException, so callers need not declare it. It carries
 * the server's status code.
 */
public class RequestFailException extends IllegalStateException {

    private final int code;//服务器返回的接口错误码

    public RequestFailException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * 是否需要弹出提示
     *
     * @return true 提示
     */
    public boolean isShowToast() {
        // The listed codes suppress the toast. Any other code, such as 500, returns true.
        return code != 117
                && code != 104
                && code != 100
                && code != 303
                && code != 107
                && code != 304
                && code != 112
                && code != 703
                && code != 704
                && code != 705
                && code != 706
                && code != 707
                && code != 708
                && code != 2001
                && code != 1503
                && code != 129
                && code != 131
                && code != 130
                && code != 132
                && code != 133
                && code != 134
                && code != 135
                && code != 10010
                ;
    }

    public int getS() {
        return code;
    }
}
