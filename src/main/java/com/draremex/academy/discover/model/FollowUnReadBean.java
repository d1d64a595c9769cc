/*
 * Process-wide unread count for follows, shared statically; starts at 0.
 */
package com.draremex.academy.discover.model;

public class FollowUnReadBean {
    private static long unReadNum;

    public static long getUnReadNum() {
        return unReadNum;
    }

    public static void setUnReadNum(long unReadNum) {
        FollowUnReadBean.unReadNum = unReadNum;
    }
}
