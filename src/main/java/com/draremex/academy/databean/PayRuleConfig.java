/*
 * Holds a single payment configuration entry as three strings: key, display name and value. Each
 * is null until set. PayAccountConfig keeps lists of these.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class PayRuleConfig implements Serializable{
	private String payConfigKey;
	private String payConfigName;
	private String payConfigValue;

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
