package com.draremex.android.draremex.fragment;

import android.view.View;

import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.utils.TimeUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import io.vov.vitamio.utils.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles load-more requests. Every outcome sends one message to mHandler, so the footer closes.
 */
class LiveRightFragment$9 extends CommonFargmentHttpListener<LiveInfo> {
    TimeUtils timeUtils;
    final LiveRightFragment fragment;

    LiveRightFragment$9(LiveRightFragment fragment, BaseHandleErrorFragment errorFragment) {
        super(errorFragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LiveInfo response, Response<LiveInfo> httpResponse) {
        super.onSuccess(response, httpResponse);
        if (this.isSuccess(response)) {
            // An empty page reports 102, no data. onLoadMore already moved startTime back a month,
            // so the next pull asks for the month before.
            if (response.getData() == null || response.getData().getLiveList().size() <= 0) {
                this.fragment.mHandler.sendEmptyMessage(102);
                MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
                return;
            }
            Log.i("RightFragment", "成功，返回的记录条数是===》" + response.getData().getLiveList().size() + "");
            this.fragment.include_no_exam_view_root.setVisibility(View.GONE);
            this.fragment.ll_root_no_download.setVisibility(View.GONE);
            // The footer success is delayed 1.5 s; prepareLiveData below adds the rows first.
            this.fragment.sendLoadMoreSuccess();
            // The server's start time replaces the locally computed one.
            this.fragment.startTime = response.getData().getSTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
            simpleDateFormat.format(new Date(this.fragment.startTime.longValue()));
            Log.i("MYTAG", "筛选开始时间==》" + "");
            String e = simpleDateFormat.format(new Date(response.getData().getETime()));
            Log.i("MYTAG", "筛选结束时间==》" + e);
            Log.i("LiveRightFragment", "加载到的数据==》开始时间：结束时间：" + e);
            this.fragment.prepareLiveData(response.getData().getLiveList());
            if (this.fragment.isFirst) {
                this.fragment.isFirst = false;
                return;
            }
            return;
        }
        // A non-success status is reported as no data (102), not as failure.
        this.fragment.mHandler.sendEmptyMessage(102);
        MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
    }

    @Override
    public void onFailure(HttpException e, Response<LiveInfo> response) {
        // Transport failures send 101 before the base class handles the error.
        this.fragment.mHandler.sendEmptyMessage(101);
        super.onFailure(e, response);
    }
}
