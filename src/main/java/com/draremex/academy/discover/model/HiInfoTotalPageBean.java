/*
 * Process-wide total page count for paged info loading, shared statically.
 */
package com.draremex.academy.discover.model;

/**
 * 资讯详情页 上拉加载 底部不再加载显示界面的bean
 */
public class HiInfoTotalPageBean {
    /**
     * Starts at 1 until a caller sets the real count.
     */
    private static int totalPage = 1;

    public static int getTotalPage() {
        return totalPage;
    }

    public static void setTotalPage(int totalPage) {
        HiInfoTotalPageBean.totalPage = totalPage;
    }
}
