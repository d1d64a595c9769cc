/*
 * Plain Serializable bean with three fields, each with a getter and a setter; it contains no
 * logic.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * 和直播间活动相关的状态
 */
public class ActivityStatusVo implements Serializable {

    /**
     * Until they are set, customerCanParticipate is false, activityEntranceUrl is null and
     * customerProps is 0.
     */
    private boolean customerCanParticipate;

    private String activityEntranceUrl;

    private int customerProps;

    public boolean isCustomerCanParticipate() {
        return customerCanParticipate;
    }

    public void setCustomerCanParticipate(boolean customerCanParticipate) {
        this.customerCanParticipate = customerCanParticipate;
    }

    public String getActivityEntranceUrl() {
        return activityEntranceUrl;
    }

    public void setActivityEntranceUrl(String activityEntranceUrl) {
        this.activityEntranceUrl = activityEntranceUrl;
    }

    public int getCustomerProps() {
        return customerProps;
    }

    public void setCustomerProps(int customerProps) {
        this.customerProps = customerProps;
    }
}
