/*
 * A GET request for the video list of a task on a given day. Unlike the sibling requests, it keeps
 * the ids as boxed Integers, so either one may be null.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetPunchCardVideoList extends BaseRequest {

    Integer dayId;
    Integer taskId;

    public GetPunchCardVideoList(Integer taskId, Integer dayId) {
        this.dayId = dayId;
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_GET_VIDEO_lIST;
    }
}
