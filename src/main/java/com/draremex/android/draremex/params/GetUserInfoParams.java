package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 获取用户信息: the fields below are sent as the request's parameters, the answer is read as UserDetailInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_USER_INFO)
public class GetUserInfoParams extends BaseParams<UserDetailInfo> {
    private int uid;

    public GetUserInfoParams(int uid) {
        this.uid = uid;
    }
}
