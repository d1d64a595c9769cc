/*
 * Field-less GET request whose whole content is the method and a hard-coded endpoint string in
 * getUrl.
 */
package com.draremex.academy.network.requests;

import java.io.Serializable;

/**
 * 设置拉群提醒
 */
public class LuHaiTaskRemindRequest extends BaseRequest implements Serializable {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "http://api.example/app/task/remind/v1/invite";
    }

}
