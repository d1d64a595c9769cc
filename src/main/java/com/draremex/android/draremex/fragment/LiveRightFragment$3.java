package com.draremex.android.draremex.fragment;

import android.view.View;

import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.utils.TimeUtils;
import com.litesuits.http.response.Response;

import io.vov.vitamio.utils.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the first page and every filter reload or reset. Load-more uses $9 instead.
 */
class LiveRightFragment$3 extends CommonFargmentHttpListener<LiveInfo> {
    TimeUtils timeUtils;
    final LiveRightFragment fragment;

    LiveRightFragment$3(LiveRightFragment fragment, BaseHandleErrorFragment errorFragment) {
        super(errorFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LiveInfo response, Response<LiveInfo> httpResponse) {
        super.onSuccess(response, httpResponse);
        if (this.isSuccess(response)) {
            // A null or empty page shows the no-course view and leaves startTime and the adapter
            // unchanged.
            if (response.getData() == null || response.getData().getLiveList().size() <= 0) {
                this.fragment.live_no_course.setVisibility(View.VISIBLE);
                MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
                return;
            }
            Log.i("RightFragment", "成功，返回的记录条数是===》" + response.getData().getLiveList().size() + "");
            this.fragment.include_no_exam_view_root.setVisibility(View.GONE);
            this.fragment.ll_root_no_download.setVisibility(View.GONE);
            this.fragment.live_no_course.setVisibility(View.GONE);
            // The server's start time becomes the end bound of the next load-more.
            this.fragment.startTime = response.getData().getSTime();

            // Formatting only feeds logs; the first format result is discarded.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
            simpleDateFormat.format(new Date(this.fragment.startTime.longValue()));
            Log.i("MYTAG", "筛选开始时间==》" + "");
            String e = simpleDateFormat.format(new Date(response.getData().getETime()));
            Log.i("MYTAG", "筛选结束时间==》" + e);
            Log.i("LiveRightFragment", "加载到的数据==》开始时间：结束时间：" + e);
            // prepareLiveData appends the rows and sets list versus empty-view visibility.
            this.fragment.prepareLiveData(response.getData().getLiveList());
            if (this.fragment.isFirst) {
                this.fragment.isFirst = false;
                return;
            }
            return;
        }
        // A non-success status shows the no-course view. Transport failures go to the base class,
        // since onFailure is not overridden.
        this.fragment.live_no_course.setVisibility(View.VISIBLE);
        MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
    }
}
