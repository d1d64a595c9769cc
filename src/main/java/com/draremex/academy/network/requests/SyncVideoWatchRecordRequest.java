/*
 * Declares a POST request to URL.SYNC_RECORD_BY_VIDEO that carries one string of record data. The
 * string is stored as given and exposed through getData.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述    同步播放记录
 */
public class SyncVideoWatchRecordRequest extends BaseRequest {

    public String getData() {
        return data;
    }

    private String data;

    public SyncVideoWatchRecordRequest(String data) {
        this.data = data;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.SYNC_RECORD_BY_VIDEO;
    }
}
