/*
 * GET request for a task's info, carrying a single boxed taskId that may be null, against a
 * hard-coded endpoint string.
 */
package com.draremex.academy.network.requests;

import java.io.Serializable;

public class LuHaiTaskRequest extends BaseRequest implements Serializable{
    /**查看路海任务（任务中心）*/
    Integer taskId;

    public LuHaiTaskRequest(Integer taskId) {
        this.taskId = taskId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "http://api.example/app/task/v1/info";
    }
}
