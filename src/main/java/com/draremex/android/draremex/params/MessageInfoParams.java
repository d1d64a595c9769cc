package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.MessageInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 获取信息: the fields below are sent as the request's parameters, the answer is read as MessageInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_MESSAGE_INFO)
public class MessageInfoParams extends BaseParams<MessageInfo> {
    private int uid;
    private int pageSize;
    private int page;

    public MessageInfoParams(int uid, int pageSize, int page) {
        this.uid = uid;
        this.pageSize = pageSize;
        this.page = page;
    }
}
