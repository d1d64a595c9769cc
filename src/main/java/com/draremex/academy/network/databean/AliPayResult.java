package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.Map;

/**
 * Outcome of an Alipay payment, read from the map that the Alipay SDK's payV2 returns:
 * resultStatus is the status code ("9000" is paid), result the signed result text, memo a message.
 */
public class AliPayResult implements Serializable {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
