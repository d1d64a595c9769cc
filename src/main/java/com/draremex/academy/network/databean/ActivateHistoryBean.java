package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The study cards the user activated.
 */
public class ActivateHistoryBean implements Serializable {

    /**
     * One activated study card: the goods it opened, when the service ends (epoch milliseconds as text), the days left, and whether it has expired.
     */
    public static class DataBean implements Serializable {

        private String goodsName;
        private String serviceEndTime;
        private int remainingDays;
        private boolean expired;

        public String getGoodsName() {
            return goodsName;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public boolean isExpired() {
            return expired;
        }
    }
}
