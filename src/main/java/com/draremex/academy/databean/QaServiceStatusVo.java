/*
 * Reports whether a user may ask a question: the status flag, a TYPE_* code giving the reason, and
 * the ask count used so far against the maximum. The class holds these values only and derives
 * nothing from them.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class QaServiceStatusVo implements Serializable {

    /**
     * 可以发送
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 未报名
     */
    public static final int TYPE_NO_PAID = 1;

    /**
     * 已经过服务期
     */
    public static final int TYPE_NO_SERVICE = 2;

    /**
     * 已过服务次数
     */
    public static final int TYPE_NO_SERVICE_COUNT = 3;

    /**
     * 科目错误
     */
    public static final int TYPE_NO_SUBJECT = 4;

    /**
     * true:能提问 false:不能提问
     */
    private boolean status;

    /**
     * Neither this field nor currentAskTimes is checked against the other here. Any comparison of
     * them happens outside this class.
     */
    private int maxServiceTimes;

    private int currentAskTimes;

    /**
     * Defaults to 0, which equals TYPE_NORMAL, so an unset type reads as "can send" regardless of
     * status.
     */
    private int type;


    public int getCurrentAskTimes() {
        return currentAskTimes;
    }

    public void setCurrentAskTimes(int currentAskTimes) {
        this.currentAskTimes = currentAskTimes;
    }

    public int getMaxServiceTimes() {
        return maxServiceTimes;
    }

    public void setMaxServiceTimes(int maxServiceTimes) {
        this.maxServiceTimes = maxServiceTimes;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
