/*
 * Plain Serializable holders for a page of short-video items. The outer object only wraps a list,
 * and each VideoDetailDataVo pairs server data with a few flags the player page sets. Nested goods
 * and topic objects travel inside each item, next to flat copies of some of their ids. No method
 * does more than read or write one field, so nothing here checks or derives a value.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.me.info.bean.FollowsBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of short videos.
 */
public class VideoDetailVo implements Serializable {

    /**
     * Null until filled, since the class has no setter or constructor of its own; callers must
     * handle both a null list and an empty one.
     */
    private List<VideoDetailDataVo> items;

    public List<VideoDetailDataVo> getItems() {
        // Returns the stored list itself, so changes a caller makes to it change this page.
        return items;
    }

    /**
     * One short video or news item: ids and code (its kind), titles, author, cover and video urls, duration, counts (views, likes, shares, comments), label and publish time, the goods, topic, product page and order shown with it, and how it was entered (enterDetailType) with the list it came from; showing, showed and urlButtonChanged are the player page's state.
     */
    public static class VideoDetailDataVo implements Serializable {

        /**
         * Primitive fields default to 0 or false when the data leaves them out, so an id of 0
         * cannot be told apart from a missing one.
         */
        private int id;
        private String code;
        private int bid;
        private String title;
        private String subTitle;
        private String author;
        private int authorId;
        private String authorImageUrl;
        private int categoryId;
        private int subCategoryId;
        /**
         * topicId is stored apart from videoTopicVo's topicId, and neither setter updates the
         * other.
         */
        private int topicId;
        private String icon;
        private String videoIcon;
        private String videoUrl;
        private String hfiveUrl;
        private String productUrl;
        private int duration;
        private String label;
        private long publishTime;
        private int pv;
        /**
         * diggs counts likes and diggState is a separate value; setDiggs and setDiggState each
         * change one field, so code that toggles a like must set both itself to keep them in step.
         */
        private int diggs;
        private int diggState;
        private int shares;
        /**
         * comments is a long while the other counts are int, so copying it into an int can
         * truncate large values.
         */
        private long comments;
        /**
         * goodsId is its own field; nothing here keeps it equal to videoGoodsVo's goodsId, so
         * setting one leaves the other as it was.
         */
        private int goodsId;
        /**
         * Java serialization of an item also writes these nested objects; VideoGoodsVo and
         * VideoTopicVo are Serializable, and any object put in these fields must be too, or
         * writing fails with NotSerializableException.
         */
        private VideoGoodsVo videoGoodsVo;
        private VideoTopicVo videoTopicVo;
        private OrderVo orderInfo;
        private FollowsBean followsBean;
        private int enterDetailType;
        /**
         * These flags are ordinary, non-transient fields, so Java serialization carries them along
         * with the server data; a newly built item starts with all three false.
         */
        private boolean showing;
        private boolean showed;
        private boolean urlButtonChanged;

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

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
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

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public void setSubCategoryId(int subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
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

        /**
         * hfiveUrl has a getter but no setter here, so code outside the class cannot change it
         * once the item is built.
         */
        public String getHfiveUrl() {
            return hfiveUrl;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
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

        public int getDiggs() {
            return diggs;
        }

        public void setDiggs(int diggs) {
            this.diggs = diggs;
        }

        public int getDiggState() {
            return diggState;
        }

        public void setDiggState(int diggState) {
            this.diggState = diggState;
        }

        public int getShares() {
            return shares;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public long getComments() {
            return comments;
        }

        public void setComments(long comments) {
            this.comments = comments;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public VideoGoodsVo getVideoGoodsVo() {
            return videoGoodsVo;
        }

        public void setVideoGoodsVo(VideoGoodsVo videoGoodsVo) {
            this.videoGoodsVo = videoGoodsVo;
        }

        public VideoTopicVo getVideoTopicVo() {
            return videoTopicVo;
        }

        public void setVideoTopicVo(VideoTopicVo videoTopicVo) {
            this.videoTopicVo = videoTopicVo;
        }

        public OrderVo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderVo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public FollowsBean getFollowsBean() {
            return followsBean;
        }

        public void setFollowsBean(FollowsBean followsBean) {
            this.followsBean = followsBean;
        }

        public int getEnterDetailType() {
            return enterDetailType;
        }

        public void setEnterDetailType(int enterDetailType) {
            this.enterDetailType = enterDetailType;
        }

        public boolean isShowing() {
            return showing;
        }

        public void setShowing(boolean showing) {
            this.showing = showing;
        }

        public boolean isShowed() {
            return showed;
        }

        public void setShowed(boolean showed) {
            this.showed = showed;
        }

        public boolean isUrlButtonChanged() {
            return urlButtonChanged;
        }

        public void setUrlButtonChanged(boolean urlButtonChanged) {
            this.urlButtonChanged = urlButtonChanged;
        }
    }
}
