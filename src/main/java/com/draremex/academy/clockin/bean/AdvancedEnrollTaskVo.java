/*
 * Holds one page of enrolment camps as plain fields, each with a getter and setter and no logic.
 * totalPage gives the page count, and items holds the camps of this page. Serializable lets a page
 * or a single camp travel whole in an Intent or Bundle.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the advanced training camps open for enrolment (group buying), as the server sends it. */
public class AdvancedEnrollTaskVo implements Serializable {

    /**
     * Total page count; it stays 0 when never set.
     */
    private int totalPage;
    /**
     * Camps of this page; null when never set, so check before iterating.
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

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** One advanced training camp open for enrolment. */
    public static class ItemsBean implements Serializable {

        /**
         * Unset fields keep Java defaults: 0 for the numbers, false for grouped and null for the
         * strings.
         */
        private int taskId;
        private String name;
        private String coverUrl;
        /**
         * A float, so a price with decimals is held only approximately.
         */
        private float price;
        private int fakeApplyTotalNum;
        /**
         * The accessors isGrouped and setGrouped follow the JavaBeans boolean pattern, so the
         * property is named grouped.
         */
        private boolean grouped;
        /**
         * groupNeedNum, groupCountdown and groupPageUrl are separate fields; nothing here ties
         * them to grouped or to each other.
         */
        private int groupNeedNum;
        private int groupCountdown;
        private String groupPageUrl;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getFakeApplyTotalNum() {
            return fakeApplyTotalNum;
        }

        public void setFakeApplyTotalNum(int fakeApplyTotalNum) {
            this.fakeApplyTotalNum = fakeApplyTotalNum;
        }

        public boolean isGrouped() {
            return grouped;
        }

        public void setGrouped(boolean grouped) {
            this.grouped = grouped;
        }

        public int getGroupNeedNum() {
            return groupNeedNum;
        }

        public void setGroupNeedNum(int groupNeedNum) {
            this.groupNeedNum = groupNeedNum;
        }

        public int getGroupCountdown() {
            return groupCountdown;
        }

        public void setGroupCountdown(int groupCountdown) {
            this.groupCountdown = groupCountdown;
        }

        public String getGroupPageUrl() {
            return groupPageUrl;
        }

        public void setGroupPageUrl(String groupPageUrl) {
            this.groupPageUrl = groupPageUrl;
        }
    }
}
