/*
 * Unchecked exception that carries the server's numeric status code along with its message.
 * convertLzyResponse throws it for a failed response that is not a kick, and isShowToast lets
 * whoever catches it decide, from the code alone, whether to show the message.
 */
package com.draremex.academy.network;

import com.draremex.academy.network.databean.LzyResponse;

/**
 * Extends IllegalStateException, so it is unchecked and passes through methods that declare no
 * throws clause.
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
        // Returns false when code equals any of the listed LzyResponse constants and true for
        // every other code; e.g. a code equal to PASSWORD_ERROR gives false.
        return code != LzyResponse.ACCOUNT_DISABLE
                && code != LzyResponse.ACCOUNT_NON_EXISTENT
                && code != LzyResponse.PASSWORD_ERROR
                && code != LzyResponse.RETURN_CODE_PHONE_3TIMES
                && code != LzyResponse.RETURN_CODE_PHONE_REGISTER
                && code != LzyResponse.RETURN_CODE_PHONE_MULTI
                && code != LzyResponse.CAPTCHA_CODE_ERROR
                && code != LzyResponse.COUPON_STATE_EXCEPTION
                && code != LzyResponse.COUPON_NOT_THIS_APPLICATION
                && code != LzyResponse.COUPON_EXPIRE
                && code != LzyResponse.COUPON_BATCH_EXCEPTION
                && code != LzyResponse.COUPON_NOT_EXIST
                && code != LzyResponse.COUPON_USED
                && code != LzyResponse.COFFEE_EASE_APPLY_ERROR
                && code != LzyResponse.LOGOFF_ACCOUNT_EXIST_ORDER_RECORDS
                && code != LzyResponse.PIC_AUTHCODE_EMPTY_CODE
                && code != LzyResponse.PIC_AUTHCODE_WRONG_CODE
                && code != LzyResponse.PASSWORD_WRONG_OUT_CODE
                && code != LzyResponse.MOBILE_IS_USED_CODE
                && code != LzyResponse.MOBILE_AUTH_CODE_OUT_TIME_CODE
                && code != LzyResponse.MOBILE_AUTH_CODE_ERROR_CODE
                && code != LzyResponse.PIC_AUTH_CODE_OUT_CODE
                && code != LzyResponse.INVOICE_PAY_SUCCESS
                ;
    }

    /**
     * Returns the code given to the constructor, under the same name LzyResponse uses for its
     * status.
     */
    public int getS() {
        return code;
    }
}
