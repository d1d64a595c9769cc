/*
 * Holds one feed item as plain serializable data (its identity, texts, author, category, media
 * links and view count) with only getters and setters.
 */
package com.draremex.academy.discover.model;

import java.io.Serializable;

/** An information item (news, video, topic) of the discovery feeds, as the server sends it. */
public class InfoItemVo implements Serializable {

    /**
     * The int fields, here and below, stay 0 until set, so 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    /**
     * String fields, here and below, stay null until set, so the text and link getters can return
     * null.
     */
    private String code;
    private String title;
    private String subTitle;
    /**
     * The author is held twice, as a display name here and as a number in authorId; each is set
     * separately, so nothing keeps the two in step.
     */
    private String author;
    private int authorId;
    private String authorImageUrl;
    private int categoryId;
    private String icon;
    /**
     * Both the video link and the page link may be null; nothing here chooses between them.
     */
    private String videoUrl;
    private String url;
    private int pv;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public void setAuthorImageUrl(String authorImageUrl) {
        this.authorImageUrl = authorImageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }
}
