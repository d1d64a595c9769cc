/*
 * A GET request for a category's punch-card task list. The caller supplies the int category id;
 * unlike some sibling requests, it is not read from SharedSession.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class PunCardTaskListRequest extends BaseRequest {

    private int categoryId;

    public PunCardTaskListRequest(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_LIST;
    }


}
