/*
 * A GET request for the user's rank within a task. It stores the task id together with the
 * data-type and time-type codes exactly as given, and always targets the same URL.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class MyRankRequest extends BaseRequest {

    private int taskId;
    private int dataType;
    private int timeType;

    public MyRankRequest(int taskId, int dataType, int timeType) {
        this.taskId = taskId;
        this.dataType = dataType;
        this.timeType = timeType;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_MY_RANK;
    }
}
