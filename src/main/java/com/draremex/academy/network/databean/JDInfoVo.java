package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * What the JD payment needs for an order: the JD order id, the merchant, the app id (pay key) and
 * the signature.
 */
public class JDInfoVo implements Serializable {

    private String jdOrderId;
    private String merchantId;
    private String appId;
    private String sign;

    public String getJdOrderId() {
        return jdOrderId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSign() {
        return sign;
    }
}
