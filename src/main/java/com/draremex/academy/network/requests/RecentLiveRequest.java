/*
 * Describes a GET call to URL.GET_RECENT_LIVE for one category and a start and end time; the class
 * also implements Serializable.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * Commentï¼šæˆ‘çš„ç›´æ’­
 */
public class RecentLiveRequest extends BaseRequest implements Serializable{


    /**
     * These defaults never survive construction, because the only constructor assigns all three
     * fields.
     */
    String categoryId = "";
    long startTime = 0;
    long endTime = 0;
    public RecentLiveRequest(String categoryId,long startTime,long endTime){
        this.categoryId = categoryId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_RECENT_LIVE;
    }
}
