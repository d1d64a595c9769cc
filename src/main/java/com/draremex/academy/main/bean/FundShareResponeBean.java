package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * The answer of the fund share service; respCode "S0000" is success.
 */
public class FundShareResponeBean implements Serializable {

    private String respCode;

    public String getRespCode() {
        return respCode;
    }
}
