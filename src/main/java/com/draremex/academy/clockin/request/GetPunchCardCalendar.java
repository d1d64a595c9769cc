/*
 * A GET request for a task's punch-card calendar. It holds only the task id given to its
 * constructor and always returns the same URL.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetPunchCardCalendar extends BaseRequest {
    int taskId;

    public GetPunchCardCalendar(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_GET_CALENDAR;
    }
}
