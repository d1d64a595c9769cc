/*
 * Holds shared int request codes, string keys and small groups of status codes.
 */
package com.draremex.android.draremex.utils;

public class Const {

    public static final int LOGIN_REQUEST_CODE = 100;

    public static final int RESET_PASSWORD_REQUEST_CODE = 101;

    public static final int REG_REQUEST_CODE = 102;

    public static final String PAGE_NUM = "PAGE_NUM";

    public static final String REQUEST_DATA_TYPE = "REQUEST_DATA_TYPE";

    public static class RequestDataType {
        public static final int HISTORY = 0x01;
        public static final int ERRORS = 0x02;
        public static final int COLLECTIONS = 0x03;
    }

    public static class NextDoExamStatus {
        /**
         * 0x65 and 0x66 are 101 and 102, the same values as RESET_PASSWORD_REQUEST_CODE and
         * REG_REQUEST_CODE, so the two groups cannot be told apart by value.
         */
        public static final int CONTINUE = 0x65;
        public static final int RESTART = 0x66;
    }

}
