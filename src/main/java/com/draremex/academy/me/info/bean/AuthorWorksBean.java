/*
 * Plain serializable holder for a page of works: a total page count and a list of items, each item
 * a flat set of fields with getters and setters and no logic. Making the nested ItemsBean
 * Serializable as well lets the whole page go into a Bundle or Intent. Nothing here checks or
 * fills values, so items may be null, strings may be null, and number fields are 0 until set.
 */
package com.draremex.academy.me.info.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an author's (or album's) works: the page count and the items (news articles and
 * videos; code "videodetail" marks a video).
 */
public class AuthorWorksBean implements Serializable {

    /**
     * Stored as given and never checked against the size of items; 0 when never set.
     */
    private int totalPage;
    /**
     * May be null; the getter returns this same list, not a copy, so changes made through it reach
     * this bean.
     */
    private List<ItemsBean> items;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list as is, so the caller's later changes to it show up here.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One work.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        /**
         * Free text with no constant or check here; null when absent.
         */
        private String code;
        private String title;
        private String subTitle;
        /**
         * The author name, authorId and authorImageUrl are stored independently, and nothing keeps
         * them consistent.
         */
        private String author;
        private int authorId;
        private String authorImageUrl;
        private int categoryId;
        /**
         * icon, videoIcon, videoUrl and url are separate strings with no link between them here;
         * any of them may be null.
         */
        private String icon;
        private String videoIcon;
        private String videoUrl;
        private String url;
        /**
         * A whole number with no unit stated here; 0 when absent.
         */
        private int duration;
        private String label;
        /**
         * The only long field; an int would cap the value at 2147483647.
         */
        private long publishTime;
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

        public String getVideoIcon() {
            return videoIcon;
        }

        public void setVideoIcon(String videoIcon) {
            this.videoIcon = videoIcon;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }
    }
}
