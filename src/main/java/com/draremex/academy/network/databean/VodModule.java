/*
 * Mutable Serializable holder that tells the player which recorded-course module to play and how:
 * ids with their names, a starting video, the playlist and flags. Every field has a plain getter
 * and setter with no checks, so any combination can be stored. getSuitableDate is an alias for the
 * year field, not a value of its own.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A recorded-course module as the player opens it: the goods, subject, module and parent (catalog)
 * it belongs to, the video to start with, the playlist, the year, the local download when played
 * offline, and whether the course is free or was opened from a scanned code.
 */
public class VodModule implements Serializable {

    /**
     * Java serialization writes the playlist and download info with the rest, so the list, its
     * VideoVo entries and the download values must all be serializable for writing to succeed.
     */
    private int goodsId;
    private String goodsName;
    private int subjectId;
    private String subjectName;
    private int moduleId;
    private String moduleName;
    private int parentId;
    private String parentName;
    /**
     * videoId is not checked against playlist; nothing here ensures the start video is one of its
     * entries.
     */
    private int videoId;
    private String videoName;
    /**
     * setPlaylist stores the caller's list itself and getPlaylist returns it, so both sides share
     * one list; it is null until set.
     */
    private List<VideoVo> playlist;
    private int year;
    /**
     * downloadInfo and downloadType are set separately; nothing ties them together or clears them
     * when the course is played online.
     */
    private VideoDownload downloadInfo;
    private DownloadType downloadType;
    /**
     * Both flags default to false when never set.
     */
    private boolean freeCourse;
    private boolean fromScan;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public List<VideoVo> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<VideoVo> playlist) {
        this.playlist = playlist;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public VideoDownload getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(VideoDownload downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(DownloadType downloadType) {
        this.downloadType = downloadType;
    }

    public boolean isFreeCourse() {
        return freeCourse;
    }

    public void setFreeCourse(boolean freeCourse) {
        this.freeCourse = freeCourse;
    }

    public boolean isFromScan() {
        return fromScan;
    }

    public void setFromScan(boolean fromScan) {
        this.fromScan = fromScan;
    }

    /**
     * The year the course suits; the same value as getYear.
     */
    public int getSuitableDate() {
        // There is no separate field, so setYear changes this result too: setYear(n) makes both
        // getYear and getSuitableDate return n.
        return year;
    }
}
