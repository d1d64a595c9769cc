/*
 * Holds one payment rule as key, display name and value, all strings, and serves as an entry of
 * PayAccountConfig's rule list. The value stays text, so callers parse it themselves when it
 * stands for a number.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class PayRuleConfig implements Serializable {

    private String payConfigKey;//支付规则key
    private String payConfigName;//支付规则名称
    private String payConfigValue;//支付规则value

    public String getPayConfigKey() {
        return payConfigKey;
    }

    public void setPayConfigKey(String payConfigKey) {
        this.payConfigKey = payConfigKey;
    }

    public String getPayConfigName() {
        return payConfigName;
    }

    public void setPayConfigName(String payConfigName) {
        this.payConfigName = payConfigName;
    }

    public String getPayConfigValue() {
        return payConfigValue;
    }

    public void setPayConfigValue(String payConfigValue) {
        this.payConfigValue = payConfigValue;
    }
}
