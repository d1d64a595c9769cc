/*
 * A GET request for one punch-card task's detail by task id. The presenter uses the response to
 * refresh the sign-up screen and to detect a task whose status is offline.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class PunchCardDetailRequest extends BaseRequest {

    private int taskId;

    public PunchCardDetailRequest(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_TASK_DETAIL;
    }


}
