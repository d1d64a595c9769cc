/*
 * Displays a scheduled live session attached to a task: it fetches the task by the "taskId" intent
 * extra, then fetches the live whose id is the task's first content entry, and fills the header by
 * the live's status. While the live has not started, a main-looper Handler counts down to its
 * start time once per second and, after passing zero, reloads the task so the page moves to the
 * live or replay state. Subscribe and cancel buttons call the server with the stored liveId and
 * adjust the shown reservation count locally. The task request drives a bottom loading/error
 * panel, while failures that follow it only show the header error with its retry button.
 */
package com.draremex.academy.live;

import unnamed.R2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LuHaiLiveDetailsVo;
import com.draremex.academy.network.databean.LuHaiTaskVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.CancelSubscribeRequest;
import com.draremex.academy.network.requests.LuHaiAccessRecordRequest;
import com.draremex.academy.network.requests.LuHaiLiveDetailsRequest;
import com.draremex.academy.network.requests.LuHaiTaskRequest;
import com.draremex.academy.network.requests.SubscribeRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 直播预告页
 */
public class LiveAlertActivity extends BaseAppActivity {

    @BindView(R2.id.fv_error)
    View fvError;
    @BindView(R2.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R2.id.tv_error_retry)
    TextView tvErrorRetry;
    @BindView(R2.id.fv_error_01)
    View fvError01;
    @BindView(R2.id.loading)
    LottieAnimationView loading;
    @BindView(R2.id.tv_error_hint_01)
    TextView tvErrorHint01;
    //直播title
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    //直播背景图片
    @BindView(R2.id.iv_cover_url)
    ImageView ivCoverUrl;

    @BindView(R2.id.lv_time)
    View lvTime;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;
    @BindView(R2.id.tv_live_reserve)
    TextView tvLiveReserve;
    @BindView(R2.id.rv_status)
    View rvStatus;
    @BindView(R2.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R2.id.tv_live_main)
    TextView tvLiveMain;
    @BindView(R2.id.tv_live_main_bg)
    TextView tvLiveMainBg;
    @BindView(R2.id.tv_live_alert_open)
    TextView tvLiveAlertOpen;
    @BindView(R2.id.tv_live_alert_off)
    TextView tvLiveAlertOff;
    @BindView(R2.id.tv_details)
    TextView tvDetails;
    //直播内容详情
    @BindView(R2.id.sv_live_content)
    View svLiveContent;
    @BindView(R2.id.iv_live_content)
    ImageView ivLiveContent;

    /**
     * Intent extra "from", passed unchanged to the browse analytics event each time the task
     * loads.
     */
    private String from;
    //直播ID
    int liveId;
    //任务ID
    int taskId;
    /**
     * Set by each successful task load and read by the click, impression and subscribe code, so
     * those paths expect a task to have loaded.
     */
    LuHaiTaskVo taskVo;
    //当前直播预告内容
    LuHaiLiveDetailsVo detailsVo;
    //倒计时时间
    long mTime = 0;

    /**
     * Countdown tick: each message 1 first subtracts one second from mTime, then redraws or, once
     * mTime goes below zero, shows zeros and reloads the task.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Subtracting before drawing means the first tick, sent with no delay, already
                // shows one second less; e.g. mTime 5500 shows 4 seconds, then 3, 2, 1, 0, and the
                // tick after that reaches -500 and triggers the reload.
                mTime = mTime - 1000;
                if (mTime >= 0) {
                    updateTime(mTime);
                    // Clearing pending ticks before queuing the next keeps only one tick chain
                    // alive, even if updateUi has started another.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    updateTime(0);
                    // No further tick is queued here; if the reloaded live still has status 1,
                    // updateUi recomputes mTime and restarts the chain only when more than one
                    // second remains.
                    requestTaskData(taskId);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_alert);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // -1 is used when the extra is missing and is still sent to the server as the task id.
        taskId = getIntent().getIntExtra("taskId", -1);
        from = getIntent().getStringExtra("from");
        // The access record is sent once per creation, while the task itself is reloaded on every
        // onResume.
        requestAccessRecord(taskId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, both the header and the bottom panel show the network message and no request is
        // made.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showAllError("网络未连接，请检查网络设置");
        } else {
            requestTaskData(taskId);
        }
    }

    @OnClick({R2.id.iv_close_luhai, R2.id.tv_live_main, R2.id.tv_live_alert_open, R2.id.tv_live_alert_off, R2.id.tv_error_retry})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close_luhai) {
            finish();
        } else if (view.getId() == R.id.tv_live_main) {
            // The enter button needs the live details from requestLiveData; before they arrive the
            // tap does nothing.
            if (detailsVo == null) {
                return;
            }
            CommonStart.toLiveActivityById(this, detailsVo.getLiveId());
            AnalyzeUtils.eventLiveClick(detailsVo.getLiveName(), String.valueOf(detailsVo.getLiveId()), "陆海", "陆海任务页", String.valueOf(taskId), taskVo.getTitle());

        } else if (view.getId() == R.id.tv_live_alert_open) {
            cancelOrSubscribe(true);
        } else if (view.getId() == R.id.tv_live_alert_off) {
            cancelOrSubscribe(false);
        } else if (view.getId() == R.id.tv_error_retry) {
            if (!NetWorkUtils.isNetworkConnected(this)) {
                showAllError("网络未连接，请检查网络设置");
            } else {
                requestTaskData(taskId);
            }
        }
    }

    //更新UI
    private void updateUi(LuHaiLiveDetailsVo vo) {
        // Reads detailsVo and taskVo rather than vo, so it relies on requestLiveData storing
        // detailsVo before this call and on a task already loaded.
        AnalyzeUtils.eventLiveImpression(tvTitle, detailsVo.getLiveName(), String.valueOf(detailsVo.getLiveId()), "陆海", "陆海任务页", String.valueOf(taskId), taskVo.getTitle());
        showHeadError(false, null);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(vo.getLiveName());
        if (vo.getStatus() == 1) {
            //直播状态 1：未开始 2：直播中 3：回放中
            tvLiveMain.setVisibility(View.GONE);
            tvLiveMainBg.setVisibility(View.GONE);
            rvStatus.setVisibility(View.VISIBLE);
            lvTime.setVisibility(View.VISIBLE);
            tvLiveReserve.setVisibility(View.VISIBLE);
            tvLiveReserve.setText(String.format("%s人已预约", taskVo.getAppointmentCount()));
            tvLiveStatus.setVisibility(View.GONE);
            if (vo.isAppointment()) {
                tvLiveAlertOff.setVisibility(View.VISIBLE);
                tvLiveAlertOpen.setVisibility(View.GONE);
            } else {
                tvLiveAlertOff.setVisibility(View.GONE);
                tvLiveAlertOpen.setVisibility(View.VISIBLE);
            }
            // Milliseconds until the start, measured against the session's server time instead of
            // the device clock.
            mTime = detailsVo.getLiveStartTime() - mSharedSession.getServerTime();
            handler.removeMessages(1);
            // With more than one second left the first tick runs at once; otherwise the countdown
            // shows zeros and no reload is scheduled.
            if (mTime > 1000) {
                handler.sendEmptyMessageDelayed(1, 0);
            } else {
                updateTime(0);
            }
        } else if (vo.getStatus() == 2) {
            tvLiveMain.setVisibility(View.VISIBLE);
            tvLiveMainBg.setVisibility(View.VISIBLE);
            tvLiveMain.setText("进入直播");
            tvLiveMain.setWidth(ScreenUtils.dip2px(this, 120));
            rvStatus.setVisibility(View.GONE);
        } else if (vo.getStatus() == 3) {
            // Replay state 1 offers the replay button, 2 and 3 show a fixed status text with the
            // countdown hidden; any other value, like any other live status, leaves the views as
            // the previous load set them.
            if (vo.getPlayBackStatus() == 1) {
                tvLiveMain.setVisibility(View.VISIBLE);
                tvLiveMainBg.setVisibility(View.VISIBLE);
                tvLiveMain.setText("进入课程回放");
                tvLiveMain.setWidth(ScreenUtils.dip2px(this, 130));
                rvStatus.setVisibility(View.GONE);
            } else if (vo.getPlayBackStatus() == 2) {
                tvLiveMain.setVisibility(View.GONE);
                tvLiveMainBg.setVisibility(View.GONE);
                rvStatus.setVisibility(View.VISIBLE);
                tvLiveReserve.setVisibility(View.GONE);
                tvLiveStatus.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("课程生成中");
                lvTime.setVisibility(View.GONE);
            } else if (vo.getPlayBackStatus() == 3) {
                tvLiveMain.setVisibility(View.GONE);
                tvLiveMainBg.setVisibility(View.GONE);
                rvStatus.setVisibility(View.VISIBLE);
                tvLiveReserve.setVisibility(View.GONE);
                tvLiveStatus.setVisibility(View.VISIBLE);
                tvLiveStatus.setText("课程已结束");
                lvTime.setVisibility(View.GONE);
            }
        }

    }

    //根据liveId获取直播详情
    private void requestLiveData(int id) {
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new LuHaiLiveDetailsRequest(id), new HxJsonCallBack<LuHaiLiveDetailsVo>(this) {
            @Override
            public void onSuccess(LzyResponse<LuHaiLiveDetailsVo> response) {
                if (response != null && response.getData() != null) {
                    // Stored before updateUi because updateUi reads the field, not just its
                    // parameter.
                    detailsVo = response.getData();
                    updateUi(detailsVo);
                } else {
                    showHeadError(true, "加载失败，请重试");
                }
            }

            @Override
            public void onFail(Throwable e) {
                showHeadError(true, "加载失败，请重试");
            }
        });
    }

    //根据taskId获取任务
    private void requestTaskData(int id) {
        // The bottom loading panel stays up until this request answers; the later live-details
        // request does not touch it.
        showLoading();
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new LuHaiTaskRequest(id), new HxJsonCallBack<LuHaiTaskVo>(this) {
            @Override
            public void onSuccess(LzyResponse<LuHaiTaskVo> response) {
                if (response != null && response.getData() != null) {
                    closeLoading();
                    taskVo = response.getData();
                    // An empty title is replaced with a default label before the browse event is
                    // sent.
                    uploadLandSeaDetailBrowse(taskVo.getTitle());
                    if (!TextUtils.isEmpty(taskVo.getCoverUrl())) {
                        ivCoverUrl.setVisibility(View.VISIBLE);
                        ImageLoader.loadNoCrop(LiveAlertActivity.this, taskVo.getCoverUrl(), ivCoverUrl);
                    } else {
                        ivCoverUrl.setVisibility(View.GONE);
                    }
                    // The describe field is loaded as an image into the content area; when it is
                    // empty the area keeps whatever visibility it already had.
                    if (!TextUtils.isEmpty(taskVo.getDescribe())) {
                        tvDetails.setVisibility(View.VISIBLE);
                        svLiveContent.setVisibility(View.VISIBLE);
                        ImageLoader.loadNoCrop(LiveAlertActivity.this, taskVo.getDescribe(), ivLiveContent);
                    }
                    List<LuHaiTaskVo.TaskContentsBean> taskContents = taskVo.getTaskContents();
                    if (ListUtils.isNotEmpty(taskContents)) {
                        // Only the first content entry is used, and its id becomes liveId for both
                        // the details request and subscribe/cancel.
                        liveId = taskContents.get(0).getContentId();
                        requestLiveData(liveId);
                    } else {
                        showHeadError(true, "加载失败，请重试");
                    }
                } else {
                    closeLoading();
                    showAllError("加载失败，请重试");
                }

            }

            @Override
            public void onFail(Throwable e) {
                closeLoading();
                showAllError("加载失败，请重试");
            }
        });
    }

    private void uploadLandSeaDetailBrowse(String title) {
        // Reassigns the parameter only, so taskVo keeps its empty title.
        title = TextUtils.isEmpty(title) ? "陆海" : title;
        AnalyzeUtils.landSeaDetailBrowse(String.valueOf(taskId), title, from);
    }

    //上传访问记录
    private void requestAccessRecord(int taskId) {
        LuHaiAccessRecordRequest.AccessRecordVo vo = new LuHaiAccessRecordRequest.AccessRecordVo();
        vo.setAccessSourceType(15);
        vo.setTaskId(taskId);
        // Both callbacks are empty, so the result of the access record never changes the page.
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new LuHaiAccessRecordRequest(vo), new HxJsonCallBack<LuHaiTaskVo>(this, false, true) {
            @Override
            public void onSuccess(LzyResponse<LuHaiTaskVo> response) {

            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    //取消或者添加订阅
    private void cancelOrSubscribe(boolean isSubscribe) {
        // The dialog is closed on success and failure alike; on failure the buttons and count stay
        // as they were.
        showProgressDialog();
        if (isSubscribe) {
            RequestExcutor.execute(this, CacheMode.NO_CACHE, new SubscribeRequest(String.valueOf(liveId)), new HxJsonCallBack<ArrayList<VideoLiveListData>>(this, false, false) {
                @Override
                public void onSuccess(LzyResponse<ArrayList<VideoLiveListData>> response) {
                    closeProgressDialog();
                    tvLiveAlertOpen.setVisibility(View.GONE);
                    tvLiveAlertOff.setVisibility(View.VISIBLE);
                    // The count is changed locally by one instead of being reloaded, so it can
                    // drift from the server until the next task load replaces taskVo.
                    taskVo.setAppointmentCount(taskVo.getAppointmentCount() + 1);
                    tvLiveReserve.setText(String.format("%s人已预约", taskVo.getAppointmentCount()));
                }

                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                }
            });
        } else {
            RequestExcutor.execute(this, CacheMode.NO_CACHE, new CancelSubscribeRequest(String.valueOf(liveId)), new HxJsonCallBack<ArrayList<VideoLiveListData>>(this, false, false) {
                @Override
                public void onSuccess(LzyResponse<ArrayList<VideoLiveListData>> response) {
                    closeProgressDialog();
                    tvLiveAlertOpen.setVisibility(View.VISIBLE);
                    tvLiveAlertOff.setVisibility(View.GONE);
                    // Mirrors the subscribe branch: one is taken off locally, with no lower bound
                    // applied.
                    taskVo.setAppointmentCount(taskVo.getAppointmentCount() - 1);
                    tvLiveReserve.setText(String.format("%s人已预约", taskVo.getAppointmentCount()));
                }

                @Override
                public void onFail(Throwable e) {
                    closeProgressDialog();
                }
            });
        }
    }

    //刷新倒计时
    private void updateTime(long time) {
        // Splits the remaining milliseconds into whole days, hours, minutes and seconds; e.g.
        // 93784000 ms is 93784 s, giving day 1, hour 7384/3600 = 2, minute 184/60 = 3, second 4,
        // shown as "1", "02", "03", "04".
        long s = TimeUnit.MILLISECONDS.toSeconds(time);

        long day = s / (60 * 60 * 24);
        long hour = (s % (60 * 60 * 24)) / (60 * 60);
        long minute = (s % (60 * 60)) / 60;
        long second = s % 60;
        // Days are not zero-padded past zero, so 3 days shows "3" while zero shows "00".
        if (day == 0) {
            tvDay.setText("00");
        } else {
            tvDay.setText(String.valueOf(day));
        }
        // Hours, minutes and seconds are padded to two digits; the <= 0 checks also turn negative
        // inputs into "00".
        if (hour <= 0) {
            tvHour.setText("00");
        } else if (hour <= 9) {
            tvHour.setText("0" + hour);
        } else {
            tvHour.setText(String.valueOf(hour));
        }
        if (minute <= 0) {
            tvMinute.setText("00");
        } else if (minute <= 9) {
            tvMinute.setText("0" + minute);
        } else {
            tvMinute.setText(String.valueOf(minute));
        }
        if (second <= 0) {
            tvSecond.setText("00");
        } else if (second <= 9) {
            tvSecond.setText("0" + second);
        } else {
            tvSecond.setText(String.valueOf(second));
        }
    }

    //加载头部错误
    private void showHeadError(boolean isShow, String errorText) {
        // Showing the error also hides the title, main button and status area so a failed load
        // leaves no stale live state visible; hiding it restores none of them, which updateUi then
        // does per status.
        if (isShow) {
            fvError.setVisibility(View.VISIBLE);
            tvErrorHint.setVisibility(View.VISIBLE);
            tvErrorHint.setText(errorText);
            tvErrorRetry.setVisibility(View.VISIBLE);

            tvTitle.setVisibility(View.GONE);
            tvLiveMain.setVisibility(View.GONE);
            rvStatus.setVisibility(View.GONE);
        } else {
            fvError.setVisibility(View.GONE);
        }

    }

    //加载底部错误
    private void showBottomError(String text) {
        fvError01.setVisibility(View.VISIBLE);
        // Hides the animation so only the text hint remains in the bottom panel.
        loading.setVisibility(View.GONE);
        tvErrorHint01.setVisibility(View.VISIBLE);
        tvErrorHint01.setText(text);
    }

    /**
     * Used when the task request itself fails or the network is down, covering both panels with
     * the same text.
     */
    private void showAllError(String text) {
        showHeadError(true, text);
        showBottomError(text);
    }


    /**
     * Clears any header error from a previous attempt, so a retry starts from the loading view
     * only.
     */
    private void showLoading() {
        fvError.setVisibility(View.GONE);
        fvError01.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        loading.playAnimation();
        tvErrorHint01.setVisibility(View.VISIBLE);
        tvErrorHint01.setText("正在全力加载");
    }

    /**
     * Hiding the panel is enough to hide the animation view within it; stopping the animation
     * keeps it from running while unseen.
     */
    private void closeLoading() {
        fvError01.setVisibility(View.GONE);
        loading.cancelAnimation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the countdown cannot redraw or start a reload after the activity
        // is destroyed.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }
}
