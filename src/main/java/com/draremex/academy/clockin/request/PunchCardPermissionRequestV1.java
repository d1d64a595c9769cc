/*
 * A GET request to the V1 permission URL for a category and a user. Both ids are supplied by the
 * caller, with the category id as an int and the user id as a long.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class PunchCardPermissionRequestV1 extends BaseRequest {

    private int categoryId;
    private long uid;

    public PunchCardPermissionRequestV1(int categoryId, long uid) {
        this.categoryId = categoryId;
        this.uid = uid;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_CARD_PERMISSION_V1;
    }

}
