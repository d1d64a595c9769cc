/*
 * Describes a GET request to URL.LIVE_TAB_CAL over a range given by startTime and endTime,
 * filtered by watch status, category and optional subject ids.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class LiveTabCalRequest extends BaseRequest {

    private int watchStatus;
    private int categoryId;

    private String subjectIds;

    /**
     * Both constructors set this to 1 and there is no setter, so every instance carries 1.
     */
    private int filterPastNoBack;

    /**
     * Start and end are taken as given; no unit, range or ordering check is made here.
     */
    private long startTime;

    private long endTime;

    public int getWatchStatus() {
        return watchStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public int getFilterPastNoBack() {
        return filterPastNoBack;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public LiveTabCalRequest(int watchStatus, int categoryId, String subjectIds, long startTime, long endTime) {
        this.watchStatus = watchStatus;
        this.categoryId = categoryId;
        this.subjectIds = subjectIds;
        this.filterPastNoBack = 1;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * This form sets no subject ids, so subjectIds stays null.
     */
    public LiveTabCalRequest(int watchStatus, int categoryId, long startTime, long endTime) {
        this.watchStatus = watchStatus;
        this.categoryId = categoryId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.filterPastNoBack = 1;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_TAB_CAL;
    }
}
