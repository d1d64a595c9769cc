/*
 * Builds POST parameters for the same goods endpoint as GoodsMenuCacheParams, without a cache
 * mode, keyed by category and an optional goods id. The response is read as a GoodsInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.GoodsInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/goods/getsNew.do")
public class GoodsParams extends BaseParams<GoodsInfo> {

    public GoodsParams(String categoryId, String goodsId) {
        this.categoryId = categoryId;
        this.goodsId = goodsId;
    }

    /**
     * With this constructor goodsId stays null.
     */
    public GoodsParams(String categoryId) {
        this.categoryId = categoryId;
    }
    private String categoryId;
    private String goodsId;
}
