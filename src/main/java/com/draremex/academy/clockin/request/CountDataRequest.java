/*
 * A GET request to the punch-card count-data URL that carries a task id and a type code. Both are
 * fixed at construction and stored exactly as passed.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class CountDataRequest extends BaseRequest {

    private int taskId;
    private int type;

    public CountDataRequest(int taskId, int type) {
        this.taskId = taskId;
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_COUNT_DATA;
    }
}
