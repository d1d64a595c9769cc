package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.VideoInfoBuyExamPointInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 根据考点id获取相关视频: the fields below are sent as the request's parameters, the answer is read as VideoInfoBuyExamPointInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_VIDEO_BY_EXAM_POINT)
public class GetVideoByExamPointIdParams extends BaseParams<VideoInfoBuyExamPointInfo> {
    private int examPointId;

    public GetVideoByExamPointIdParams(int examPointId) {
        this.examPointId = examPointId;
    }
}
