/*
 * Describes a POST request to addPresent.do, using the NetFirst cache mode and binding ShareInfo
 * as the type argument of BaseParams.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ShareInfo;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpCacheMode(CacheMode.NetFirst)
@HttpUri("http://api.school.example/goods/addPresent.do")
public class ShareParams extends BaseParams<ShareInfo> {

    /**
     * This is an int here, while VideoListParams carries its goodsId as a String.
     */
    private int goodsId;

    public ShareParams(int goodsId) {
        this.goodsId = goodsId;
    }
}
