/*
 * Holds the fields of a POST request to URL.MAIL_SEND_V2. One constructor sets all of them, and
 * each can be read or replaced through a paired getter and setter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 发送站内信
 */
public class SendMailRequest extends BaseRequest {
	
	/**
	 * These fields are boxed while the constructor takes primitives. contentType and isLive are
	 * therefore non-null after construction, and become null only through setContentType(null) or
	 * setLive(null).
	 */
	private Integer contentType;
	private Boolean isLive;
	private String involvedIdList;
	private String moduleId;
	/**
	 * goodsCatalogId is a primitive int, so it has no null state; passing 0 simply stores 0.
	 */
	private int goodsCatalogId;
	private String title;
	private String receiver;
	private String content;

	@Override
	public RequestType getRequestType() {
		return RequestType.POST;
	}

	@Override
	public String getUrl() {
		return URL.MAIL_SEND_V2;
	}
	
	public SendMailRequest(int contentType, boolean live, String involvedIdList, String moduleId, int goodsCatalogId, String title, String receiver, String content) {
		this.contentType = contentType;
		this.isLive = live;
		this.involvedIdList = involvedIdList;
		this.moduleId = moduleId;
		this.goodsCatalogId = goodsCatalogId;
		this.title = title;
		this.receiver = receiver;
		this.content = content;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	/**
	 * Returns the boxed Boolean. A caller that unboxes it after setLive(null) gets a
	 * NullPointerException.
	 */
	public Boolean isLive() {
		return isLive;
	}

	public void setLive(Boolean isLive) {
		this.isLive = isLive;
	}

	public String getInvolvedIdList() {
		return involvedIdList;
	}

	public void setInvolvedIdList(String involvedIdList) {
		this.involvedIdList = involvedIdList;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public int getGoodsCatalogId() {
		return goodsCatalogId;
	}

	public void setGoodsCatalogId(int goodsCatalogId) {
		this.goodsCatalogId = goodsCatalogId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
