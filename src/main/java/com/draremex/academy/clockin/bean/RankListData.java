/*
 * A plain serializable holder: the outer class only nests DataBean, whose getters and setters
 * carry one ranking row each, with the user's id, name, head image, day count and duration.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;

/** The clock-in ranking (by days clocked in or by minutes studied), as the server sends it. */
public class RankListData implements Serializable {

    /** One row of the ranking. */
    public static class DataBean implements Serializable {

        private long customerId;
        private String name;
        private String headImg;
        /**
         * An int left unset stays 0, so a row that only fills one of dayNum and duration reads 0
         * for the other.
         */
        private int dayNum;
        /**
         * The unit is not fixed here; it is whatever number the server sends for this row.
         */
        private int duration;

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
