/*
 * Builds POST parameters for live sessions in a category, using the same endpoint as LiveParams.
 * It adds optional filters for time range, playback, watched state and subjects. The response is
 * read as a LiveInfo.
 */
package com.draremex.android.draremex.params;

import android.text.TextUtils;

import com.draremex.android.draremex.domain.LiveInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.learning.example/live/getByCategoryId.do")
public class LiveHistoryParams extends BaseParams<LiveInfo> {

    public LiveHistoryParams(int uid, int categoryId, long inputDate, int type, Long sTime, Long eTime, Integer hasPlayback, Integer notWatched, String subjectIds) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.inputDate = inputDate;
        this.type = type;
        // A time of null or 0 is stored as null, so sTime 0 with eTime 1500 leaves only eTime set.
        // Unboxing happens only after the null check has passed.
        if (sTime !=null && sTime !=0)
            this.sTime = sTime;
        else this.sTime = null;

        if (eTime !=null && eTime !=0)
            this.eTime = eTime;
        else this.eTime = null;

        // hasPlayback and notWatched are stored as given, null included.
        this.hasPlayback = hasPlayback;
        this.notWatched = notWatched;

        // A null or empty subject string is stored as null, so an empty string is never kept.
        if (TextUtils.isEmpty(subjectIds))
            this.subjectIds = null;
        else this.subjectIds = subjectIds;
    }

    private int uid;
    private int categoryId;
    private final long inputDate;
    private int type;
    private Long sTime;
    private Long eTime;
    private Integer hasPlayback;
    private Integer notWatched;
    private String subjectIds;

}
