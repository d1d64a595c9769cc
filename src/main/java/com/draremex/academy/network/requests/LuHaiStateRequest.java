/*
 * GET request with no fields of its own; the class only names the method and a fixed endpoint
 * string.
 */
package com.draremex.academy.network.requests;

import java.io.Serializable;

/**
 * 获取路海的阶段状态
 */
public class LuHaiStateRequest extends BaseRequest implements Serializable {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "http://api.example/app/task/v1/checkReceiveNewTask";
    }

}
