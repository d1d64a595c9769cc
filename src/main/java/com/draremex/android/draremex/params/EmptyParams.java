package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.CategoryInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 分类菜单: the fields below are sent as the request's parameters, the answer is read as CategoryInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_CATEGORY)
public class EmptyParams extends BaseParams<CategoryInfo> {
    private int uid;

    public EmptyParams(int uid) {
        this.uid = uid;
    }
}
