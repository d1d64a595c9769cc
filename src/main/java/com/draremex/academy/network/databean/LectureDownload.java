/*
 * Serializable record of one lecture download: source url, local path, download type and status,
 * byte progress, speed and total length, plus media, goods-module and lecture-type tags and an
 * upload flag. Type starts as DownloadType.LECTURE and status as DownloadStatus.NOT_DOWNLOAD. Two
 * records are equal when their urls are equal, and compareTo ranks every pair as equal.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * @Description 讲义下载
 */
public class LectureDownload implements Serializable, Comparable<LectureDownload> {

	/**
	 * Identity key: equals and hashCode both call getUrl() and dereference it, so url must be set
	 * before a record is compared, hashed or put into a hash-based collection.
	 */
	private String url;
	
	private String path;
	
	/**下载类型*/
	private DownloadType downloadType = DownloadType.LECTURE;

	/**下载状态*/
	private DownloadStatus downloadStatus = DownloadStatus.NOT_DOWNLOAD;
	
	/**下载进度*/
	private long downloadProgress;
	
	/**下载速度*/
	private float speed;
	
	/**下载文件的总长度*/
	private long downloadContentLength;

	private String mediaId;

	private String goodsModuleId;
	/**
	 * Read through isUpload() and written through setUpload(); starts as false.
	 */
	private boolean isUpload;
	private String lectureType;


	/**
	 * Returns 0 for every pair, so all records rank equal; a stable sort such as Collections.sort
	 * leaves them in their existing order.
	 */
	@Override
	public int compareTo(LectureDownload another) {
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		LectureDownload lectureDownload = (LectureDownload) object;

		return getUrl().equals(lectureDownload.getUrl());

	}

	@Override
	public int hashCode() {
		return getUrl().hashCode() ^ (getUrl().hashCode() >>> 32);
	}

	@Override
	public String toString() {
		return "LectureDownload{" +
				", url='" + url + '\'' +
				", path=" + path +
				", downloadProgress=" + downloadProgress +
				"} " + super.toString();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public DownloadType getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(DownloadType downloadType) {
		this.downloadType = downloadType;
	}

	public DownloadStatus getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(DownloadStatus downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public long getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(long downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public long getDownloadContentLength() {
		return downloadContentLength;
	}

	public void setDownloadContentLength(long downloadContentLength) {
		this.downloadContentLength = downloadContentLength;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getGoodsModuleId() {
		return goodsModuleId;
	}

	public void setGoodsModuleId(String goodsModuleId) {
		this.goodsModuleId = goodsModuleId;
	}
	
	public String getLectureType() {
		return lectureType;
	}

	public void setLectureType(String lectureType) {
		this.lectureType = lectureType;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean upload) {
		isUpload = upload;
	}

}
