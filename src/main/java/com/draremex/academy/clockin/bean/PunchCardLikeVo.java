/*
 * Carries a customer id, an ses id and a task id as a BaseJsonBean subtype, with plain accessors
 * and no logic.
 */
package com.draremex.academy.clockin.bean;

import com.draremex.academy.network.BaseJsonBean;

public class PunchCardLikeVo extends BaseJsonBean {
    /**
     * A long, unlike the int ids beside it, so larger customer ids fit.
     */
    private long customerId;
    private int sesId;
    private int taskId;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getSesId() {
        return sesId;
    }

    public void setSesId(int sesId) {
        this.sesId = sesId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

}
