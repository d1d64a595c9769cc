/*
 * A GET request for the share data of one task. It holds only the task id given to its
 * constructor, and its method and URL are fixed.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class ShareRequest extends BaseRequest {

    private int taskId;

    public ShareRequest(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_SHRE;
    }
}
