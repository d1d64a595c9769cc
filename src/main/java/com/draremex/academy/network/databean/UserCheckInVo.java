/*
 * Serializable holder for check-in data: two day counts, allCheckInDays and checkInDays, plus a
 * flag for whether a check-in happened today.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class UserCheckInVo implements Serializable {

    private int allCheckInDays;
    private int checkInDays;
    private boolean checkInToday;

    public int getAllCheckInDays() {
        return allCheckInDays;
    }

    public void setAllCheckInDays(int allCheckInDays) {
        this.allCheckInDays = allCheckInDays;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    public void setCheckInDays(int checkInDays) {
        this.checkInDays = checkInDays;
    }

    public boolean isCheckInToday() {
        return checkInToday;
    }

    public void setCheckInToday(boolean checkInToday) {
        this.checkInToday = checkInToday;
    }

    /**
     * Lists all three fields on one line, e.g. UserCheckInVo{allCheckInDays=10, checkInDays=3,
     * checkInToday=true}, for logging.
     */
    @Override
    public String toString() {
        return "UserCheckInVo{" +
                "allCheckInDays=" + allCheckInDays +
                ", checkInDays=" + checkInDays +
                ", checkInToday=" + checkInToday +
                '}';
    }
}
