/*
 * Builds a parameterless GET for the region list, carrying only the common BaseParams fields. The
 * response is read as a BaseInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

/**
 * CacheFirst serves a stored response before going to the network.
 */
@HttpCacheMode(CacheMode.CacheFirst)
@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/customer/getRegionList.do")
public class GetCityParams extends BaseParams<BaseInfo> {

    public GetCityParams() {
    }
}
