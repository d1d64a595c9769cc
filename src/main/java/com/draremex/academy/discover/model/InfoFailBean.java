/*
 * Carries a failed info request's error message and error code. The no-arg constructor leaves the
 * code 0 and the message null; the int constructor sets only the code.
 */
package com.draremex.academy.discover.model;

public class InfoFailBean {
    private String errorMsg;
    private int failErrorCode;//返回错误码

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public InfoFailBean() {

    }

    /**
     * Sets only the code; errorMsg stays null until setErrorMsg is called.
     */
    public InfoFailBean(int failErrorCode) {
        this.failErrorCode = failErrorCode;
    }

    public int getFailErrorCode() {
        return failErrorCode;
    }

    public void setFailErrorCode(int failErrorCode) {
        this.failErrorCode = failErrorCode;
    }
}
