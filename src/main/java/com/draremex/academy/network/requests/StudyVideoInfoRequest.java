/*
 * Declares a GET request to URL.STUDY_VIDEO_INFO. It holds the goodsModuleId and videoId given to
 * its constructor, and offers no way to change them afterwards.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 视频播放信息
 */
public class StudyVideoInfoRequest extends BaseRequest {
	
	private long goodsModuleId;
	private long videoId;

	public StudyVideoInfoRequest(long goodsModuleId, long videoId) {
		this.goodsModuleId = goodsModuleId;
		this.videoId = videoId;
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.GET;
	}

	@Override
	public String getUrl() {
		return URL.STUDY_VIDEO_INFO;
	}
}
