/*
 * Holds one page of camps the user studies in as plain fields, each with a getter and setter and
 * no logic. totalPage gives the page count, and items holds the camps of this page. Serializable
 * lets a page or a single camp travel whole in an Intent or Bundle.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the advanced training camps the user studies in, as the server sends it. */
public class AdvancedStudyTaskVo implements Serializable {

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

    /** One advanced training camp the user studies in (opened in the camp's mini program). */
    public static class ItemsBean implements Serializable {

        /**
         * Unset fields keep Java defaults: 0 for the numbers and null for the strings.
         */
        private int taskId;
        private String name;
        private String coverUrl;
        /**
         * Begin and end are longs, so values beyond the int range fit; nothing here checks that
         * begin comes before end.
         */
        private long studyBeginTime;
        private long studyEndTime;
        private int fakeApplyTotalNum;
        /**
         * appletId, appletType and appletPath are set one by one; nothing here checks that all
         * three are filled.
         */
        private String appletId;
        private int appletType;
        private String appletPath;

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

        public long getStudyBeginTime() {
            return studyBeginTime;
        }

        public void setStudyBeginTime(long studyBeginTime) {
            this.studyBeginTime = studyBeginTime;
        }

        public long getStudyEndTime() {
            return studyEndTime;
        }

        public void setStudyEndTime(long studyEndTime) {
            this.studyEndTime = studyEndTime;
        }

        public int getFakeApplyTotalNum() {
            return fakeApplyTotalNum;
        }

        public void setFakeApplyTotalNum(int fakeApplyTotalNum) {
            this.fakeApplyTotalNum = fakeApplyTotalNum;
        }

        public String getAppletId() {
            return appletId;
        }

        public void setAppletId(String appletId) {
            this.appletId = appletId;
        }

        public int getAppletType() {
            return appletType;
        }

        public void setAppletType(int appletType) {
            this.appletType = appletType;
        }

        public String getAppletPath() {
            return appletPath;
        }

        public void setAppletPath(String appletPath) {
            this.appletPath = appletPath;
        }
    }
}
