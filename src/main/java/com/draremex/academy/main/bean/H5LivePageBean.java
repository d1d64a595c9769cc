/*
 * Holds a live id and a record id; recordId starts at -1 rather than 0, so a never-set record id
 * reads as -1.
 */
package com.draremex.academy.main.bean;

public class H5LivePageBean {
    private int liveId;
    private int recordId = -1;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
