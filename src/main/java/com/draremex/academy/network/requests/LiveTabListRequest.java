/*
 * Describes a GET request to the live-tab list endpoint. It carries a watch status, a category,
 * optional subject ids and a start/end time window. Both constructors fix filterPastNoBack at 1,
 * and the getters expose each value as stored.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class LiveTabListRequest extends BaseRequest {
    private int watchStatus;
    private int categoryId;
    private String subjectIds;
    /**
     * Set to 1 by both constructors and never changed afterwards, since the class has no setter.
     */
    private int filterPastNoBack;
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

    /**
     * subjectIds is passed through as given; the other constructor leaves it null.
     */
    public LiveTabListRequest(int watchStatus, int categoryId, String subjectIds, long startTime, long endTime) {
        this.watchStatus = watchStatus;
        this.categoryId = categoryId;
        this.subjectIds = subjectIds;
        this.filterPastNoBack = 1;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves subjectIds at null, for callers that do not filter by subject.
     */
    public LiveTabListRequest(int watchStatus, int categoryId, long startTime, long endTime) {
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


    /**
     * Returns a constant from URL, so every instance targets the same endpoint whatever its field
     * values.
     */
    @Override
    public String getUrl() {
        return URL.LIVE_TAB_LIST;
    }
}
