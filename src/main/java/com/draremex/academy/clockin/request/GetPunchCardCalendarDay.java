/*
 * A GET request for one calendar day of punch-card data, keyed by the day id given to the
 * constructor. Its method and URL never change.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetPunchCardCalendarDay extends BaseRequest {
    int dayId;
    public GetPunchCardCalendarDay(int dayId) {
        this.dayId = dayId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_GET_CALENDAR_DAY;
    }
}
