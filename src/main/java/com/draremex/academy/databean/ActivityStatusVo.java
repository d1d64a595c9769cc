/*
 * Serializable holder for a user's activity status: a participation flag, an integer customerProps
 * value and an entry URL, each with a plain getter and setter. No validation is done. Fields keep
 * the Java defaults false, 0 and null until a setter runs.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

/**
 * 用户参加活动的状态
 */
public class ActivityStatusVo implements Serializable {
    /**
     * 构造函数
     */
    public ActivityStatusVo() {

    }

    /**
     * customerCanParticipate
     */
    private boolean customerCanParticipate;

    /**
     * customerProps
     */
    private int customerProps;

    /**
     * activityEntranceUrl
     */
    private String activityEntranceUrl;

    /**
     * 获取customerCanParticipate
     *
     * @return customerCanParticipate
     */
    public boolean isCustomerCanParticipate() {
        return customerCanParticipate;
    }

    /**
     * 设置customerCanParticipate
     *
     * @param customerCanParticipate boolean
     */
    public void setCustomerCanParticipate(boolean customerCanParticipate) {
        this.customerCanParticipate = customerCanParticipate;
    }

    /**
     * 获取activityEntranceUrl
     *
     * @return activityEntranceUrl
     */
    public String getActivityEntranceUrl() {
        // Returns null if no URL was set, so callers must check before opening it.
        return activityEntranceUrl;
    }

    /**
     * 设置activityEntranceUrl
     *
     * @param activityEntranceUrl String
     */
    public void setActivityEntranceUrl(String activityEntranceUrl) {
        this.activityEntranceUrl = activityEntranceUrl;
    }

    /**
     * 获取customerProps
     *
     * @return customerProps
     */
    public int getCustomerProps() {
        // Returns 0 when the value was never set, which cannot be told apart from an explicit 0.
        return customerProps;
    }

    /**
     * 设置customerProps
     *
     * @param customerProps int
     */
    public void setCustomerProps(int customerProps) {
        this.customerProps = customerProps;
    }
}
