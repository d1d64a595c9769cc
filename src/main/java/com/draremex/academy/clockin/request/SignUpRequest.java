/*
 * A GET request that signs the current user up for a task by id. The presenter treats a response
 * whose data is exactly true as success.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class SignUpRequest extends BaseRequest {

    private int taskId;

    public SignUpRequest(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_SIGN_UP;
    }
}
