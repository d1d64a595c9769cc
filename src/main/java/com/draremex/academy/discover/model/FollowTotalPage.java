/*
 * Process-wide page count for the follow list, shared statically; starts at 1.
 */
package com.draremex.academy.discover.model;

public class FollowTotalPage {
    private static int totalPage = 1;

    public static int getTotalPage() {
        return totalPage;
    }

    public static void setTotalPage(int totalPage) {
        FollowTotalPage.totalPage = totalPage;
    }
}
