/*
 * Builds POST parameters that ask for the goods linked to one live session, identified by its id
 * string. The request is cached NetFirst and the response is read as a LiveDownResponse.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.LiveDownResponse;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

@HttpCacheMode(CacheMode.NetFirst)
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/live/getGoodsByLiveId.do")
public class GetLiveDownloadParams extends BaseParams<LiveDownResponse> {

    public GetLiveDownloadParams(String liveId) {
        this.liveId = liveId;
    }

    private String liveId;

}
