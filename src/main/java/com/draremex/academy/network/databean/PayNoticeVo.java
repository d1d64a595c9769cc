/*
 * Holds a payment notice: whether to show it, its text, and the interval between showings as an
 * int whose unit this class does not fix. The defaults are false, null and 0.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class PayNoticeVo implements Serializable{
	
	private boolean needNotice;
	private String noticeContent;
	private int noticeDuration; //间隔的时长
	
	
	public boolean isNeedNotice() {
		return needNotice;
	}
	public void setNeedNotice(boolean needNotice) {
		this.needNotice = needNotice;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public int getNoticeDuration() {
		return noticeDuration;
	}
	public void setNoticeDuration(int noticeDuration) {
		this.noticeDuration = noticeDuration;
	}
	
	
	
	
}
