/*
 * Builds POST parameters for live sessions in a category, using the same endpoint as
 * LiveHistoryParams. It has no optional filters and is cached NetFirst. The response is read as a
 * LiveInfo.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.LiveInfo;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/live/getByCategoryId.do")
public class LiveParams extends BaseParams<LiveInfo> {

    public LiveParams(int uid, int categoryId, long inputDate, int type) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.inputDate = inputDate;
        this.type = type;
    }

    private int uid;
    private int categoryId;
    private final long inputDate;
    private int type;
    /**
     * sTime and eTime are primitives the constructor never sets, so they hold 0. In
     * LiveHistoryParams a missing time is null instead.
     */
    private long sTime;
    private long eTime;

}
