/*
 * A GET request for a task's dynamic feed on a given day. It holds the task id and day id set at
 * construction, and its URL and method never change.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetPunchCardTodayDynamic extends BaseRequest {
    int taskId;
    int dayId;

    public GetPunchCardTodayDynamic(int taskId, int dayId) {
        this.taskId = taskId;
        this.dayId = dayId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_GET_DYNAMIC;
    }
}
