package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 统计广告: the fields below are sent as the request's parameters, the answer is read as BaseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_AD_ANALYZE)
public class AdAnalyzeParams extends BaseParams<BaseInfo> {
    private String position;
    private int categoryId;
    private int advertiseId;

    public AdAnalyzeParams(String position, int categoryId, int advertiseId) {
        this.position = position;
        this.categoryId = categoryId;
        this.advertiseId = advertiseId;
    }
}
