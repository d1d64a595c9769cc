/*
 * Describes a paged GET request for chat history, where the live id is placed in the URL path and
 * the paging values are held in fields.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class LiveChatHistoryRequest extends BaseRequest implements Serializable {

    /**
     * Java's transient keyword keeps liveId out of standard serialization; in this class it is
     * read only to build the URL.
     */
    private transient long liveId;

    private int pageNo ;

    /**
     * Defaults to 3000 entries per page, and no setter changes it.
     */
    private int pageSize = 3000;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LiveChatHistoryRequest(long liveId) {
        this.liveId = liveId;
        // The single-argument form starts at page 1; for example, live id 42 gives
        // URL.LIVE_CHAT_HISTORY + "42.do".
        pageNo = 1;
    }

    public LiveChatHistoryRequest(long liveId, int pageNo) {
        this.liveId = liveId;
        this.pageNo = pageNo;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_CHAT_HISTORY + liveId + ".do";
    }
}
