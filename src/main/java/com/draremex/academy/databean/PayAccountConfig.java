/*
 * Describes one payment option with two integer type codes, a display name for the online pay
 * type, and a list of PayRuleConfig key/name/value entries.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

public class PayAccountConfig implements Serializable{
	private int payType;
	private int onlinePayType;
	private String onlinePayTypeName;
	/**
	 * Stored and returned by reference with no copy, so changes to the list show through here. It
	 * is null until set.
	 */
	private List<PayRuleConfig> rulePayConfigResponseList;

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
