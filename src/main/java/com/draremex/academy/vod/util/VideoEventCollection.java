/*
 * Sends a video-detail browse analytics event by putting the five arguments into a JSON object
 * under fixed keys and passing it to AnalyzeUtils.event as media_video_detail_browse.
 */
package com.draremex.academy.vod.util;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.AnalyzeUtils;

import org.json.JSONObject;

/**
 * 视频埋点收集
 *
 */
public final class VideoEventCollection {

    public static final VideoEventCollection INSTANCE = new VideoEventCollection();

    private VideoEventCollection() {
    }

    /**
     * The method is static, so callers do not need INSTANCE; any exception while building or
     * sending the event is reported to ErrorReport and not thrown.
     */
    public static final void trackVideoDetailBrowse(String browseType, String videoName, String videoId, String from, String categoryName) {
        try {
            JSONObject analyze = new JSONObject();
            analyze.put("browse_type", browseType);
            analyze.put("video_name", videoName);
            analyze.put("video_id", videoId);
            analyze.put("from", from);
            analyze.put("categoryName", categoryName);
            AnalyzeUtils.event("media_video_detail_browse", analyze);
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e);
        }
    }
}
