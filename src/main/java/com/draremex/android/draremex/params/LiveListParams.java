/*
 * Builds POST parameters for the live sessions under a goods item and catalog for a user. The
 * request is cached NetFirst and the response is read as a LiveInfoByModule.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.LiveInfoByModule;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/goods/getModuleLiveList.do")
public class LiveListParams extends BaseParams<LiveInfoByModule> {

    /**
     * goodsId and goodsCatalogId are boxed, so callers can pass null for either.
     */
    public LiveListParams(int uid, Long goodsId, Long goodsCatalogId) {
        this.uid = uid;
        this.goodsId = goodsId;
        this.goodsCatalogId = goodsCatalogId;
    }

    private int uid;
    private Long goodsId;
    private Long goodsCatalogId;
}
