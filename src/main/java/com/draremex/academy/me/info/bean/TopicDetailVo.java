/*
 * Holds the detail of one album as delivered by AlbumModel's topic-detail request and posted
 * unchanged to observers of its LiveData. The image URL getters turn null or empty values into an
 * empty string, and the introduction and title getters fall back to a fixed placeholder name, so
 * no String getter here ever returns null.
 */
package com.draremex.academy.me.info.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TopicDetailVo implements Serializable {

    /**
     * appCoverImageUrl : 应用区封面图
     * coverImageUrl : 默认封面图
     * headImageUrl : 头部背景图
     * id : 专辑id
     * initPv : 初始pv
     * introduction : 专辑介绍
     * linkedNewsCount : 专辑关联作品数
     * pv : 浏览数
     * state : 专辑状态
     * title : 专辑名称
     */

    private int state;// 专辑状态
    private String appCoverImageUrl;
    private String coverImageUrl;
    private String headImageUrl;
    private int id;
    private int initPv;
    private String introduction;
    private int linkedNewsCount;
    private int pv;
    private String title;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The empty-string fallback means image loaders are never handed null; the cover and header
     * image getters below follow the same rule.
     */
    public String getAppCoverImageUrl() {
        if (!TextUtils.isEmpty(appCoverImageUrl)) {
            return appCoverImageUrl;
        }
        return "";
    }

    public void setAppCoverImageUrl(String appCoverImageUrl) {
        this.appCoverImageUrl = appCoverImageUrl;
    }

    public String getCoverImageUrl() {
        if (!TextUtils.isEmpty(coverImageUrl)) {
            return coverImageUrl;
        }
        return "";
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getHeadImageUrl() {
        if (!TextUtils.isEmpty(headImageUrl)) {
            return headImageUrl;
        }
        return "";
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returned as sent; the class does no arithmetic between initPv and pv.
     */
    public int getInitPv() {
        return initPv;
    }

    public void setInitPv(int initPv) {
        this.initPv = initPv;
    }

    /**
     * An empty introduction from the server is shown as the same placeholder name that getTitle
     * uses, not as blank text.
     */
    public String getIntroduction() {
        if (!TextUtils.isEmpty(introduction)) {
            return introduction;
        }
        return "知途";
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getLinkedNewsCount() {
        return linkedNewsCount;
    }

    public void setLinkedNewsCount(int linkedNewsCount) {
        this.linkedNewsCount = linkedNewsCount;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "知途";
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
