/*
 * Carries a single string payload alongside the fields inherited from BaseInfo.
 */
package com.draremex.android.draremex.domain;

/**
 * 分享的实体类
 */
public class ShareInfo extends BaseInfo {
	private String data;

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
