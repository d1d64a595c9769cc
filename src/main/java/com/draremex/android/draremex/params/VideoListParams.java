/*
 * Describes a POST request to getModuleVideoList.do with the NetFirst cache mode, binding
 * VideoListInfo as the type argument of BaseParams; VideoSizeQueueTask works on that type's
 * DataEntity items.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.school.example/goods/getModuleVideoList.do")
public class VideoListParams extends BaseParams<VideoListInfo> {

    /**
     * Both ids are Strings, set once by the constructor.
     */
    private String goodsCatalogId;
    private String goodsId;

    public VideoListParams(String goodsCatalogId, String goodsId) {
        this.goodsCatalogId = goodsCatalogId;
        this.goodsId = goodsId;
    }
}
