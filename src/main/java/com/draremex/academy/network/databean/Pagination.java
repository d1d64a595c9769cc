package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Paging of a list response: the current page, the page size, and the totals of items and pages.
 */
public class Pagination implements Serializable {

    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
