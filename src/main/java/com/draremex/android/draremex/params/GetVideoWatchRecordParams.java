package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.WatchRecordInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 视频播放记录: the fields below are sent as the request's parameters, the answer is read as WatchRecordInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_VIDEO_RECORD)
public class GetVideoWatchRecordParams extends BaseParams<WatchRecordInfo> {
    private int uid;
    private String videoId;

    public GetVideoWatchRecordParams(int uid, String videoId) {
        this.uid = uid;
        this.videoId = videoId;
    }
}
