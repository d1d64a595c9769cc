/*
 * Subclass of the VOD player that adds only a static router. The router opens this player for a
 * single video. It builds a VodModule whose playlist holds only that video, with the subject,
 * parsed exam year, module name and video identity. The module, a fixed entry code and the start
 * time point go into the intent extras.
 */
package com.draremex.academy.vod;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.exam.net.bean.OutlineVideoTimePointVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;

import java.util.ArrayList;
import java.util.List;

public class VodPlayerActivityMultiTask extends VodPlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Router {
        /**
         * Returns silently when vo is null. start may be null and is still put into the intent.
         */
        public static void toOutlineVodActivity(BaseActivity activity, VideoVo vo, OutlineVideoTimePointVo start) {
            if (vo == null) {
                return;
            }
            List<VideoVo> videoList = new ArrayList<>();
            videoList.add(vo);

            Intent intent = new Intent(activity, VodPlayerActivityMultiTask.class);
            VodModule module = new VodModule();
            module.setSubjectId(vo.getSubjectId());
            module.setSubjectName(vo.getSubjectShortName());

            // The year is set only when the exam year parses as an integer. An empty or
            // non-numeric value leaves the module's year unset instead of throwing.
            String year = vo.getExamYear();
            if (!TextUtils.isEmpty(year)) {
                try {
                    int years = Integer.valueOf(year);
                    module.setYear(years);
                } catch (NumberFormatException ignore) {}
            }
            module.setModuleName("考点下载");
            module.setVideoId(vo.getVideoId());
            module.setVideoName(vo.getVideoName());
            module.setPlaylist(videoList);
            intent.putExtra("VIDEO_MODULE", module);
            intent.putExtra("FROM_ENTRY_VIDEO", 211);

            intent.putExtra("VIDEO_START_PLAY_POSITION", start);

            activity.toActivity(intent);
        }
    }
}
