/*
 * Describes one payment option: instalment or full payment, the online channel id with its display
 * name, and the PayRuleConfig key/value rules that configure it. The rule list is null until set
 * and is stored by reference as given.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class PayAccountConfig implements Serializable {

    private int payType;//支付类型  0,分期支付  1,全款
    private int onlinePayType;//支付渠道id
    private String onlinePayTypeName;//在线支付方式名称
    private List<PayRuleConfig> rulePayConfigResponseList;//支付规则配置

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getOnlinePayType() {
        return onlinePayType;
    }

    public void setOnlinePayType(int onlinePayType) {
        this.onlinePayType = onlinePayType;
    }

    public String getOnlinePayTypeName() {
        return onlinePayTypeName;
    }

    public void setOnlinePayTypeName(String onlinePayTypeName) {
        this.onlinePayTypeName = onlinePayTypeName;
    }

    public List<PayRuleConfig> getRulePayConfigResponseList() {
        return rulePayConfigResponseList;
    }

    public void setRulePayConfigResponseList(List<PayRuleConfig> rulePayConfigResponseList) {
        this.rulePayConfigResponseList = rulePayConfigResponseList;
    }
}
