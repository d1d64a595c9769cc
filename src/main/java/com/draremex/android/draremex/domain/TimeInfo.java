/*
 * Carries a single long value alongside the fields inherited from BaseInfo.
 */
package com.draremex.android.draremex.domain;

public class TimeInfo extends BaseInfo {

	private long data;

	public long getData() {
		return data;
	}

	public void setData(long data) {
		this.data = data;
	}
}
