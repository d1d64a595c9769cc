/*
 * Holds one page of a video's comments, with the totals that tell whether more pages exist. Each
 * ItemsBean in items is a top-level comment that embeds its loaded replies as
 * VideoReplyVo.ItemsBean. The page number, totals and items all have setters, so a caller can
 * change them on the object it holds.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments on a video, with the paging and the total count.
 */
public class VideoCommentVo implements Serializable {

    private int currentPage;
    private int totalPage;
    private long totalNum;
    /**
     * Declared as ArrayList rather than List, and the getter and setter use the same type, so
     * callers depend on that concrete class.
     */
    private ArrayList<ItemsBean> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One comment: author, text, time, likes (diggState 1 when the user liked it), whether it is pinned or by the video's author, its replies (childCount in all, children loaded), and the paging cursor (score) and page of its replies. isClose is true when all replies are shown.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Public and with no accessor, unlike the other fields, so callers read and write it
         * directly. As an int it starts at 0.
         */
        public int currentPage;
        /**
         * Also public with no accessor, and it defaults to false.
         */
        public boolean isClose;
        private long commentId;
        private long userId;
        private String nickname;
        private String icon;
        private String content;
        private long releaseTime;
        private int diggs;
        /**
         * diggs and diggState are set separately, and nothing in this class keeps the two in step.
         */
        private int diggState;
        /**
         * author and top have getters only, so nothing in this class can change them after the
         * object is read.
         */
        private boolean author;
        private boolean top;
        /**
         * A boxed Long, so it is null when absent and getScore returns that null. Unboxing it to a
         * long without a check throws a NullPointerException.
         */
        private Long score;
        /**
         * Compare this with the size of children to find how many replies are not loaded. For
         * example, childCount 5 with 2 children leaves 3.
         */
        private int childCount;
        private List<VideoReplyVo.ItemsBean> children;

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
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

        public boolean isAuthor() {
            return author;
        }

        public boolean isTop() {
            return top;
        }

        public Long getScore() {
            return score;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public List<VideoReplyVo.ItemsBean> getChildren() {
            return children;
        }

        public void setChildren(List<VideoReplyVo.ItemsBean> children) {
            this.children = children;
        }
    }
}
