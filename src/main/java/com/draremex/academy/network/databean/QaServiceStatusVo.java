/*
 * Serializable result of a question-service check, holding current and maximum ask counts, a
 * boolean status and a numeric type code behind plain accessors.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class QaServiceStatusVo implements Serializable {
    /**
     * Named values for the type field; 1 to 4 match the codes listed in the field comment below,
     * and 0 is the additional normal case.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NO_PAID = 1;
    public static final int TYPE_NO_SERVICE = 2;
    public static final int TYPE_NO_SERVICE_COUNT = 3;
    public static final int TYPE_NO_SUBJECT = 4;

    /**
     * currentAskTimes : 0
     * maxServiceTimes : 0
     * status : false
     * type : 1          type: 1 未购买  2 未购买指定服务  3 服务次数 不足  4  未选择方向
     */

    private int currentAskTimes;
    private int maxServiceTimes;
    private boolean status;
    /**
     * Holds one of the TYPE_ codes; nothing here validates it, so any int a caller sets is kept.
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
