/*
 * Process-wide int view state for the follow list, starting at 0.
 */
package com.draremex.academy.discover.model;

public class FollowViewStateBean {

    private static int type;

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        FollowViewStateBean.type = type;
    }
}
