/*
 * Serializable check-in summary that holds total days, consecutive days and whether today is
 * already checked in, all filled through plain setters.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class CustomerCheckInVo implements Serializable{

    /** 累计签到 */
    private int allCheckInDays;
    /** 连续签到 */
    private int checkInDays;
    /** 今天是否已签到 */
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

    /**
     * False until set, so an object that was never filled reads as not checked in today.
     */
    public boolean isCheckInToday() {
        return checkInToday;
    }

    public void setCheckInToday(boolean checkInToday) {
        this.checkInToday = checkInToday;
    }

    /**
     * Prints all three fields; for example a total of 10, a streak of 3 and a check-in today give
     * CustomerCheckInVo{allCheckInDays=10, checkInDays=3, checkInToday=true}.
     */
    @Override
    public String toString() {
        return "CustomerCheckInVo{" +
                "allCheckInDays=" + allCheckInDays +
                ", checkInDays=" + checkInDays +
                ", checkInToday=" + checkInToday +
                '}';
    }
}
