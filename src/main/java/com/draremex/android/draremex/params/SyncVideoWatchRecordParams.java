package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 同步播放记录: the fields below are sent as the request's parameters, the answer is read as BaseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.SYNC_VIDEO_RECORD)
public class SyncVideoWatchRecordParams extends BaseParams<BaseInfo> {
    private int uid;
    private String records;

    public SyncVideoWatchRecordParams(int uid, String records) {
        this.uid = uid;
        this.records = records;
    }
}
