/*
 * Builds GET parameters for the goods menu of a user and a string of category ids. The request
 * uses NetFirst caching and API version 1.0, and the response is read as an OldGoodsMenuInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.OldGoodsMenuInfo;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/goods/getsNew.do")
public class GoodsMenuCacheParams extends BaseParams<OldGoodsMenuInfo> {
    public GoodsMenuCacheParams(int uid, String categoryIds) {
        this.uid = uid;
        // This replaces the inherited version 3.0 with 1.0 for this request only.
        setV("1.0");
        this.categoryIds = categoryIds;
    }
    private int uid;
    /**
     * currentPage and pageSize are boxed and never assigned here, so they stay null; type is
     * always 1.
     */
    private Integer currentPage;
    private Integer pageSize;
    private String categoryIds;
    private int type = 1;



}
