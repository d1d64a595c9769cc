/*
 * A GET request for the clock-in data of a task on a given day. The constructor unboxes the
 * Integer task id into an int, so passing null throws a NullPointerException.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetPunchcardClock extends BaseRequest {

    int taskId;
    int dayId;

    public GetPunchcardClock(Integer taskId, int dayId) {
        this.taskId = taskId;
        this.dayId = dayId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_GET_CLOCK;
    }
}
