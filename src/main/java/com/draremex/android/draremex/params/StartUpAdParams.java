package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.StartUpAdInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 广告（启动）: the fields below are sent as the request's parameters, the answer is read as StartUpAdInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_START_UP_AD)
public class StartUpAdParams extends BaseParams<StartUpAdInfo> {
    private String position;
    private int categoryId;

    public StartUpAdParams(String position, int categoryId) {
        this.position = position;
        this.categoryId = categoryId;
    }
}
