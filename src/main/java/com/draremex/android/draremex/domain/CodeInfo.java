/*
 * Maps the send-code reply: BaseInfo carries the common fields, and data holds one Serializable
 * entity with the code as an int; data stays null until set.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the send-code request: the code sent by SMS.
 */
public class CodeInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * An int, so a code with leading zeros loses them, e.g. 0123 is held as 123.
         */
        private int captcha;

        public int getCaptcha() {
            return captcha;
        }

        public void setCaptcha(int captcha) {
            this.captcha = captcha;
        }

    }
}
