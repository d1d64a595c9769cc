/*
 * Runs a live room or its playback through the HtSdk singleton, inside views and state supplied by
 * BaseLiveActivity. checkPlayMode chooses the path from mLiveVo: cached playback when there is no
 * mLiveVo, online or cached playback when the live supports it, and otherwise live via initPlay
 * after a network check. Each path initializes HtSdk and registers listeners that drive the
 * progress bar, watchTimerKt, the chat view and the result screens. During playback, a one-second
 * scheduled task copies the SDK's current time into mCurrentVideoProgress, which feeds the watch
 * timer, the progress UI, resume and the progress saved in stopPlayBack. Line switching loads CDN
 * choices, lets the user pick a CDN and then an operator, and keeps the chosen operator in
 * mNetItemMap; a Wi-Fi observer pauses the SDK on disconnect and resumes or restarts play on
 * reconnect.
 */
package com.draremex.academy.live;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.vod.WifiObservable;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnPlayerLoadStateChangeListener;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;

/**
 * Plays zalrerex HtSdk live rooms and their playback, online or from a local cache, with line
 * switching and watch-time tracking.
 */
public class LiveHtActivity extends BaseLiveActivity {

    /**
     * Last result of getNetworkList; showSwitchLayout treats null like an empty CDN list and hides
     * both grids.
     */
    private NetWorkEntity mNetWorkEntity;
    /**
     * CDN index to chosen operator; after a successful switch it holds exactly one entry, and
     * showLineView seeds it with an auto item only while it is empty.
     */
    private Map<Integer, NetItem> mNetItemMap;
    /**
     * CDN choices taken from mNetWorkEntity; the isSelected flags set on these items by
     * setLineLocal decide which operators showLineView lists.
     */
    private List<CDNItem> mCDNItems;
    private HtSystemBroadcastReceiver mHtSystemBroadcastReceiver;
    /**
     * Mode reported by onVideoStart; isDesktopMode compares it with VideoModeType.DESKTOP_MODE,
     * and switchPPT refuses to swap views while it matches.
     */
    private int mModeType;
    /**
     * Desktop-share overlay currently added to layoutVideo, kept so it can be removed before a new
     * one is inflated.
     */
    private View mShareView;

    /**
     * Only one of these two fragments is created in initTabLayout, chosen by mChatMode, so the
     * other stays null; the send listener and the question listener both check for that.
     */
    private LiveHtChatFragment liveHtChatFragment;
    private LiveHtQaFragment liveHtQaFragment;

    // ===========================播放速度===========================
    public static final float[] mPlaySpeeds = {1.0f, 1.25f, 1.5f, 2.0f};
    // ======================用于线上回放计时刷新进度=======================
    private ScheduledExecutorService mScheduledExecutor;
    /**
     * Handle of the fixed-rate progress task; stopUpdateProgress cancels it and sets both it and
     * the executor back to null.
     */
    private ScheduledFuture<?> mScheduledFuture;

    /**
     * 直播准备
     */
    @Override
    public void initViews() {
        super.initViews();
        Ln.e("initViews");
    }

    /**
     * 初始化监听回调
     */
    @Override
    public void initListener() {
        super.initListener();
        // The observer stays registered until onDestroy, so Wi-Fi and mobile changes are handled
        // even while the activity is stopped.
        WifiObservable.getInstance().register(mObserver);
    }

    /**
     * Without a network connection it only shows a toast; otherwise it hides the line panel after
     * 200 ms.
     */
    private void switchHdOrSmooth(boolean is_hd) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect);
            return;
        }

        layoutSwitchLineDefinition.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutSwitchLineDefinition.setVisibility(View.GONE);
            }
        }, 200);
    }

    @Override
    public void initData() {
        // The id, token and first subsection are copied before checkPlayMode, because initPlay and
        // startPlayBack pass mVideoPsw to HtSdk.init and mVideoId to setIsPlayOffline; with no
        // mLiveVo they keep their earlier values.
        super.initData();
        Ln.e("initData");
        if (mLiveVo != null) {
            mVideoId = mLiveVo.getGenseeId();
            mVideoPsw = mLiveVo.getToken();
            mPlayBackEntity = mLiveVo.getFirstSubsection();
        }

        // checkPlayMode must run before initTabLayout: the playback branches set mIsPlayBack
        // synchronously, and initTabLayout reads it to build the fragment arguments.
        checkPlayMode();

        if(!mIsAudiGoods){
            //获取广告信息
            requestAdvert();
        }

        //初始化Title
        initTitleLayout();
        initTabLayout();
    }

    /**
     * 根据传递的数据进行判断播放模式
     */
    @Override
    protected void checkPlayMode() {
        // The title is set before branching, so it shows whichever mode is chosen.
        String title = getLiveName();
        txtLiveTitle.setText(title);

        // Four branches: no mLiveVo plays from the cache, a playing live joins the room, a live
        // with playback support plays back, and any other live still joins the room, where
        // onLaunch reports whether it is waiting or has stopped.
        if (mLiveVo == null) {
            Ln.e("checkPlayMode mLiveVo = null");
            mIsPlayBack = true;

            // If the cache path is blank, nothing starts here; only showPlayUI and the base call
            // still run.
            mLiveCachePath = checkCachePathValid();
            //离线回放
            if (!StringUtils.isBlank(mLiveCachePath)) {
                showProgressBar(true);
                startPlayBack();
            }
        } else if (mLiveVo.isHtPlaying()) {
            // checkNetwork calls back either way: the positive answer joins the live through
            // initPlay, the negative one shows the network error view.
            checkNetwork(false, new OnNetworkOkListener() {
                @Override
                public void onPositiveClick() {
                    initPlay();
                }

                @Override
                public void onNegativeClick() {
                    showPlayNetErrorView(true);
                }
            });
        } else if (mLiveVo.isSupportPlayBack()) {
            Ln.e("checkPlayMode isSupportPlayBack");
            // mIsPlayBack is set before initPlayBack so that the playback-only controls (speed,
            // seek, pause) act on this session.
            mIsPlayBack = true;
            mLiveCachePath = checkCachePathValid();
            //先获取回放信息
            requestLiveMoudleInfo(false);
            initPlayBack();
        } else {
            checkNetwork(false, new OnNetworkOkListener() {
                @Override
                public void onPositiveClick() {
                    initPlay();
                }

                @Override
                public void onNegativeClick() {
                    showPlayNetErrorView(true);
                }
            });
        }

        // Runs after every branch, including those that only queued a network check and have not
        // started playing yet.
        showPlayUI();

        super.checkPlayMode();
    }

    @Override
    protected void initTabLayout() {
        Bundle args = new Bundle();
        // IS_PLAY_BACK is passed only in playback or fullscreen; otherwise the bundle stays empty
        // and the fragment reads its own default.
        if (mIsPlayBack || mIsFullScreen) {
            args.putBoolean("IS_PLAY_BACK", true);
        }
        // mChatMode 1 builds the chat fragment and any other value builds the question fragment;
        // it is added to fragments before super builds the tabs from that list.
        if (mChatMode == 1) {
            liveHtChatFragment = new LiveHtChatFragment();
            liveHtChatFragment.setArguments(args);
            fragments.add(liveHtChatFragment);
        } else {
            liveHtQaFragment = new LiveHtQaFragment();
            liveHtQaFragment.setArguments(args);
            fragments.add(liveHtQaFragment);
        }
        super.initTabLayout();
    }

    @Override
    protected void updateChatEditView(int visibility) {
        // Showing slides the edit view up from one own-height below over 250 ms, but only for live
        // in portrait; hiding slides it down and sets GONE in onAnimationEnd so the view stays
        // visible while it moves.
        super.updateChatEditView(visibility);
        if (visibility == View.VISIBLE) {
            if (!mIsPlayBack && !mIsFullScreen) {
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                        1f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(250);

                liveEditViewHt.setAnimation(animation);
                liveEditViewHt.setVisibility(View.VISIBLE);
            } else {
                liveEditViewHt.setVisibility(View.GONE);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(250);
            liveEditViewHt.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    liveEditViewHt.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Called from onLiveStart and from playback initSuccess; in playback mIsPlayBack is true, so
     * the edit view is hidden there.
     */
    private void initChatView() {
        if (!mIsPlayBack && !mIsFullScreen) {
            liveEditViewHt.setVisibility(View.VISIBLE);
            liveEditViewHt.setChatMode(mChatMode);
            liveEditViewHt.setmActivity(this);
            liveEditViewHt.setOnSendListener(new AbsLiveEditView.OnSendListener() {
                @Override
                public void onSend(LiveChatVo liveChatVo) {
                    // Sent chat lines are added locally only when the chat fragment exists, which
                    // is when mChatMode is 1.
                    if (null != liveHtChatFragment) {
                        liveHtChatFragment.addChat(liveChatVo);
                    }
                }

                @Override
                public void onAsk(LiveQaVo liveQaVo) {

                }
            });
        } else {
            liveEditViewHt.setVisibility(View.GONE);
        }
    }

    /**
     * 是否是桌面分享模式
     */
    @Override
    protected boolean isDesktopMode() {
        return mModeType == VideoModeType.DESKTOP_MODE;
    }

    /**
     * 初始化直播播放
     */
    @Override
    protected void initPlay() {
        // mIsPlayBack is cleared first so that the pause, seek and speed handlers ignore input
        // during live.
        Ln.e("initPlay");
        showProgressBar(true);
        mIsPlayBack = false;

        //直播初始化
        HtSdk.getInstance().init(layoutPpt, layoutVideo, mVideoPsw);
        //设置切到后台是否暂停
        HtSdk.getInstance().setPauseInBackground(false);
        // Live passes false to setPauseInBackground so the stream keeps running in the background,
        // whereas startPlayBack passes true.
        layoutVideo.setVisibility(View.VISIBLE);

        // One buffer per initPlay call. Questions that arrive before the question fragment is
        // added are held here; the first question after it is added posts the held ones in arrival
        // order, clears the buffer, and then posts itself.
        final List<QuestionEntity> questions = new ArrayList<>();
        //设置问答监听
        HtSdk.getInstance().setHtDispatchQuestionListener(new HtDispatchQuestionListener() {
            @Override
            public void receiveQuestion(QuestionEntity questionEntity) {
                if (null == questionEntity) {
                    return;
                }
                Ln.e("receiveQuestion = " + questionEntity.getUid() + " : " + questionEntity.getContent());
                if (liveHtQaFragment == null || !liveHtQaFragment.isAdded()) {
                    //liveHtQaFragment还未添加，先缓存问题
                    questions.add(questionEntity);
                } else {
                    if (ListUtils.isNotEmpty(questions)) {
                        for (QuestionEntity entity : questions) {
                            EventBus.getDefault().post(entity);
                        }
                        questions.clear();
                    }
                    EventBus.getDefault().post(questionEntity);
                }
            }
        });

        // The SDK is resumed right after init, before the live listener and the other listeners
        // are set.
        HtSdk.getInstance().onResume();
        //设置直播监听
        HtSdk.getInstance().setLiveListener(new LiveInListener() {
            /**
             * 等待加入或者加入成功
             */
            @Override
            public void onLaunch() {
                // SDK callbacks can arrive after the activity has started finishing, so each
                // handler checks isFinish before touching views.
                if (isFinish()) {
                    return;
                }

                // Marks the join so retryPlay can call reload instead of running initPlay again;
                // processUserLeave clears it.
                mIsJoinSuccess = true;

                PushConfig.getInstance().addLiveQuestion(mLiveId);
                //进入直播间并初始化成功回调
                showProgressBar(false);
                // Status "stop" shows result 2. Status "wait" also shows result 2 when a local
                // live record exists for mVideoId, and otherwise shows the not-started view. Any
                // other status shows a join toast.
                String strStatus = HtSdk.getInstance().getInitLiveStatus();
                Ln.e("initPlay onLaunch strStatus = " + strStatus);
                if ("stop".equals(strStatus)) {
                    Ln.e("initPlay onLaunch 直播已结束");
                    showPlayResult(2);
                } else if ("wait".equals(strStatus)) {
                    Ln.e("initPlay onLaunch 直播还未开始");
                    if (DBController.getInstance().queryLiveRecordByVideoId(mVideoId) != null) {
                        showPlayResult(2);
                    } else {
                        showPlayNotStart(false);
                    }
                } else {
                    showNotifyToast("加入成功");
                }
                if (mLiveVo != null) {
                    AnalyzeUtils.playRequestEvent("success", "zalrerex_live", mLiveVo.getLiveId());
                }
            }

            /**
             * 初始化或者加入失败回调
             *
             * @param strMsg 初始化返回信息
             */
            @Override
            public void onInitFail(String strMsg) {
                // A failed join shows the SDK message, reports it, marks the start as failed and
                // logs a failure event that carries the message.
                Ln.e("initPlay onInitFail msg = " + strMsg);
                showNotifyToast(strMsg);
                errorReport("直播 initPlay onInitFail result " + strMsg);
                processPlayStart(false);
                if (mLiveVo != null) {
                    AnalyzeUtils.playRequestEvent("failure:" + strMsg, "zalrerex_live", mLiveVo.getLiveId());
                }
            }

            /**
             * 直播开始时调用
             */
            @Override
            public void onLiveStart() {
                Ln.e("initPlay onLiveStart");
                // The watch timer starts from mCurrentVideoProgress, which stays 0 for live
                // because only the playback poller advances it.
                watchTimerKt.startTimer(mCurrentVideoProgress);
                Ln.e("startTimer onLiveStart mCurrentVideoProgress=" + mCurrentVideoProgress);
                startCheckNetStatus();
                processPlayStart(true);
                initChatView();
                // Non-audition goods start the advert timer. Audition goods record the start time
                // and stop the audition timer instead.
                if (!mIsAudiGoods) {
                    startAdvertTimer();
                } else {
                    //试听直播开始时记录开始时间
                    mLiveAuditionStartTime = System.currentTimeMillis();
                    mIsLiveAuditionStart = true;
                    //停止试听定时器
                    stopPlayAuditionTimer();
                }
            }

            /**
             * 直播停止时调用
             */
            @Override
            public void onLiveStop() {
                Ln.e("initPlay onLiveStop");

                // The watch timer, result screen and advert timer are handled for every good; the
                // early return below skips the audition reset for non-audition goods.
                watchTimerKt.stopTimer();
                showPlayResult(2);
                stopAdvertTimer();
                // Only audition goods reset audition state and stop the audition timer here.
                if (!mIsAudiGoods) {
                    return;
                }
                mIsAuditioned = false;
                mIsLiveAuditionStart = false;
                //直播停止播放的时候停止试听定时器
                stopPlayAuditionTimer();
            }

            /**
             * 被强制踢出房间调用
             */
            @Override
            public void memberForceout() {
                Ln.e("initPlay memberForceout");
                // Force-out and kick both pass true, so both show the force-out text.
                processUserLeave(true);
            }

            /**
             * 被管理员踢出房间回调
             */
            @Override
            public void memberKick() {
                Ln.e("initPlay memberKick");
                processUserLeave(true);
            }
        });

        // The mode listener is shared with startPlayBack, which registers the same handler again.
        processVideoChange();

        //设置播放器加载进度监听器
        HtSdk.getInstance().setOnPlayerLoadStateChangeListener(new OnPlayerLoadStateChangeListener() {
            @Override
            public void onPlayerLoadStateChange(int loadState) {
                Ln.e("initPlay onPlayerLoadStateChange loadState = " + loadState);

                // The code treats 701 as buffering start and every other state as buffering end,
                // pausing and resuming the watch timer so buffering time is not counted.
                if (loadState == 701) {
                    // 缓冲开始
                    showProgressBar(true);//缓冲比较耗时，最好有一个转圈的进度条
                    watchTimerKt.pauseTimer();
                } else {
                    // 缓冲结束，开始播放
                    showProgressBar(false);//缓冲结束，隐藏进度条
                    watchTimerKt.resumeTimer();
                    Ln.e("startTimer onPlayerLoadStateChange mCurrentVideoProgress=" + mCurrentVideoProgress);
                }
            }
        });

        HtSdk.getInstance().setVideoConnectListener(new VideoConnectListener() {
            @Override
            public void connectVideoError(String s) {
                Ln.e("initPlay connectVideoError msg = " + s);
                //视频连接失败回调
                Ln.e("initPlay onConnectNetFail");
                // When the device still has a connection, the failure goes back to checkNetwork;
                // without one, the error view is shown and the speed checker is stopped.
                if (isFinish()) {
                    return;
                }

                //设置播放错误状态
                if (NetWorkUtils.isNetworkConnected(LiveHtActivity.this)) {
                    checkNetwork();
                } else {
                    showPlayNetErrorView(true);
                    stopCheckNetStatus();
                }
            }
        });
        HtSdk.getInstance().setOnErrorListener(new ErrorEvent.OnErrorListener() {
            @Override
            public void error(int errorCode, String msg) {
                // The timer is stopped before the isFinish guard, so it stops even while the
                // activity is finishing.
                watchTimerKt.stopTimer();
                Ln.e("initPlay error code = " + errorCode + " msg = " + msg);
                if (isFinish()) {
                    return;
                }
                showNotifyToast(msg);
                errorReport("直播 initPlay error code " + errorCode + " msg = " + msg + " videoid = " + mVideoId);
            }
        });
    }

    /**
     * 被踢出房间处理方法
     *
     * @param isForceout 是否是被强制踢出
     */
    private void processUserLeave(final boolean isForceout) {
        // The timer stop and the guard run on the callback's thread; the dialog is moved to the
        // main thread with runOnUiThread, and isFinish is checked again because the activity can
        // finish before that Runnable runs.
        watchTimerKt.stopTimer();
        Ln.e("processUserLeave isForceout = " + isForceout);
        if (isFinish()) {
            return;
        }

        mIsJoinSuccess = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                String reason = getString(R.string.ht_live_force_out);
                // The force-out string resource is used when isForceout is true, and a fixed
                // timeout message otherwise.
                if (!isForceout) {
                    reason = "网络连接超时，请重进直播间！";
                }
                showLiveLeaveDialog(reason);
                errorReport("直播 initPlay processUserLeave reason " + reason);
            }
        });
    }

    /**
     * 初始化直播回放
     */
    @Override
    protected void initPlayBack() {
        // A blank cache path means online playback, which waits for checkNetwork; a non-blank path
        // plays the download at once with no network check.
        showProgressBar(true);

        Ln.e("initPlayBack mLiveCachePath = " + mLiveCachePath);
        if (StringUtils.isBlank(mLiveCachePath)) {
            Ln.e("initPlayBack 线上回放");
            checkNetwork(false, new OnNetworkOkListener() {
                @Override
                public void onPositiveClick() {
                    startPlayBack();
                }

                @Override
                public void onNegativeClick() {
                    showPlayNetErrorView(true);
                }
            });
        } else {
            Ln.e("initPlayBack 从下载路径播放");
            startPlayBack();
        }
    }

    /**
     * 处理视频模式变化
     */
    private void processVideoChange() {
        HtSdk.getInstance().setOnVideoChangeListener(new OnVideoChangeListener() {
            //视频模式开始回调
            @Override
            public void onVideoStart(int mode) {
                Ln.e("processVideoChange onVideoStart mode = " + mode);

                // layoutVideo is checked because the mode callback can come after the views are
                // gone.
                if (isFinish() || layoutVideo == null) {
                    return;
                }

                mModeType = mode;
                // The old overlay is removed before a new one is added, so repeated desktop starts
                // leave a single overlay; any other mode just removes it.
                if (isDesktopMode()) {
                    if (mShareView != null) {
                        layoutVideo.removeView(mShareView);
                    }
                    // Inflated with a null root, so the layout's root params are not applied until
                    // addView gives it default ones.
                    mShareView = LayoutInflater.from(getActivity()).inflate(R.layout.include_live_desktop_share, null);

                    layoutVideo.addView(mShareView);
                } else {
                    if (mShareView != null) {
                        layoutVideo.removeView(mShareView);
                    }
                }
            }

            //视频模式结束回调
            @Override
            public void onVideoStop(int mode) {
                Ln.e("processVideoChange onVideoStop mode = " + mode);

            }

            //切换模式时调用
            @Override
            public void onVideoModeChanging(int oldMode, int newMode) {
                Ln.e("processVideoChange onVideoModeChanging currentMode = " + newMode);
            }

            //模式切换成功后调用
            @Override
            public void onVideoModeChanged() {

                Ln.e("processVideoChange onVideoModeChanged");
            }

            //摄像头显示
            @Override
            public void onCameraShow() {

                Ln.e("processVideoChange onCameraShow");
            }

            //摄像头隐藏
            @Override
            public void onCameraHide() {

                Ln.e("processVideoChange onCameraHide");
            }
        });
    }

    /**
     * 开始进行回放播放
     */
    private void startPlayBack() {
        Ln.e("startPlayBack");

        // The fourth argument true starts the SDK in playback mode; the question filter keeps
        // questions from a downloaded playback out of the question panel.
        HtSdk.getInstance().init(layoutPpt, layoutVideo, mVideoPsw, true);
        //设置过滤掉下载回放的问题并且在问答面板中不显示
        HtSdk.getInstance().setFilterQuestionFlag(true);
        //设置切到后台是否暂停
        HtSdk.getInstance().setPauseInBackground(true);
        // Offline play is enabled for mVideoId exactly when a cache path was found.
        HtSdk.getInstance().setIsPlayOffline(mVideoId, !StringUtils.isBlank(mLiveCachePath));

        layoutVideo.setVisibility(View.VISIBLE);

        Ln.e("startPlayBack mVideoId = " + mVideoId);

        HtSdk.getInstance().onResume();

        //设置播放监听
        HtSdk.getInstance().setPlaybackListener(new PlaybackListener() {
            @Override
            public void initSuccess() {
                // The finish, error and next flags are reset so pausePlayBack, seekPosition and
                // changePlaySpeed act again after a replay or retry.
                if (isFinish()) {
                    return;
                }
                Ln.e("startPlayBack initSuccess");
                mIsPlayError = false;
                mIsPlayFinish = false;
                mIsShowedNext = false;

                showProgressBar(false);

                initChatView();

                // The duration is cast to int; the progress task compares the SDK's current time
                // with it, so both are used in the same units.
                mPlayBackDuration = (int) PlaybackInfo.getInstance().getDurationLong();
                Ln.e("startPlayBack initSuccess mPlayBackDuration = " + mPlayBackDuration);

                updateErrorTime();
                initVodUI();
                Ln.e("startPlayBack initSuccess getLiveId = " + PlaybackInfo.getInstance().getLiveId());
                Ln.e("startPlayBack initSuccess getTitle = " + PlaybackInfo.getInstance().getTitle());

                // This does nothing unless mIsPlaying is already true; otherwise polling begins at
                // the first buffering end or playing status.
                updatePlaybackProgress();
                // continuePlay seeks to the saved position, starts the watch timer and resets the
                // speed to 1.0x.
                continuePlay();

                mIsInitSuccess = true;
                if (mLiveVo != null) {
                    AnalyzeUtils.playRequestEvent("success", "zalrerex_liveback", mLiveVo.getLiveId());
                }
            }

            @Override
            public void onInitFail(String s) {
                // The timer stops before the guard; the failure is shown and reported only while
                // the activity is alive.
                watchTimerKt.stopTimer();
                if (isFinish()) {
                    return;
                }
                Ln.e("startPlayBack onInitFail msg = " + s);
                showNotifyToast(s);

                errorReport("直播回放 startPlayBack onInitFail msg = " + s);
            }
        });

        processVideoChange();

        //设置播放器加载进度监听器
        HtSdk.getInstance().setOnPlayerLoadStateChangeListener(new OnPlayerLoadStateChangeListener() {
            @Override
            public void onPlayerLoadStateChange(int loadState) {
                if (isFinish()) {
                    return;
                }
                // Any load change after the end means play restarted, for example after replay, so
                // the next panel is hidden and the finish flag cleared.
                if (mIsPlayFinish) {
                    mIsPlayFinish = false;
                    //隐藏播放下一个界面
                    layoutVideoPlayNext.setVisibility(View.GONE);
                }
                Ln.e("startPlayBack onPlayerLoadStateChange loadState = " + loadState);
                // While buffering, the watch timer pauses and the rate from getSr is saved in
                // preSrc. When buffering ends, polling restarts. If the rate changed in between,
                // say from 1.0 to 1.5, the timer restarts at mCurrentVideoProgress with 1.5;
                // otherwise it resumes.
                if (loadState == 701) {
                    // 缓冲开始
                    showProgressBar(true);//缓冲比较耗时，最好有一个转圈的进度条
                    watchTimerKt.pauseTimer();
                    preSrc = getSr();
                } else {
                    // 缓冲结束，开始播放
                    showProgressBar(false);//缓冲结束，隐藏进度条
                    mIsPlaying = true;
                    updatePlaybackProgress();

                    final float cursr = getSr();
                    if (cursr != preSrc) {
                        watchTimerKt.restartTimer(mCurrentVideoProgress, cursr);
                    } else {
                        watchTimerKt.resumeTimer();
                    }
                    Ln.e("startTimer onPlayerLoadStateChange mCurrentVideoProgress=" + mCurrentVideoProgress);
                }
            }
        });
        HtSdk.getInstance().setVideoConnectListener(new VideoConnectListener() {
            @Override
            public void connectVideoError(String s) {
                Ln.e("startPlayBack connectVideoError msg = " + s);
            }
        });
        HtSdk.getInstance().setOnErrorListener(new ErrorEvent.OnErrorListener() {
            @Override
            public void error(int errorCode, String msg) {
                watchTimerKt.stopTimer();
                Ln.e("startPlayBack error code = " + errorCode + " msg = " + msg);

                if (isFinish()) {
                    return;
                }
                showNotifyToast(msg);
                errorReport("直播回放 startPlayBack error code " + errorCode + " msg = " + msg + " videoid = " + mVideoId);
                if (mLiveVo != null) {
                    AnalyzeUtils.playRequestEvent(errorCode + ":" + msg, "zalrerex_liveback", mLiveVo.getLiveId());
                }
            }
        });
        HtSdk.getInstance().setOnVideoStatusChangeListener(new OnVideoStatusChangeListener() {
            // Per-listener flag, false for each new startPlayBack; only the pause case sets it, so
            // a playing status without an earlier pause leaves the timer alone.
            private boolean isPause = false;

            @Override
            public void onVideoStatusChange(int status, String msg) {
                Ln.e("startPlayBack onVideoStatusChange status = " + status + " msg = " + msg);
                if (isFinish()) {
                    return;
                }
                // Cleared for every status and set again only in the playing case.
                mIsPlaying = false;
                switch (status) {
                    // The log label of each case names the status. Completion ends the session, an
                    // error stops polling and the timer, and idle does nothing.
                    case 3:
                        Ln.e("startPlayBack onVideoStatusChange STATUS_COMPLETED");
                        handlePlayEnd();
                        break;
                    case 4:
                        Ln.e("startPlayBack onVideoStatusChange STATUS_ERROR msg = " + msg);
                        stopUpdateProgress();
                        watchTimerKt.stopTimer();
                        break;
                    case 5:
                        Ln.e("startPlayBack onVideoStatusChange STATUS_IDLE");

                        break;
                    case 1:
                        Ln.e("startPlayBack onVideoStatusChange STATUS_PAUSE");
                        // A pause after completion is ignored, so the end state and the
                        // full-length progress set by handlePlayEnd stay in place.
                        if (!mIsPlayFinish) {
                            stopUpdateProgress();
                            if (mWatchTimer != null) {
                                mWatchTimer.pauseTimer();
                            }
                            watchTimerKt.pauseTimer();
                            preSrc = getSr();
                            isPause = true;
                        }
                        break;
                    case 2:
                        mIsPlaying = true;
                        Ln.e("startPlayBack onVideoStatusChange STATUS_PLAYING");
                        updatePlaybackProgress();
                        // As with buffering, the timer restarts at the new rate if the speed
                        // changed while paused, and resumes otherwise.
                        if (isPause) {
                            final float cursr = getSr();
                            if (cursr != preSrc) {
                                watchTimerKt.restartTimer(mCurrentVideoProgress, cursr);
                            } else {
                                watchTimerKt.resumeTimer();
                            }
                            isPause = false;
                        }
                        // Passing false restores the playing look of the controls after a resume
                        // from any source.
                        pauseVodUI(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 播放结束处理方法
     */
    private void handlePlayEnd() {
        // Progress is set to the full duration so the bar shows the end. mIsPlayFinish makes
        // pausePlayBack replay and makes seek and speed changes do nothing until play restarts.
        Ln.e("handlePlayEnd");
        mIsPlaying = false;
        mIsPlayFinish = true;
        stopUpdateProgress();
        mCurrentVideoProgress = mPlayBackDuration;
        watchTimerKt.stopTimer();
        showPlayNext();
    }

    /**
     * 根据存储的播放记录继续播放
     */
    @Override
    protected void continuePlay() {
        // The stored position is used unless mCurrentVideoProgress is non-zero. The seek uses
        // mLastVideoProgress, which takes that position only while it is 0. Example: stored 120,
        // current 0, last 0 gives last 120, a seek to 120 and a timer start at 120. With no
        // position, last is reset to 0 and no seek is made.
        int position = (int) getLastPlaybackPosition();
        if (mCurrentVideoProgress != 0) {
            position = mCurrentVideoProgress;
        }

        Ln.e("continuePlay lastWatchPosition = " + position);
        Ln.e("continuePlay mPlayBackDuration = " + mPlayBackDuration);
        if (position > 0) {
            if (mLastVideoProgress == 0) {
                mLastVideoProgress = position;
            }
            HtSdk.getInstance().playbackImmediatelySeekTo(mLastVideoProgress);
        } else {
            mLastVideoProgress = 0;
        }

        watchTimerKt.startTimer(mLastVideoProgress);

        Ln.e("continuePlay mLastVideoProgress = " + mLastVideoProgress);
        Ln.e("startTimer continuePlay mCurrentVideoProgress=" + mCurrentVideoProgress);
        // Each resume starts at 1.0x, because showPlaySpeed also sends that speed to the SDK.
        mVideoSpeedIndex = 0;
        showPlaySpeed();
        updateProgressUI();
    }

    /**
     * 切换直播全屏
     */
    @Override
    protected void switchFullScreen() {
        //取消已有的输入法
        SystemUtils.hideInputMethod(this, liveEditViewHt);

        // Portrait switches to landscape and hides the edit view; landscape switches back and
        // shows the edit view again only for live.
        imvFull.setSelected(!imvFull.isSelected());
        if (ScreenUtils.isScreenPortrait(this)) {
            //竖屏切换到横屏
            ScreenUtils.setScreenPortrait(this, true);

            liveEditViewHt.setVisibility(View.GONE);
        } else {
            ScreenUtils.setScreenPortrait(this, false);
            //横屏切换到竖屏
            if (!mIsPlayBack) {
                liveEditViewHt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 暂停回放
     */
    @Override
    protected void pausePlayBack() {
        Ln.e("pausePlayBack");
        // Ignored for live and once mIsAuditioned is set. After an error or the end, the button
        // replays; otherwise it toggles, and pauseVodUI gets the state from before the toggle.
        if (mIsAuditioned || !mIsPlayBack) {
            return;
        }

        if (mIsPlayError || mIsPlayFinish) {
            //重新播放
            replayCurrent();
            layoutVideoPlayNext.setVisibility(View.GONE);
        } else {
            pauseVodUI(mIsPlaying);

            if (mIsPlaying) {
                mIsPlaying = false;
                HtSdk.getInstance().playbackPause();
            } else {
                mIsPlaying = true;
                HtSdk.getInstance().playbackResume();
            }
        }
    }

    /**
     * activity生命周期方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // The SDK lifecycle calls follow the activity's, so playback pauses and resumes with it.
        HtSdk.getInstance().onResume();
        initLiveBroadcast();
        Ln.e("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        HtSdk.getInstance().onPause();
        unregisterLiveBroadcast();
        Ln.e("onPause");
    }

    @Override
    public void onStop() {
        // The speed checker is stopped and released before SDK onStop; onLiveStart starts it
        // again.
        stopCheckNetStatus();
        HtSdk.getInstance().onStop();
        super.onStop();
        Ln.e("onStop");
    }

    @Override
    protected void replayCurrent() {
        Ln.e("replayCurrent");
        // Progress goes back to 0 before replayVideo, so the forward-only poller counts up again
        // from the start.
        mCurrentVideoProgress = 0;
        mIsPlayFinish = false;
        mIsShowedNext = false;
        pauseVodUI(false);
        //隐藏播放下一个界面
        layoutVideoPlayNext.setVisibility(View.GONE);
        HtSdk.getInstance().replayVideo();
        mVideoSpeedIndex = 0;
        showPlaySpeed();
        super.replayCurrent();
    }

    /**
     * 重试点击
     */
    @Override
    protected void retryPlay() {
        Ln.e("retryPlay");

        // With no network only a toast is shown. Playback re-runs the whole startPlayBack; live
        // reloads if the join had succeeded and re-initializes if it had not.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect);
            return;
        }

        showPlayNetErrorView(false);
        if (mIsPlayBack) {
            startPlayBack();
        } else {
            if (mIsJoinSuccess) {
                HtSdk.getInstance().reload();
            } else {
                initPlay();
            }
        }
    }

    @Override
    protected void stopPlayBack() {
        Ln.e("stopPlayBack");
        // Progress is saved only when mDownloadData exists and progress is above 0, and the update
        // event is posted only for downloaded lives; releasePlay relies on this running before the
        // SDK is released.
        stopPlayMenuTimer();
        HtSdk.getInstance().playbackPause();
        stopUpdateProgress();
        // 记录播放进度
        if (mDownloadData != null && mCurrentVideoProgress > 0) {
            Ln.e("stopPlayBack mCurrentVideoProgress = " + mCurrentVideoProgress);
            mDownloadData.setProgress(mCurrentVideoProgress);
            DBController.getInstance().newOrUpdateLive(mDownloadData);
            if (mIsDownloadLive) {
                EventBus.getDefault().post(new LiveUpdateEvent(mDownloadData));
            }
        }
    }

    @Override
    protected void releasePlay() {
        Ln.e("releasePlay");
        stopPlayBack();
        HtSdk.getInstance().release();
    }

    @Override
    protected void switchPPT() {
        // No swapping in desktop mode. If the video box is hidden, a tap shows it with the box-in
        // animation, built on first use; once it is visible, each tap swaps video and whiteboard
        // and flips mIsShowPpt.
        if (isDesktopMode()) {
            showNotifyToast(R.string.live_share_click_tips);
            return;
        }

        if (layoutVideoBox.getVisibility() != View.VISIBLE) {
            imvPpt.setImageResource(R.drawable.live_switch);
            imvFullPpt.setImageResource(R.drawable.live_switch);
            layoutVideoBox.clearAnimation();
            layoutVideoBox.setVisibility(View.VISIBLE);

            if (mAnimationSetBoxIn == null) {
                initVideoAnim();
            }
            layoutVideoBox.startAnimation(mAnimationSetBoxIn);

            layoutVideo.setVisibility(View.VISIBLE);
        } else {
            // 切换ppt在大屏
            mIsShowPpt = !mIsShowPpt;
            HtSdk.getInstance().exchangeVideoAndWhiteboard();
        }
    }

    @Override
    protected void changePlaySpeed() {
        // Only for playback that has not finished; audition goods get the VIP dialog instead of a
        // speed change.
        if (!mIsPlayBack || mIsPlayFinish) {
            return;
        }

        //当前为试听模式
        if (mIsAudiGoods) {
            showVipDialog();
            return;
        }

        OnSpeedChangedBefore();

        // The index cycles 0, 1, 2, 3, 0, so pressing at 2.0x (index 3) goes back to 1.0x (index
        // 0).
        if (mVideoSpeedIndex == mPlaySpeeds.length - 1) {
            mVideoSpeedIndex = 0;
        } else {
            mVideoSpeedIndex++;
        }
        float speed = mPlaySpeeds[mVideoSpeedIndex];
        HtSdk.getInstance().setPlaybackPlaySpeed(speed);
        showPlaySpeed();
        super.changePlaySpeed();
    }

    @Override
    /** 显示播放速度 **/
    protected void showPlaySpeed() {
        // In playback this also sends the speed to the SDK, so callers that reset mVideoSpeedIndex
        // rely on it to apply the reset; the label reads like "1.5X".
        if (!mIsPlayBack) {
            //直播视频不显示播放速度
            txtPlaySpeed.setVisibility(View.GONE);
        } else {
            float speed = mPlaySpeeds[mVideoSpeedIndex];
            HtSdk.getInstance().setPlaybackPlaySpeed(speed);
            txtPlaySpeed.setVisibility(View.VISIBLE);
            txtPlaySpeed.setText(speed + "X");
        }
    }

    /**
     * 回放跳转到指定进度
     *
     * @param mCurrentVideoProgress
     */
    @Override
    protected void seekPosition(int mCurrentVideoProgress) {
        // The parameter has the same name as the field, so this. is needed to store it.
        if (!mIsPlayBack || mIsPlayFinish) {
            return;
        }

        Ln.e("seekPosition progress = " + mCurrentVideoProgress + " mPlayBackDuration = " + mPlayBackDuration);
        mIsPlaying = false;
        // The progress task only moves progress forward, so a backward seek shows only because the
        // field is set here.
        this.mCurrentVideoProgress = mCurrentVideoProgress;

        OnSeekToBefore();

        pauseVodUI(false);

        // Polling stops until the SDK reports buffering end or playing, which starts
        // updatePlaybackProgress again.
        stopUpdateProgress();

        HtSdk.getInstance().playbackImmediatelySeekTo(this.mCurrentVideoProgress);
    }

    /**
     * 点击获取线路
     */
    @Override
    protected void getNetworkList(boolean is_hd) {
        // Choices can only be loaded after HtSdk init; before that the tap is only logged.
        if (!HtSdk.getInstance().isInited()) {
            Ln.e("HtSdk not init!");
            return;
        }

        HtSdk.getInstance().getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity netWorkEntity) {
                if (isFinish()) {
                    return;
                }
                Ln.e("getNetworkList onGetChoicesSuccess");
                mNetWorkEntity = netWorkEntity;
                if (mNetWorkEntity != null) {
                    mCDNItems = netWorkEntity.getCdnItems();
                }
                // Because showSwitchLayout toggles, a fetch that completes while the panel is open
                // closes it.
                showSwitchLayout(true);
            }


            @Override
            public void onGetChoicesError(String s) {
                Ln.e("getNetworkList onGetChoicesError s = " + s);
                if (isFinish()) {
                    return;
                }
                showNotifyToast(s);
            }
        });
    }


    /**
     * Acts as a toggle: an open panel is closed instead. The panel child is given the screen
     * width, the ppt and lock buttons and the definition panel are hidden, and the top-in
     * animation runs only when is_hd is true.
     */
    @Override
    protected void showSwitchLayout(boolean is_hd) {
        // 线路选择框是否显示
        if (layoutSwitchLineDefinition.getVisibility() == View.VISIBLE) {
            hideSwitchLayout(false);
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutSwitchLineDefinitionChild
                .getLayoutParams();
        layoutParams.width = mSrcScreenWidth;
        layoutSwitchLineDefinitionChild.setLayoutParams(layoutParams);

        // 隐藏ppt切换按钮
        imvPpt.setVisibility(View.GONE);
        // 隐藏锁按钮
        imvLock.setVisibility(View.GONE);
        layoutSwitchLineDefinition.setVisibility(View.VISIBLE);

        layoutSwitchDefinition.setVisibility(View.GONE);

        // 执行动画
        if (is_hd) {
            Animation animationTopIn = AnimationUtils.loadAnimation(this, R.anim.top_in);
            layoutSwitchLineDefinition.startAnimation(animationTopIn);
        }

        // With no CDN choices the panel opens with both grids and the line label hidden.
        if (ListUtils.isEmpty(mCDNItems) || mNetWorkEntity == null) {
            layoutSwitchLineGrid.setVisibility(View.GONE);
            layoutSwitchLineCountGrid.setVisibility(View.GONE);
            txtSwitchLine.setVisibility(View.GONE);
            return;
        }
        layoutSwitchLineGrid.setVisibility(View.VISIBLE);
        txtSwitchLine.setVisibility(View.VISIBLE);
        layoutSwitchLineCountGrid.setVisibility(View.VISIBLE);

        final LiveSwitchLineHtCountAdapter switchLineCountAdapter = new LiveSwitchLineHtCountAdapter(this, mCDNItems);
        layoutSwitchLineCountGrid.setAdapter(switchLineCountAdapter);
        // A CDN tap marks that CDN as selected, redraws the CDN grid and rebuilds the operator
        // grid for it.
        layoutSwitchLineCountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLineLocal(position);
                switchLineCountAdapter.notifyDataSetChanged();
                showLineView();
            }
        });

        showLineView();
    }

    /**
     * Marks the non-null item at position as selected and clears every other one. With three items
     * and position 1, only item 1 is selected; an out-of-range position clears all of them.
     */
    private void setLineLocal(int position) {
        if (ListUtils.isEmpty(mCDNItems)) {
            return;
        }

        for (int i = 0; i < mCDNItems.size(); i++) {
            CDNItem cdnItem = mCDNItems.get(i);
            if (cdnItem == null) {
                continue;
            }

            if (position == i) {
                cdnItem.setIsSelected(true);
            } else {
                cdnItem.setIsSelected(false);
            }
        }
    }

    /**
     * position becomes the index of the first selected CDN. If none is selected it ends at the
     * list size, for example 2 for two items, and netItems stays null, so only the auto item is
     * listed.
     */
    private void showLineView() {
        List<NetItem> netItems = null;
        int position = 0;
        for (CDNItem cdnItem : mCDNItems) {
            if (cdnItem.isSelected()) {
                netItems = cdnItem.getOperators();
                break;
            }
            position++;
        }

        if (mNetItemMap == null) {
            mNetItemMap = new HashMap<>();
        }
        NetItem autoNetItem = new NetItem();
        autoNetItem.setKey("auto");
        autoNetItem.setName("自动");
        // The auto item is stored only while the map is empty; once a switch succeeds, the map
        // holds that CDN's operator instead.
        if (mNetItemMap.isEmpty()) {
            mNetItemMap.put(position, autoNetItem);
        }
        // Null when the map's one entry belongs to another CDN index, so no operator is marked
        // current for this CDN.
        NetItem netItem = mNetItemMap.get(position);

        if (ListUtils.isEmpty(netItems)) {
            netItems = new ArrayList<>();
            netItems.add(autoNetItem);
        }

        final LiveSwitchLineHtAdapter switchLineAdapter = new LiveSwitchLineHtAdapter(this, netItems, netItem,
                position);
        layoutSwitchLineGrid.setAdapter(switchLineAdapter);
        layoutSwitchLineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setLineRemote(position, switchLineAdapter);
            }
        });
    }

    /**
     * The adapter's line index, which is the CDN position, and the tapped operator are sent
     * together to setNetwork.
     */
    private void setLineRemote(final int position, final LiveSwitchLineHtAdapter adapter) {
        if (adapter == null) {
            return;
        }

        List<NetItem> netItems = adapter.getNetItems();
        // A stale tap past the end of the operator list is dropped.
        if (ListUtils.isEmpty(netItems) || position >= netItems.size()) {
            return;
        }
        final NetItem netItem = netItems.get(position);
        final int lineIndex = adapter.getLineIndex();
        Ln.e("setLineRemote position = " + position + " lineIndex = " + lineIndex);
        HtSdk.getInstance().setNetwork(lineIndex,  //此参数是cdnItem的position
                netItem,
                new OnSetNetworkCallback() {
                    @Override
                    public void onSwitchSuccess() {
                        if (isFinish()) {
                            return;
                        }
                        Ln.e("setLineRemote onSwitchSuccess");
                        if (netItem != null) {
                            Ln.e("setLineRemote onSwitchSuccess netItem = " + netItem.getName());
                            if (mNetItemMap == null) {
                                mNetItemMap = new HashMap<>();
                            }
                            // The map is cleared first so it keeps only the newest choice, which
                            // showLineView then marks for its CDN index.
                            mNetItemMap.clear();
                            mNetItemMap.put(lineIndex, netItem);
                        }
                        adapter.setCurNetItem(netItem);
                        // The success tip is shown, and the panel closes 500 ms later unless the
                        // activity is finishing.
                        showSwitchTips(true);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinish()) {
                                    return;
                                }
                                hideSwitchLayout(false);
                            }
                        }, 500);
                    }

                    @Override
                    public void onSwitchError(String s) {
                        Ln.e("onSwitchError s = " + s);
                        if (isFinish()) {
                            return;
                        }
                        // On failure the tip is shown and the panel stays open for another choice.
                        showSwitchTips(false);
                    }
                });
    }

    /**
     * Does nothing when the panel is already GONE. In fullscreen the lock button comes back;
     * otherwise the ppt button does.
     */
    @Override
    protected void hideSwitchLayout(boolean isImmediately) {
        // 线路选择框是否显示
        if (layoutSwitchLineDefinition.getVisibility() == View.GONE) {
            return;
        }

        if (mIsFullScreen) {
            // 显示锁按钮
            imvLock.setVisibility(View.VISIBLE);
        } else {
            // 显示ppt切换按钮
            imvPpt.setVisibility(View.VISIBLE);
        }

        // The immediate path hides at once; the other path hides after 200 ms so the tap feedback
        // is visible first, and each runs the top-out animation.
        if (isImmediately) {
            layoutSwitchLineDefinition.setVisibility(View.GONE);
            Animation animationTopOut = AnimationUtils.loadAnimation(this, R.anim.top_out);
            layoutSwitchLineDefinition.startAnimation(animationTopOut);
            return;
        }
        layoutSwitchLineDefinition.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }

                layoutSwitchLineDefinition.setVisibility(View.GONE);
                Animation animationTopOut = AnimationUtils.loadAnimation(LiveHtActivity.this, R.anim.top_out);
                layoutSwitchLineDefinition.startAnimation(animationTopOut);
            }
        }, 200);
    }

    /**
     * 是否正在缓存
     *
     * @param isCaching 是否正在缓存
     */
    private void processCache(boolean isCaching) {
        if (isFinish()) {
            return;
        }
        Ln.e("processCache isCaching = " + isCaching);
        // While caching, the overlay shows with its switch text underlined and anti-aliased;
        // otherwise the overlay is hidden.
        if (isCaching) {
            layoutVideoCache.setVisibility(View.VISIBLE);
            //加下划线
            txtVideoCacheSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //抗锯齿
            txtVideoCacheSwitch.getPaint().setAntiAlias(true);
        } else {
            layoutVideoCache.setVisibility(View.GONE);
        }
    }

    //======================切换线路==========================

    private void switchLine(int lineIndex, boolean isHD) {

    }

    // ======================网络状态变化时刷新==========================

    private void initLiveBroadcast() {
        Ln.e("initLiveBroadcast");
    }

    private void unregisterLiveBroadcast() {
        Ln.e("unregisterLiveBroadcast");
    }

    //==================网络速度检测==================
    public void startCheckNetStatus() {
        // Started from onLiveStart; stopCheckNetStatus runs from onStop and when the video
        // connection fails with no network.
        CheckNetSpeed.getInstance().startCheckNetSpeed(new CheckNetSpeed.OnNetSpeedChangeListener() {
            @Override
            public void getNetSpeedAndState(int state, String speed) {
            }
        });
    }

    public void stopCheckNetStatus() {
        Ln.e("stopCheckNetStatus");
        // The checker is stopped and then released, so a later start works on a freshly set up
        // checker.
        CheckNetSpeed.getInstance().stopCheckNetSpeed();
        CheckNetSpeed.getInstance().release();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is read from the event; back goes to onBackPressed and is consumed, and every
        // other key falls through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // =========================线上回放计算进度=========================

    /**
     * 回放进度更新
     */
    public void updatePlaybackProgress() {
        // Does nothing unless mIsPlaying. Any running executor is shut down first, so only one
        // polling task runs; a new single-thread executor then polls once a second, starting at
        // once.
        if (!mIsPlaying) {
            return;
        }

        if (mScheduledExecutor != null) {
            if (!mScheduledExecutor.isShutdown()) {
                stopUpdateProgress();
            }
        }

        final Runnable progressTask = new Runnable() {
            @Override
            public void run() {
                int currentTime = (int) HtSdk.getInstance().getVideoCurrentTime();
                Ln.e("isVideoPlaying = " + HtSdk.getInstance().isVideoPlaying());
                // Readings below 0 or past mPlayBackDuration are dropped, as are readings not
                // above the current progress. Example: progress 60 and reading 61 gives 61,
                // updates the watch timer and refreshes the UI; a reading of 59 changes nothing.
                if (currentTime < 0 || currentTime > mPlayBackDuration) {
                    return;
                }
                if (mCurrentVideoProgress >= 0 && currentTime > mCurrentVideoProgress) {
                    mCurrentVideoProgress = currentTime;

                    Ln.e("startPlayback mCurrentVideoProgress is:" + mCurrentVideoProgress);
                    watchTimerKt.updateCurrentProgress(mCurrentVideoProgress);
                    // The task runs on the executor thread, so the UI update is posted through
                    // mHandler and checks isFinish again.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinish()) {
                                return;
                            }
                            updateProgressUI();
                        }
                    });
                }
            }
        };

        mScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // 立即开始，每秒刷新一次进度
        mScheduledFuture = mScheduledExecutor.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
    }

    public void stopUpdateProgress() {
        Ln.e("stopUpdateProgress");
        // cancel(true) interrupts a running poll and shutdownNow stops the executor; with nothing
        // running, the call only sets the fields to null.
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
        }
        if (mScheduledExecutor != null) {
            mScheduledExecutor.shutdownNow();
        }

        mScheduledFuture = null;
        mScheduledExecutor = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the edit view; portrait shows it again only for live, as
        // switchFullScreen does.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            liveEditViewHt.setVisibility(View.GONE);
        } else {//竖屏
            if (!mIsPlayBack) {
                liveEditViewHt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initListener, so the observer stops calling into this activity
        // once it is destroyed.
        WifiObservable.getInstance().unregister(mObserver);
    }

    /**
     * On disconnect the SDK is paused and the error view shown. On Wi-Fi, play starts through
     * checkPlayMode if HtSdk was never initialized; otherwise the watch timer restarts at the
     * current progress and rate, the network is checked and the SDK resumed.
     */
    private WifiObservable.WifiObserver mObserver = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            HtSdk.getInstance().onPause();
            showPlayNetErrorView(true);
        }

        @Override
        public void onWifiConnected() {
            if (!HtSdk.getInstance().isInited()) {
                checkPlayMode();
            } else {
                watchTimerKt.restartTimer(mCurrentVideoProgress, getSr());
                Ln.e("onReceive 无线网络连接成功");
                Ln.e("startTimer onReceive onWifiConnected mCurrentVideoProgress=" + mCurrentVideoProgress);
                checkNetwork();
                HtSdk.getInstance().onResume();
            }
            showPlayNetErrorView(false);
        }

        @Override
        public void on4gConnected() {
            // On mobile data, an uninitialized SDK starts through checkPlayMode; otherwise
            // checkNetwork asks first, and only the positive answer restarts the timer, resumes
            // the SDK and hides the error view.
            if (!HtSdk.getInstance().isInited()) {
                checkPlayMode();
                showPlayNetErrorView(false);
            } else {
                checkNetwork(false, new OnNetworkOkListener() {
                    @Override
                    public void onPositiveClick() {
                        watchTimerKt.restartTimer(mCurrentVideoProgress, getSr());
                        Ln.e("startTimer onReceive on4gConnected mCurrentVideoProgress=" + mCurrentVideoProgress);

                        HtSdk.getInstance().onResume();

                        showPlayNetErrorView(false);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        }
    };
}
