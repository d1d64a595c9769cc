/*
 * Runs one course session, either as a live broadcast through a Player or as a recorded playback
 * through a VODPlayer that reads a local cache path or streams online by video id. checkPlayMode
 * picks the mode from mLiveVo and the cache path. Live goes through initPlay, which joins the
 * room. Playback goes through initPlayBack, which either asks VodSite for the online object or
 * calls startPlayBack directly. Both players draw into the same document and video views bound by
 * initShowSource, and their callbacks update the inherited progress, duration, flags, watch timer
 * and the chat or Q&A fragment chosen by mChatMode. The release methods set each player to null so
 * the network observer, retry and subsection switching can build it again.
 */
package com.draremex.academy.live;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.QAMsg;
import com.gensee.entity.RewardResult;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.player.VideoRate;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.ThreadManager;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.event.NpsLiveEvent;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.view.MyGSDocView;
import com.draremex.academy.vod.WifiObservable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;

public class LiveActivity extends BaseLiveActivity {

    /**
     * 回放播放速度
     */
    public static final PlaySpeed[] mPlaySpeeds = {
            PlaySpeed.SPEED_NORMAL,
            PlaySpeed.SPEED_125,
            PlaySpeed.SPEED_150,
            PlaySpeed.SPEED_175,
            PlaySpeed.SPEED_200,
    };

    /**
     * PPT控件
     */
    MyGSDocView gsDocView;

    /**
     * 视频控件
     */
    GSVideoView gsVideoView;

    /**
     * 直播播放器
     */
    Player mLivePlayer;

    /**
     * 直播初始化参数
     */
    private InitParam mInitParam;

    /**
     * 回放播放器
     */
    VODPlayer mGSOLPlayer;

    /**
     * Only created by initTabLayout when mChatMode is 1, otherwise it stays null, so every caller
     * checks both null and isAdded before adding messages.
     */
    LiveGsOrCCChatFragment liveGSOrCCChatFragment;

    /**
     * 问答Fragment
     */
    private LiveGsQaFragment liveGSQaFragment;

    /**
     * 当前清晰度
     */
    private VideoRate mVideoRate;

    /**
     * 回放站点
     */
    private VodSite mVodSite;

    /**
     * onIdcList返回的服务器节点集合
     */
    List<PingEntity> mPingEntities;

    /**
     * 老师是否已经暂停
     */
    boolean mIsTeacherPause;

    /**
     * 当前节点
     */
    String mCurIdc;

    /**
     * 网络切换监听
     */
    WifiObservable.WifiObserver mObserver = new WifiObservable.DefaultWifiObserver() {

        /**
         * Wifi连接后，播放器未创建时重新初始化播放
         */
        @Override
        public void onWifiConnected() {
            showPlayNetErrorView(false);
            // Playback is rebuilt only when mGSOLPlayer is null and live only when mLivePlayer is
            // null. A player that is still alive is left alone, so a reconnect while playing does
            // not restart the session. After releasePlayBack in the offline caching branch, for
            // example, the next Wi-Fi connect runs checkPlayMode again.
            if ((mIsPlayBack && mGSOLPlayer == null) || (!mIsPlayBack && mLivePlayer == null)) {
                checkPlayMode();
            }
            Ln.e("onWifiConnected");
        }

        /**
         * 4G连接后，播放器未创建时重新初始化播放
         */
        @Override
        public void on4gConnected() {
            showPlayNetErrorView(false);
            if ((mIsPlayBack && mGSOLPlayer == null) || (!mIsPlayBack && mLivePlayer == null)) {
                checkPlayMode();
            }
            Ln.e("on4gConnected");
        }

        // Only logs; the live onReconnecting and playback onCaching callbacks react to the lost
        // connection themselves.
        @Override
        public void onDisConnected() {
            Ln.e("onDisConnected");
        }
    };

    @Override
    public void initData() {
        // initSubsection must come before checkPlayMode because it sets mVideoId and mVideoPsw
        // from the first playback item, which the playback paths read. initTabLayout comes after
        // checkPlayMode because it reads the mIsPlayBack flag that checkPlayMode sets.
        super.initData();
        Ln.e("initData");
        initSubsection();
        checkPlayMode();
        //试听商品不请求广告
        if (!mIsAudiGoods) {
            requestAdvert();
        }
        initTitleLayout();
        initTabLayout();
    }

    @Override
    public void initListener() {
        // The observer registered here is removed in onDestroy; without that pairing the singleton
        // would keep calling into a finished activity.
        super.initListener();
        //注册网络变化监听
        WifiObservable.getInstance().register(mObserver);
    }

    @Override
    protected void checkPlayMode() {
        // Chooses among three paths. With no mLiveVo, only a valid local cache is played. A
        // mLiveVo that supports playback refreshes its module info and goes through initPlayBack.
        // Anything else is treated as live and gated by the network check. showPlayUI and the base
        // method run in every case, even while the network dialog is still pending.
        GenseeConfig.isNeedChatMsg = true;
        //mLiveVo为空时按回放处理
        if (mLiveVo == null) {
            Ln.e("checkPlayMode mLiveVo = null");
            mIsPlayBack = true;
            // With no mLiveVo there is no video id to stream, so a blank cache path starts nothing
            // and leaves only the UI set up below.
            mLiveCachePath = checkCachePathValid();
            if (!StringUtils.isBlank(mLiveCachePath)) {
                showProgressBar(true);
                startPlayBack();
            }
        } else if (mLiveVo.isSupportPlayBack()) {
            Ln.e("checkPlayMode isSupportPlayBack");
            //支持回放
            mIsPlayBack = true;
            mLiveCachePath = checkCachePathValid();
            //重新请求接口更新下章节信息
            requestLiveMoudleInfo(false);
            initPlayBack();
        } else {
            //直播先判断网络情况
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
        //初始化直播UI
        showPlayUI();
        super.checkPlayMode();
    }

    @Override
    protected void initTabLayout() {
        // The IS_PLAY_BACK argument is set for playback and also for full screen, so the fragment
        // gets the same flag in both cases. Exactly one of the two fragments is created, chosen by
        // mChatMode, and it is added to fragments before the base method runs.
        Bundle bundle = new Bundle();
        if (mIsPlayBack || mIsFullScreen) {
            bundle.putBoolean("IS_PLAY_BACK", true);
        }
        if (mChatMode == 1) {
            liveGSOrCCChatFragment = new LiveGsOrCCChatFragment();
            liveGSOrCCChatFragment.setArguments(bundle);
            fragments.add(liveGSOrCCChatFragment);
        } else {
            liveGSQaFragment = new LiveGsQaFragment();
            liveGSQaFragment.setArguments(bundle);
            fragments.add(liveGSQaFragment);
        }
        super.initTabLayout();
    }

    @Override
    protected void initTitleLayout() {
        super.initTitleLayout();
        imv_gensson_report.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateChatEditView(int position) {
        super.updateChatEditView(position);
        // The input box is shown only on the first tab, and only for live outside full screen; any
        // other tab or mode hides it.
        if (position == 0) {
            if (!mIsPlayBack && !mIsFullScreen) {
                liveEditView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(liveEditView, View.VISIBLE);
            } else {
                liveEditView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(liveEditView, View.GONE);
            }
        } else {
            liveEditView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(liveEditView, View.GONE);
        }
    }

    /**
     * Called after a successful live join and from the playback onInit. In playback or full screen
     * it only hides the box. In live it wires the send callbacks to the fragment that exists for
     * the current mChatMode and then syncs visibility with the current tab.
     */
    final void initChatView() {
        //直播并且不是全屏状态才显示评论
        if (!mIsPlayBack && !mIsFullScreen) {
            liveEditView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(liveEditView, View.VISIBLE);
            liveEditView.setChatMode(mChatMode);
            liveEditView.setmActivity(this);
            liveEditView.setOnSendListener(new AbsLiveEditView.OnSendListener() {
                @Override
                public void onSend(LiveChatVo liveChatVo) {
                    // Sent chat goes only to the chat fragment and asks only to the Q&A fragment;
                    // when the matching fragment was never created, the message is not shown
                    // locally.
                    if (isFinish()) {
                        return;
                    }
                    if (liveGSOrCCChatFragment != null && liveGSOrCCChatFragment.isAdded()) {
                        liveGSOrCCChatFragment.addChat(liveChatVo);
                    }
                }

                @Override
                public void onAsk(LiveQaVo vo) {
                    if (liveGSQaFragment != null && liveGSQaFragment.isAdded()) {
                        if (vo != null) {
                            liveGSQaFragment.addAsk(vo);
                        }
                    }
                }
            });
            // The box was just made visible, so this call hides it again unless the pager is on
            // tab 0.
            updateChatEditView(viewPager.getCurrentItem());
        } else {
            liveEditView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(liveEditView, View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape always hides the box. Portrait shows it again only for live, so playback keeps
        // it hidden in both orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            liveEditView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(liveEditView, View.GONE);
        } else if (!mIsPlayBack) {
            liveEditView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(liveEditView, View.VISIBLE);
        }
    }

    /**
     * 初始化直播
     */
    @Override
    protected void initPlay() {
        // Also used as the retry path: the not-started poll and retryPlay both call it again, and
        // releasePlay below makes sure the old Player has left the room before a new one is made.
        Ln.e("initPlay");
        //先释放播放器
        releasePlay();
        if (mLiveVo == null) {
            return;
        }
        //允许拖动进度条
        setSeekBarEnable(true);
        //显示加载Loading
        showProgressBar(true);
        // mVideoId and mVideoPsw must be set before initParams, which copies them into the join
        // parameters. The Player must exist before initShowSource so the views are bound to it and
        // not to a leftover playback player.
        mIsPlayBack = false;
        mVideoId = mLiveVo.getGenseeId();
        mVideoPsw = mLiveVo.getToken();
        //创建直播播放器
        mLivePlayer = new Player();
        //初始化加入参数
        mInitParam = initParams();
        //为输入框设置播放器
        liveEditView.setPlayer(mLivePlayer);
        //初始化直播房间PPT&视频区
        initShowSource(gsVideoView, gsDocView);
        //加入直播
        mLivePlayer.join(this, mInitParam, new OnPlayListener() {
            /**
             * 加入直播间结果回调
             * @param result 结果码，6为加入成功
             */
            @Override
            public void onJoin(int result) {
                Ln.e("initPlay onJoin result = " + result);
                if (isFinish()) {
                    return;
                }
                // Every code ends in a message. Codes 6, 7 and 11 keep the player; any other code
                // reports the error and releases the player further down.
                String msg = "";
                switch (result) {
                    /**
                     * * 加入成功，可进行直播
                     */
                    case 6:
                        //开始计时
                        watchTimerKt.startTimer(0);
                        //加入成功
                        mIsJoinSuccess = true;
                        // Only code 6 marks the join as successful, starts the watch timer from 0
                        // and starts the play UI.
                        processPlayStart(true);
                        //添加推送直播提问
                        PushConfig.getInstance().addLiveQuestion(mLiveId);
                        Ln.e("initPlay onJoin addLiveQuestion");
                        // Mode 2 listens for Q&A right away. Every other mode registers the chat
                        // listener 2000 ms later through the play layout's handler.
                        if (mChatMode == 2) {
                            initQaListener();
                        } else {
                            //延迟注册消息监听
                            layoutPlay.postDelayed(() -> initChatListener(), 2000);
                        }
                        // Posted to the UI thread because initChatView changes view visibility and
                        // listeners.
                        runOnUiThread(() -> initChatView());
                        msg = "加入成功";
                        break;
                    /**
                     * * 正在加入
                     */
                    case 7:
                        msg = "正在加入";
                        break;
                    case 8:
                        msg = "连接失败";
                        break;
                    /**
                     * * 连接服务器失败
                     */
                    case 10:
                        msg = "连接服务器失败";
                        break;
                    /**
                     * * 直播还未开始
                     */
                    case 11:
                        // When the video id has a local live record, the not-started state is
                        // shown through showPlayResult(1) with an empty message. Otherwise
                        // initPlay is polled every 10 s until a different code comes back or the
                        // activity finishes.
                        processPlayStart(false);
                        //本地没有该直播记录时，直播未开始，10秒后重新加入
                        if (DBController.getInstance().queryLiveRecordByVideoId(mVideoId) == null) {
                            msg = "直播还未开始";
                            //10秒轮询
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinish()) {
                                        return;
                                    }
                                    // Set before each polling rejoin so the repeated code 11 does
                                    // not raise the same toast every 10 s; the first attempt still
                                    // shows it.
                                    mIsNotShowToast = true;
                                    Ln.e("initPlay 轮询");
                                    initPlay();
                                }
                            }, 10000);
                        } else {
                            msg = "";
                            showPlayResult(1);
                        }
                        break;
                    /**
                     * * 人数已满
                     */
                    case 12:
                        msg = "人数已满";
                        break;
                    default:
                        msg = "加入返回错误" + result;
                        break;
                }
                Ln.e("initPlay onJoin msg = " + msg);
                // The current server node is read after every join result; showSwitchLayout later
                // uses it to mark the selected line.
                mCurIdc = mLivePlayer.getCurIdc();
                Ln.e("initPlay onJoin mCurIdc = " + mCurIdc);
                //轮询过程中直播还未开始不提示
                if (mIsNotShowToast && 11 == result) {
                    return;
                }
                // Reached for every code except a polled code 11; an empty message is still passed
                // on.
                showNotifyToastOnMain(msg);
                //加入失败时上报并释放播放器
                if (result != 6 && result != 7 && result != 11) {
                    // Codes 6, 7 and 11 keep the player alive. For example code 12 shows its
                    // full-room message, reports and releases, so a later network reconnect can
                    // rebuild the player through the observer.
                    errorReport("直播 initPlay onJoin result " + result);
                    releasePlay();
                }
                // The join result is logged to analytics with the live id for every code,
                // including ones that only showed a toast.
                if (mLiveVo != null){
                    //上报GS播放日志
                    AnalyzeUtils.playRequestEvent(String.valueOf(result), "gensee_live", mLiveVo.getLiveId());
                }
            }

            /**
             * 有人加入
             * @param userInfo
             */
            @Override
            public void onUserJoin(UserInfo userInfo) {
                // showController runs for every user-join event while the activity is alive, even
                // when userInfo is null; the null check only guards the log.
                if (isFinish()) {
                    return;
                }
                //通知界面初始化控制UI
                showController();
                if (userInfo == null) {
                    return;
                }
                String userStr = userInfo.toString();
                Ln.e("initPlay onUserJoin " + userStr);
            }

            /**
             * 有人离开
             * @param userInfo
             */
            @Override
            public void onUserLeave(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                Ln.e("initPlay onUserLeave " + userInfo.toString());
            }

            /**
             * 用户信息变更
             * @param userInfo
             */
            @Override
            public void onUserUpdate(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                Ln.e("initPlay onUserUpdate " + userInfo.toString());
            }

            /**
             * 用户总数
             * @param number
             */
            @Override
            public void onRosterTotal(int number) {
                Ln.e("initPlay onRosterTotal total = " + number);
            }

            /**
             * 断线重连
             */
            @Override
            public void onReconnecting() {
                // The timer stops before the finish check so it halts even when the activity is
                // closing.
                watchTimerKt.stopTimer();
                if (isFinish()) {
                    return;
                }
                Ln.e("initPlay onReconnecting");
                // With a connection, only mobile data is handled; with none, the error view is
                // posted to the handler, which the UI changes need.
                if (NetWorkUtils.isNetworkConnected(LiveActivity.this)) {
                    //如果手机是联网状态
                    checkNetwork();
                } else {
                    //无网络时显示网络错误界面
                    mHandler.post(()->{
                        showPlayNetErrorView(true);
                    });
                }
            }

            // Wi-Fi returns at once. On mobile data, if 4G playback is not allowed, the player is
            // released and on4gConnected is called; since mLivePlayer is then null, it runs
            // checkPlayMode, whose network check decides whether to play. If 4G is allowed, only a
            // toast is shown.
            private void checkNetwork() {
                //只需要处理移动网络，Wifi不处理
                if (NetWorkUtils.isInWifi(LiveActivity.this)) {
                    return;
                }
                //判断是否允许移动网络播放
                if (!SharedSession.getInstance().isAllow4GPlay()) {
                    mHandler.post(()->{
                        releasePlay();
                        showPlayNetErrorView(true);
                        mObserver.on4gConnected();
                    });
                } else {
                    showNotifyToastOnMain(getString(R.string.network_4g_play_toast));
                }
            }

            /**
             * 退出直播间
             * @param i 退出原因
             */
            @Override
            public void onLeave(int i) {
                // Reason 1 is ignored. Reason 4 shows the ended state and clears the teacher-pause
                // screen. Any other reason opens the leave dialog: 14 gets the forced-out string
                // and the rest get the timeout text. Only that last group is reported as an error.
                watchTimerKt.stopTimer();
                Ln.e("initPlay onLeave reason = " + i);
                if (isFinish()) {
                    return;
                }
                mIsJoinSuccess = false;
                if (i == 1) {
                    //不处理
                } else if (i == 4) {
                    //直播结束
                    showPlayResult(2);
                    //重置老师暂停状态
                    showPlayTeacherPause(false);
                } else {
                    //在主线程弹出退出提示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = "网络连接超时，请重进直播间！";
                            if (i == 14) {
                                msg = getString(R.string.ht_live_force_out);
                            }
                            showLiveLeaveDialog(msg);
                        }
                    });
                    errorReport("直播 initPlay onLeave reason " + i);
                }
            }

            /**
             * 缓冲状态
             * @param b true表示缓冲中,false表示缓冲结束
             */
            @Override
            public void onCaching(boolean b) {
                // While the teacher has paused, onPublish already stopped the timer and removed
                // the loading view, so buffering events are dropped here and do not resume the
                // timer or show the overlay.
                Ln.e("initPlay onCaching isCaching = " + b);
                //老师暂停时不处理缓冲
                if (mIsTeacherPause) {
                    return;
                }
                //直播状态显示loading缓存效果
                processCache(b);
                //缓存时停止计时
                if (b) {
                    // Buffering pauses the timer and the end of buffering resumes it, so buffered
                    // time is not counted as watch time.
                    watchTimerKt.pauseTimer();
                } else {
                    watchTimerKt.resumeTimer();
                }
            }

            /**
             * 错误回调
             * @param errCode 错误码
             */
            @Override
            public void onErr(int errCode) {
                // Analytics runs before the finish check, so errors that arrive while the activity
                // is closing are still logged.
                watchTimerKt.stopTimer();
                Ln.e("initPlay onErr errCode = " + errCode);
                if (mLiveVo != null){
                    //上报GS播放日志
                    AnalyzeUtils.playRequestEvent(String.valueOf(errCode), "gensee_live", mLiveVo.getLiveId());
                }
                if (isFinish()) {
                    return;
                }
                String msg = "";
                // The messages map the known error codes; any other code shows its raw number,
                // e.g. -105 becomes "错误：errCode = -105".
                switch (errCode) {
                    case 0:
                        msg = "编号不存在";
                        break;
                    case 3:
                        msg = "直播id错误";
                        break;
                    case 4:
                        msg = "口令错误";
                        break;
                    case 5:
                        msg = "站点登录帐号或登录密码错误";
                        break;
                    case -100:
                        msg = "域名domain不正确";
                        break;
                    case -101:
                        msg = "请求超时，稍后重试";
                        break;
                    case -103:
                        msg = "站点不可用，请联系客服或相关人员";
                        break;
                    case -104:
                        msg = "网络不可用，请检查网络连接正常后再试";
                        break;
                    case -106:
                        msg = "service  错误，请确认是webcast还是training";
                        break;
                    case -107:
                        msg = "initparam参数不全";
                        break;
                    case -108:
                        msg = "第三方认证失败";
                        break;
                    default:
                        msg = "错误：errCode = " + errCode;
                        break;
                }
                Ln.e("initPlay onErr msg = " + msg);
                // -104 shows the network error view and no toast; every code, including -104, is
                // then reported together with the video id.
                if (errCode == -104) {
                    showPlayNetErrorView(true);
                } else {
                    //直接提示信息即可
                    showNotifyToastOnMain(msg);
                }
                errorReport("直播 initPlay onErr errCode " + errCode + " msg = " + msg
                        + " videoid = " + mVideoId);
            }

            /**
             * 文档切换
             * @param docIndex 当前文档序号
             * @param docName  文档名称
             */
            @Override
            public void onDocSwitch(int docIndex, String docName) {
                Ln.e("initPlay onDocSwitch docName = " + docName);
            }

            /**
             * 开始播放
             */
            @Override
            public void onVideoBegin() {
                Ln.e("initPlay onVideoBegin");
                // For normal goods, the first video frame starts the advert rotation. For audition
                // goods it stamps the audition start time and stops the audition timer.
                if (!mIsAudiGoods) {
                    //开启广告轮播
                    startAdvertTimer();
                } else {
                    //记录试听开始时间
                    mLiveAuditionStartTime = System.currentTimeMillis();
                    mIsLiveAuditionStart = true;
                    stopPlayAuditionTimer();
                }
            }

            /**
             * 视频停止推送
             */
            @Override
            public void onVideoEnd() {
                Ln.e("initPlay onVideoEnd");
                // Adverts stop on every video end; the audition flags are cleared only for
                // audition goods.
                stopAdvertTimer();
                if (!mIsAudiGoods) {
                    return;
                }
                mIsAuditioned = false;
                mIsLiveAuditionStart = false;
                //停止计时任务
                stopPlayAuditionTimer();
            }


            /**
             * 此为视频大小回调
             * @param width  视频宽
             * @param height 视频高
             */
            @Override
            public void onVideoSize(int width, int height, boolean b) {
                Ln.e("initPlay onVideoSize width = " + width + " height " + height);
            }

            @Override
            public void onScreenStatus(boolean b) {
                Ln.e("initPlay onScreenStatus isAs = " + b);
            }

            @Override
            public void onSubject(String s) {
                Ln.e("initPlay onSubject subject = " + s);
            }

            @Override
            public void onLiveText(String s, String s1) {
                Ln.e("initPlay onLiveText text = " + s1);
            }

            @Override
            public void onPageSize(int pageIndex, int w, int h) {
                Ln.e("initPlay onPageSize width = " + w + " height " + h);
            }

            /**
             * 直播推送状态
             * @param b true表示正在推送,false表示老师暂停
             */
            @Override
            public void onPublish(boolean b) {
                if (isFinish()) {
                    return;
                }
                Ln.e("initPlay onPublish isPlaying = " + b);
                // A teacher pause removes the loading view and stops the timer. Resuming restarts
                // the timer from 0, not from the previous count.
                if (!b) {
                    //老师暂停时去掉Loading并停止计时
                    showProgressBar(false);
                    watchTimerKt.stopTimer();
                } else {
                    //直播状态播放时间
                    watchTimerKt.startTimer(0);
                }
                // onCaching reads this flag, so buffering is ignored for as long as the pause
                // lasts.
                mIsTeacherPause = !b;
                //显示老师暂停界面
                showPlayTeacherPause(mIsTeacherPause);
            }

            /**
             * 获取服务器节点列表回调
             * @param list PingEntity 封装着节点信息
             */
            @Override
            public void onIdcList(List<PingEntity> list) {
                Ln.e("initPlay onIdcList");
                // The node list is kept for showSwitchLayout and switchIdc; it is replaced on
                // every callback.
                mPingEntities = list;
            }

            /*************************   以下回调目前用不到 begin  *******************/

            @Override
            public void onAudioLevel(int l) {

            }

            @Override
            public void onMicNotify(int rc_ret) {

            }

            @Override
            public void onCameraNotify(int i) {
            }

            @Override
            public void onRollcall(int rc_ret) {

            }

            @Override
            public void onPublicMsg(BroadCastMsg broadCastmsg) {
            }

            @Override
            public void onThirdVote(String s) {
            }

            @Override
            public void onLottery(int drawerrType, String json) {
            }

            @Override
            public void onInvite(int i, boolean b) {
            }

            @Override
            public void onRewordEnable(boolean hasReward, boolean receiving) {
            }

            @Override
            public void onRedBagTip(RewardResult rewardResult) {
            }

            @Override
            public void onHongbaoEnable(boolean canReceive) {
            }

            @Override
            public void onDoubleTeacherStatusChange(int status) {
            }

            /*************************   以下回调目前用不到 end  *******************/

            @Override
            public void onFileShare(int flag, String filename, String filepath) {
            }

            @Override
            public void onFileShareDl(int flag, String filename, String filepath) {
            }

            @Override
            public void onVideoDataNotify() {
            }

            @Override
            public void onGetUserInfo(UserInfo[] userInfos) {
            }

            @Override
            public void onLiveInfo(LiveInfo liveInfo) {
                // Logged only; the info does not change any state.
                if (liveInfo != null) {
                    Ln.e("onLiveInfo liveInfo = " + liveInfo.toString());
                }
            }

            @Override
            public void onModuleFocus(int flag) {
            }

            @Override
            public void onGotoPay(PayInfo payInfo) {
            }
        });
    }

    /**
     * 初始化问答监听器
     */
    final void initQaListener() {
        //GS问答监听器
        if (mLivePlayer == null || isFinish()) {
            return;
        }
        // Only Q&A entries that belong to the current user are shown. Question and answer texts
        // are added separately, so an entry with just an answer still adds the answer.
        mLivePlayer.setOnQaListener(new OnQaListener() {
            @Override
            public void onQa(String questionId, String qTxt, String qTo
                    , String answerId, String aTxt, String aTo
                    , int time, int index, long uId, boolean foe) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initParams adds 1000000000 to the session uid when it joins, so
                        // subtracting it here gets the uid back. For example, uid 42 joins as
                        // 1000000042, and an entry whose uId is 1000000042 passes the check.
                        if (liveGSQaFragment != null && liveGSQaFragment.isAdded()
                                && uId - 1000000000 == mSharedSession.getUid()) {
                            // Both items get the local arrival time, not a server time, so they
                            // sort by when they were received.
                            long curTime = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(qTxt)) {
                                LiveQaVo askVo = new LiveQaVo(questionId, String.valueOf(uId)
                                        , "user", qTo, qTxt, curTime);
                                liveGSQaFragment.addAsk(askVo);
                            }
                            if (!TextUtils.isEmpty(aTxt)) {
                                LiveQaVo answerVo = new LiveQaVo(answerId, String.valueOf(uId)
                                        , "admin", aTo, aTxt, curTime);
                                liveGSQaFragment.addAnswer(answerVo);
                            }
                        }
                    }
                });
            }
            @Override
            public void onQaMute(boolean b) {
            }
            @Override
            public void onRoomMute(boolean b) {
            }
        });
    }

    /**
     * 初始化聊天监听器
     */
    final void initChatListener() {
        //GS聊天监听器
        if (mLivePlayer == null || isFinish()) {
            return;
        }
        // Only public chat reaches the fragment; private chat and the other events are only logged
        // or ignored.
        mLivePlayer.setOnChatListener(new OnChatListener() {
            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null and finish checks run on the UI thread, just before the
                        // fragment is touched.
                        if (chatMsg == null || isFinish()) {
                            return;
                        }
                        Ln.e("initPlay onChatWithPublic chatMsg = " + chatMsg.toString());
                        //只有未销毁才添加聊天,不会出现空指针异常
                        if (liveGSOrCCChatFragment != null && liveGSOrCCChatFragment.isAdded()) {
                            long curTime = System.currentTimeMillis();
                            // The message's timestamp is overwritten with the local arrival time
                            // before it is added.
                            chatMsg.setTimeStamp(curTime);
                            liveGSOrCCChatFragment.addChat(chatMsg);
                        }
                    }
                });
            }
            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {
                if (chatMsg != null) {
                    Ln.e("initPlay onChatWithPerson chatMsg = " + chatMsg.toString());
                }
            }
            @Override
            public void onPublish(boolean b) {
                Ln.e("initPlay onPublish b = " + b);
            }
            @Override
            public void onStuPriChat(boolean b) {
            }
            @Override
            public void onReconnection() {
                Ln.e("onReconnection");
            }
            @Override
            public void onMute(boolean b) {
            }
            @Override
            public void onRoomMute(boolean b) {
            }
            @Override
            public void onChatcensor(String s, String s1) {
                Ln.e("initPlay onChatcensor type = " + s);
            }
        });
    }

    /**
     * 初始化回放
     */
    @Override
    protected void initPlayBack() {
        //显示加载Loading
        showProgressBar(true);
        Ln.e("initPlayBack mLiveCachePath = " + mLiveCachePath);
        // A blank cache path means online playback, which waits for the network check. A cached
        // path skips the network check and plays the local file.
        if (StringUtils.isBlank(mLiveCachePath)) {
            Ln.e("initPlayBack 线上回放");
            checkNetwork(false, new OnNetworkOkListener() {
                @Override
                public void onPositiveClick() {
                    startPlayBackOnline();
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
     * 线上回放初始化
     */
    private void startPlayBackOnline() {
        Ln.e("startPlayBackOnline");
        // The same initParams used for live builds the VodSite request from mVideoId and
        // mVideoPsw. The request is sent last, after the listener is attached, so no callback is
        // missed.
        mInitParam = initParams();
        mVodSite = new VodSite(this);
        GenseeConfig.isNeedChatMsg = true;
        mVodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String vodId) {
                Ln.e("startPlayBackOnline onVodObject vodId = " + vodId);
                // startPlayBack plays mVideoId, since the cache path is blank on this path, not
                // the vodId from the callback. The Q&A history is fetched from page 1 only in mode
                // 2.
                startPlayBack();
                if (mChatMode == 2) {
                    mVodSite.getQaHistory(mVideoId, 1);
                }
            }

            @Override
            public void onChatHistory(String vodId, List<ChatMsg> list, int i, boolean b) {
                Ln.e("startPlayBackOnline onChatHistory vodId = " + vodId);
            }

            @Override
            public void onQaHistory(String vodId, List<QAMsg> list, int i, boolean b) {
                Ln.e("startPlayBackOnline onQaHistory vodId = " + vodId);
                // History is dropped when there is no Q&A fragment or no list. The fragment is
                // checked again inside the loop because it may detach before the UI task runs.
                if (liveGSQaFragment == null || !liveGSQaFragment.isAdded() || list == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null entries are skipped. A question and its answer are added as two
                        // items sharing the question id, owner id and question timestamp, and the
                        // answer carries the role spadmin.
                        for (QAMsg qamsg : list) {
                            if (qamsg == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(qamsg.getQuestion())) {
                                LiveQaVo askVo = new LiveQaVo(qamsg.getQuestId(), String.valueOf(qamsg.getQuestOwnerId())
                                        , "user", qamsg.getQuestOwnerName(), qamsg.getQuestion(), qamsg.getQuestTimgstamp());
                                if (liveGSQaFragment != null && liveGSQaFragment.isAdded()) {
                                    liveGSQaFragment.addAsk(askVo, false);
                                }
                            }
                            if (!TextUtils.isEmpty(qamsg.getAnswer())) {
                                LiveQaVo answerVo = new LiveQaVo(qamsg.getQuestId(), String.valueOf(qamsg.getQuestOwnerId())
                                        , "spadmin", qamsg.getAnswerOwner(), qamsg.getAnswer(), qamsg.getQuestTimgstamp());
                                if (liveGSQaFragment != null && liveGSQaFragment.isAdded()) {
                                    liveGSQaFragment.addAnswer(answerVo, false);
                                }
                            }
                        }
                        // More pages are fetched while the callback's flag is true. For example,
                        // page 1 with the flag set asks for page 2 with the same vodId, until a
                        // page comes back with the flag false.
                        if (!b) {
                            return;
                        }
                        if (mVodSite == null) {
                            return;
                        }
                        mVodSite.getQaHistory(vodId, i + 1);
                    }
                });
            }
            @Override
            public void onVodDetail(VodObject vodObject) {
                if (vodObject == null) {
                    return;
                }
                // The object's storage value is only logged.
                String vodStr = String.valueOf(vodObject.getStorage());
                Ln.e("startPlayBackOnline onVodDetail = " + vodStr);
            }
            @Override
            public void onVodErr(int i) {
                if (isFinish()) {
                    return;
                }
                // -104 shows the network error view without a report; every other code is reported
                // with the video id.
                Ln.e("startPlayBackOnline onVodErr errCode = " + i);
                //无网络时显示网络错误界面
                if (i == -104) {
                    showPlayNetErrorView(true);
                } else {
                    errorReport("直播回放 startPlayBackOnline onVodErr " + i
                            + " videoid = " + mVideoId);
                }
            }
        });
        // Starts the chain: the object callback then calls startPlayBack.
        mVodSite.getVodObject(mInitParam);
    }

    @Override
    protected void initFloatBoxView() {
        // The document and video views must exist before the base float-box setup runs, since
        // later binding and swapping use them.
        initDocVideoView();
        super.initFloatBoxView();
    }

    /**
     * 创建PPT和视频控件并放入布局
     */
    private void initDocVideoView() {
        // Views are created only when missing, so after clearGsView nulls gsDocView a new one is
        // built, while gsVideoView is reused.
        if (gsDocView == null) {
            gsDocView = new MyGSDocView(this);
        }
        if (gsVideoView == null) {
            gsVideoView = new GSVideoView(this);
        }
        // Each container is emptied first so the same view is never added twice.
        layoutPpt.removeAllViews();
        layoutPpt.addView(gsDocView);
        layoutVideo.removeAllViews();
        layoutVideo.addView(gsVideoView);
        // The video starts in layoutVideo with media-overlay z-order so it draws above the
        // document; switchPPT swaps this later.
        gsVideoView.setZOrderMediaOverlay(true);
        gsVideoView.setDefColor(R.color.list_background_color);
        gsDocView.setBackgroundColor(getResources().getColor(R.color.list_background_color));
    }

    /**
     * 开始回放，本地缓存路径为空时按videoId在线播放
     */
    final void startPlayBack() {
        Ln.e("startPlayBack");
        // A new VODPlayer is made on every call. Callers such as retryPlay and error code 3
        // release the old one first.
        mGSOLPlayer = new VODPlayer();
        // initShowSource binds to mLivePlayer when one exists, so the views reach this VODPlayer
        // only when no live player is held.
        initShowSource(gsVideoView, gsDocView);
        setSeekBarEnable(true);
        GSOLPlayer.OnOLPlayListener playListener = new GSOLPlayer.OnOLPlayListener() {
            @Override
            public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos) {
                if (isFinish()) {
                    return;
                }
                // Clears the error, finish and next-shown flags left by a previous run, so
                // onPosition can detect the end again.
                mIsPlayError = false;
                mIsPlayFinish = false;
                mIsShowedNext = false;
                mPlayBackDuration = duration;
                Ln.e("startPlayBack onInit mPlayBackDuration = " + mPlayBackDuration);
                Ln.e("startPlayBack onInit result = " + result);
                runOnUiThread(() -> {
                    initVodUI();
                    initChatView();
                    // The file-error handling for result 10015 is posted together with the UI
                    // setup so it runs on the UI thread after the playback UI exists.
                    if (result == 10015) {
                        processFileError();
                    }
                });
                showProgressBar(false);
                // Only result 0 resumes from the saved position and marks init success; any other
                // result is reported and playback does not resume.
                if (result != 0) {
                    errorReport("直播回放 startPlayBack onInit " + result);
                } else {
                    continuePlay();
                    mIsInitSuccess = true;
                }
                // The analytics id comes from the download record when present, otherwise from
                // mLiveVo; with neither, nothing is logged.
                if (mDownloadData != null) {
                    AnalyzeUtils.playRequestEvent(String.valueOf(result), "gensee_liveback", mDownloadData.getLiveId());
                } else if (mLiveVo != null) {
                    AnalyzeUtils.playRequestEvent(String.valueOf(result), "gensee_liveback", mLiveVo.getLiveId());
                }
            }

            @Override
            public void onPlayStop() {
                watchTimerKt.stopTimer();
                Ln.e("startPlayBack onPlayStop mCurrentVideoProgress = " + mCurrentVideoProgress);
                Ln.e("startPlayBack onPlayStop mPlayBackDuration = " + mPlayBackDuration);
                if (isFinish()) {
                    return;
                }
                // stopPlayBack runs before the progress is overwritten, so a stop before the end
                // saves the real position to the download record. Stopping at the end skips it.
                if (mCurrentVideoProgress < mPlayBackDuration) {
                    stopPlayBack();
                }
                // The progress is pinned to the duration, which later makes error code 5 count as
                // a failed seek at the end and stay silent.
                mIsPlayFinish = true;
                mIsPlaying = false;
                mCurrentVideoProgress = mPlayBackDuration;
                showPlayNext();
            }

            @Override
            public void onPlayPause() {
                watchTimerKt.pauseTimer();
                // The speed at the moment of pausing is kept for onPlayResume.
                preSrc = getSr();
                Ln.e("startPlayBack onPlayPause");
                // mWatchTimer is a second timer, paused and resumed only when present, alongside
                // watchTimerKt.
                if (mWatchTimer != null) {
                    mWatchTimer.pauseTimer();
                }
            }

            @Override
            public void onPlayResume() {
                float sr = getSr();
                //倍速变化时按新倍速重新计时
                if (sr != preSrc) {
                    // When the speed changed during the pause, the timer restarts from the current
                    // position in seconds at the new rate. For example, a pause at 1.0 and a
                    // resume at 1.5 with progress 90000 restarts from 90 at 1.5.
                    watchTimerKt.restartTimer(mCurrentVideoProgress / 1000, sr);
                } else {
                    watchTimerKt.resumeTimer();
                }
                if (mWatchTimer != null) {
                    mWatchTimer.resumeTimer();
                }
            }

            @Override
            public void onPosition(int position) {
                if (isFinish()) {
                    return;
                }
                Ln.e("startPlayBack onPosition position = " + position);
                Ln.e("startPlayBack onPosition mCurrentVideoProgress = " + mCurrentVideoProgress);
                // A forward jump of more than 30000 in progress, when no seek is running, is
                // treated as skipped empty content. For example, progress 60000 followed by
                // position 95000 gives 35000, which shows the toast and realigns the timer to 95.
                if (!mIsSeeking && position - mCurrentVideoProgress > 30000) {
                    showNotifyToastOnMain("已自动为您跳过无内容片段");
                    watchTimerKt.restartTimer(position / 1000, getSr());
                }
                // Reports during a touch drag or at position 0 are ignored, so they do not
                // overwrite the progress the user is setting.
                if (!mIsTouch && position != 0) {
                    // The first report after a seek only clears the seeking flag and the loading
                    // view, because seekPosition already stored the target; later reports update
                    // the progress.
                    if (mIsSeeking) {
                        mIsSeeking = false;
                        showProgressBar(false);
                    } else {
                        mCurrentVideoProgress = position;
                    }
                    watchTimerKt.updateCurrentProgress(mCurrentVideoProgress / 1000);
                    if (!mIsAudiGoods) {
                        checkPlayAdvert(position);
                        // The end is compared in whole seconds. For example, duration 3600500 and
                        // position 3600200 both give 3600, so the next-part prompt appears once,
                        // while mIsShowedNext is still false.
                        if (!mIsShowedNext && position / 1000 >= mPlayBackDuration / 1000) {
                            mIsPlayFinish = true;
                            showPlayNext();
                            watchTimerKt.stopTimer();
                        }
                        // Audition goods skip adverts and end detection and only log once the
                        // audition is over.
                        return;
                    }
                    if (mIsAuditioned) {
                        Ln.e("startPlayBack onPosition 已经试听结束");
                    }
                }
            }

            @Override
            public void onVideoSize(int i, int width, int height) {
                Ln.e("startPlayBack onVideoSize width = " + width + " height " + height);
            }

            @Override
            public void onSeek(int position) {
                // A seek restarts the timer from the seek target in seconds.
                watchTimerKt.startTimer(position / 1000);
                Ln.e("startPlayBack onSeek position = " + position);
            }

            @Override
            public void onCaching(boolean isCaching) {
                if (isFinish()) {
                    return;
                }
                Ln.e("startPlayBack onCaching isCaching = " + isCaching);
                // Buffering with a connection defers to the inherited network check. Buffering
                // with no connection releases the player and shows the error view, and the network
                // observer later rebuilds the player because mGSOLPlayer is then null.
                if (isCaching) {
                    watchTimerKt.pauseTimer();
                    if (NetWorkUtils.isNetworkConnected(LiveActivity.this)) {
                        checkNetwork();
                    } else {
                        releasePlayBack();
                        showPlayNetErrorView(true);
                    }
                } else {
                    watchTimerKt.resumeTimer();
                }
            }

            @Override
            public void onVideoStart() {
                // The timer starts from the current progress, which continuePlay may already have
                // set to the resume point.
                watchTimerKt.startTimer(mCurrentVideoProgress / 1000);
                Ln.e("startPlayBack onVideoStart");
                if (!isFinish() && mGSOLPlayer != null) {
                    mIsPlayError = false;
                    mIsPlayFinish = false;
                    mIsShowedNext = false;
                    continuePlay();
                    // A leftover non-normal speed index is forced to the last slot so
                    // changePlaySpeed wraps it to 0. That applies SPEED_NORMAL through the same
                    // path as a user tap, so the label and the speed-change bookkeeping also
                    // update.
                    if (mVideoSpeedIndex != 0) {
                        //置为最后一档，changePlaySpeed后回到正常速度
                        mVideoSpeedIndex = mPlaySpeeds.length - 1;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinish()) {
                                    return;
                                }
                                changePlaySpeed();
                            }
                        });
                    }
                }
            }

            @Override
            public void onChat(List<ChatMsg> list) {
                if (isFinish() || ListUtils.isEmpty(list)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinish()) {
                            return;
                        }
                        for (ChatMsg msg : list) {
                            if (msg != null && liveGSOrCCChatFragment != null && liveGSOrCCChatFragment.isAdded()) {
                                //消息时间为相对直播开始的偏移
                                long timeStamp = 0L;
                                if (mLiveVo != null) {
                                    // Playback chat times are offsets, so each becomes the live
                                    // start time plus the offset. For example, start 1000000 plus
                                    // 5000 gives 1005000; with no mLiveVo the time is 0.
                                    timeStamp = mLiveVo.getLiveStartTime() + msg.getTimeStamp();
                                }
                                msg.setTimeStamp(timeStamp);
                                liveGSOrCCChatFragment.addChat(msg, false);
                                // The list is re-sorted and re-scrolled after every added message
                                // so history that arrives in batches stays in time order and in
                                // line with the current position.
                                liveGSOrCCChatFragment.sortChatsByTime();
                                if (mLiveVo != null) {
                                    liveGSOrCCChatFragment.calculateScroll(mLiveVo.getLiveStartTime(),
                                            mCurrentVideoProgress);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onDocInfo(List<DocInfo> list) {
                Ln.e("startPlayBack onDocInfo");
            }

            @Override
            public void onError(int errCode) {
                watchTimerKt.stopTimer();
                Ln.e("startPlayBack onError errCode = " + errCode);
                if (isFinish()) {
                    return;
                }
                mIsPlaying = false;
                mIsPlayError = true;
                // Code 3 releases the player and starts again with a new one. Code 1 goes to
                // file-error handling only for downloaded or local files.
                if (errCode == 3) {
                    releasePlayBack();
                    startPlayBack();
                } else if (errCode == 1 && (mIsDownloadLive || mIsPlayLocal)) {
                    showProgressBar(false);
                    runOnUiThread(() -> {
                        if (isFinish()) {
                            return;
                        }
                        processFileError();
                    });
                } else if (errCode == 5) {
                    // Code 5 shows the drag-failed toast unless progress equals the duration;
                    // onPlayStop sets exactly that state.
                    if (mPlayBackDuration != mCurrentVideoProgress) {
                        showNotifyToastOnMain("拖动失败，请重新播放");
                    }
                } else if (errCode == -201) {
                    showNotifyToastOnMain("初始化失败，请重新播放");
                } else if (errCode != 2 && errCode != 4) {
                    errorReport("直播回放 startPlayBack onError " + errCode);
                    showNotifyToastOnMain("播放失败，请重新播放");
                }
                // Analytics skips only the code 5 case at the end; every other error is logged
                // with the download or live id.
                if (errCode != 5 || mPlayBackDuration != mCurrentVideoProgress) {
                    if (mDownloadData != null) {
                        AnalyzeUtils.playRequestEvent(String.valueOf(errCode), "gensee_liveback", mDownloadData.getLiveId());
                    } else if (mLiveVo != null) {
                        AnalyzeUtils.playRequestEvent(String.valueOf(errCode), "gensee_liveback", mLiveVo.getLiveId());
                    }
                }
            }

            @Override
            public void onAudioLevel(int i) {
            }

            @Override
            public void onBroadCastMsg(List<BroadCastMsg> list) {
            }

            @Override
            public void onChatCensor(String s, String s1) {
            }

            @Override
            public void onLayoutSet(int i, int i1) {
            }

            @Override
            public void onPageSize(int i, int i1, int i2) {
            }

            @Override
            public void onRecordInfo(long l, long l1, long l2) {
            }
        };
        // A blank cache path is replaced with mVideoId and played as online; any other path counts
        // as local. Because the field is overwritten, later calls must recompute it through
        // checkCachePathValid, which replayCurrent and playNextSubsection do.
        if (StringUtils.isBlank(mLiveCachePath)) {
            mLiveCachePath = mVideoId;
            mIsPlayLocal = false;
        } else {
            mIsPlayLocal = true;
        }
        if (mChatMode == 1) {
            GenseeConfig.isNeedChatMsg = true;
        }
        // mGSOLPlayer is set at the top of this method but may be released before this point; in
        // that case nothing is played.
        if (mGSOLPlayer == null) {
            return;
        }
        Ln.e("startPlayBack mLiveCachePath = " + mLiveCachePath);
        // mIsPlaying takes the value returned by play, so a refused start leaves pausePlayBack
        // treating playback as stopped.
        mIsPlaying = mGSOLPlayer.play(mLiveCachePath, playListener, "", false);
        Ln.e("startPlayBack mIsPlaying = " + mIsPlaying);
    }

    /**
     * 从上次观看位置继续播放
     */
    @Override
    protected void continuePlay() {
        // The current progress, when non-zero, wins over the saved position. For example, saved
        // 120000 with progress 0 resumes at 120000, while a retry with progress 45000 resumes at
        // 45000.
        int lastWatchPosition = (int) getLastPlaybackPosition();
        if (mCurrentVideoProgress != 0) {
            lastWatchPosition = mCurrentVideoProgress;
        }
        Ln.e("continuePlay lastWatchPosition = " + lastWatchPosition);
        Ln.e("continuePlay mPlayBackDuration = " + mPlayBackDuration);
        // Replay and next part set mIsReStartOrNext, which forces a start from 0 even when a saved
        // position exists.
        if (!mIsReStartOrNext && lastWatchPosition > 0) {
            mLastVideoProgress = lastWatchPosition;
            mIsSeeking = true;
            // Progress is taken from the resume point only when it was 0, so an existing position
            // is kept.
            if (mCurrentVideoProgress == 0) {
                mCurrentVideoProgress = lastWatchPosition;
            }
            mGSOLPlayer.seekTo(mLastVideoProgress);
            showProgressBar(true);
        } else {
            mLastVideoProgress = 0;
        }
        // The timer starts from the resume point in seconds, e.g. 120000 gives 120, or from 0.
        watchTimerKt.startTimer(mLastVideoProgress / 1000);
        Ln.e("continuePlay mLastVideoProgress = " + mLastVideoProgress);
        // Progress widgets are updated on the UI thread because onInit calls this from a player
        // callback.
        runOnUiThread(this::updateProgressUI);
    }

    /**
     * 创建加入直播/回放的参数
     */
    private InitParam initParams() {
        Ln.e("initParams mVideoId = " + mVideoId);
        // Reads mVideoId and mVideoPsw, so callers must set both before calling. The same builder
        // is used for live joins and for the online playback request.
        InitParam param = new InitParam();
        param.setDomain("webcast.example");
        param.setLiveId(mVideoId);
        param.setJoinPwd(mVideoPsw);
        param.setNickName(mSharedSession.getUserName());
        param.setServiceType(ServiceType.WEBCAST);
        // The uid is shifted by 1000000000 to get the room user id. onQa subtracts the same amount
        // to spot the user's own entries, so the two must stay equal.
        param.setUserId(mSharedSession.getUid() + 1000000000L);
        Ln.e("initParams DOMAIN = " + param.getDomain() + " mVideoId = " + param.getLiveId());
        Ln.e("initParams ServiceType = " + param.getServiceType() + " mUserName = " + param.getNickName()
                + " mUserUid = " + param.getUserId());
        return param;
    }


    @Override
    protected void clearGsView() {
        layoutPpt.removeAllViews();
        layoutVideo.removeAllViews();
        // The document view is closed, destroyed and set to null so initDocVideoView builds a new
        // one; the video view is kept.
        if (gsDocView != null) {
            gsDocView.closeDoc();
            gsDocView.destroy();
        }
        gsDocView = null;
    }

    @Override
    protected void switchFullScreen() {
        // The keyboard is hidden before the orientation changes. The input box is hidden in the
        // first branch and shown again in the other only for live.
        SystemUtils.hideInputMethod(this, liveEditView);
        imvFull.setSelected(!imvFull.isSelected());
        if (ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, true);
            liveEditView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(liveEditView, View.GONE);
        } else {
            ScreenUtils.setScreenPortrait(this, false);
            if (!mIsPlayBack) {
                liveEditView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(liveEditView, View.VISIBLE);
            }
        }
    }

    @Override
    protected void changePlaySpeed() {
        // Speed changes only apply to an existing playback that has not finished. Audition goods
        // get the VIP dialog and the index stays the same.
        if (mGSOLPlayer == null || !mIsPlayBack || mIsPlayFinish) {
            return;
        }
        if (mIsAudiGoods) {
            //试听商品提示开通VIP
            showVipDialog();
        } else {
            //1.保存当前时间
            OnSpeedChangedBefore();
            //2.改变播放速度
            if (mVideoSpeedIndex == mPlaySpeeds.length - 1) {
                // The index cycles through mPlaySpeeds. With five entries, index 4 wraps to 0 and
                // any other index steps up by one, e.g. 1 becomes 2, which is SPEED_150.
                mVideoSpeedIndex = 0;
            } else {
                mVideoSpeedIndex++;
            }
            Ln.e("changePlaySpeed mVideoSpeedIndex = " + mVideoSpeedIndex);
            mGSOLPlayer.setSpeed(mPlaySpeeds[mVideoSpeedIndex], new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {
                    Ln.e("changePlaySpeed b = " + b + " i = " + i + " s = " + s);
                }
            });
            //3.显示倍速
            showPlaySpeed();
            super.changePlaySpeed();
        }
    }

    @Override
    protected void showPlaySpeed() {
        if (!mIsPlayBack) {
            txtPlaySpeed.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtPlaySpeed, View.GONE);
        } else {
            // The label follows mPlaySpeeds by position: 0 is 1.0, 1 is 1.25, 2 is 1.5, 3 is 1.75,
            // and any higher index is 2.0. For example, index 2 shows "1.5X".
            float videoSpeed = 1.0f;
            if (mVideoSpeedIndex == 0) {
                videoSpeed = 1.0f;
            } else if (mVideoSpeedIndex == 1) {
                videoSpeed = 1.25f;
            } else if (mVideoSpeedIndex == 2) {
                videoSpeed = 1.5f;
            } else if (mVideoSpeedIndex == 3) {
                videoSpeed = 1.75f;
            } else {
                videoSpeed = 2.0f;
            }
            txtPlaySpeed.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtPlaySpeed, View.VISIBLE);
            txtPlaySpeed.setText(String.valueOf(videoSpeed) + "X");
        }
    }

    @Override
    protected void closeVideoBox() {
        super.closeVideoBox();
        layoutVideo.removeAllViews();
    }

    /**
     * 点击切换PPT，小窗未显示时先显示小窗，小窗已显示时交换视频和PPT位置
     */
    @Override
    protected void switchPPT() {
        // The first tap only shows the small box with its animation. After 300 ms, so the
        // animation can start first, it fills layoutVideo with the view that is not in the main
        // area, according to mIsShowPpt.
        if (layoutVideoBox.getVisibility() != View.VISIBLE) {
            imvPpt.setImageResource(R.drawable.live_switch);
            imvFullPpt.setImageResource(R.drawable.live_switch);
            layoutVideoBox.clearAnimation();
            layoutVideoBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutVideoBox, View.VISIBLE);
            if (mAnimationSetBoxIn == null) {
                initVideoAnim();
            }
            layoutVideoBox.startAnimation(mAnimationSetBoxIn);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinish()) {
                        return;
                    }
                    if (mIsShowPpt) {
                        layoutVideo.removeAllViews();
                        layoutVideo.addView(gsVideoView);
                    } else {
                        layoutVideo.removeAllViews();
                        layoutVideo.addView(gsDocView);
                    }
                }
            },300);
        } else {
            mIsShowPpt = !mIsShowPpt;
            // Later taps flip mIsShowPpt and swap the two views between layoutPpt and layoutVideo.
            // The view that lands in layoutVideo gets media-overlay z-order so it draws above the
            // other surface.
            if (mIsShowPpt) {
                layoutPpt.removeAllViews();
                layoutVideo.removeAllViews();
                layoutPpt.addView(gsDocView);
                layoutVideo.addView(gsVideoView);
                //视频在上层
                gsDocView.setZOrderMediaOverlay(false);
                gsVideoView.setZOrderMediaOverlay(true);
            } else {
                layoutPpt.removeAllViews();
                layoutVideo.removeAllViews();
                layoutPpt.addView(gsVideoView);
                layoutVideo.addView(gsDocView);
                //PPT在上层
                gsDocView.setZOrderMediaOverlay(true);
                gsVideoView.setZOrderMediaOverlay(false);
            }
        }
    }


    @Override
    protected void replayCurrent() {
        // The old player is released and the restart flag is set, so continuePlay ignores the
        // saved position and starts from 0.
        releasePlayBack();
        mIsReStartOrNext = true;
        mCurrentVideoProgress = 0;
        //多节回放从第一节重新开始
        if (mIsHaveMultiSubsection && mIsLatestSubsection) {
            // A multi-part playback that reached its last part goes back to the first item's id
            // and token.
            initSubsection();
            updateSubsection();
        }
        // The cache path is recomputed because startPlayBack may have overwritten it with the
        // video id.
        mLiveCachePath = checkCachePathValid();
        initPlayBack();
        layoutVideoPlayNext.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutVideoPlayNext, View.GONE);
        super.replayCurrent();
    }


    @Override
    protected void playNextSubsection() {
        // This only works for multi-part playbacks that are not on their last part, so playbacks
        // with fewer than five items, which initSubsection marks as latest, never move to a next
        // part.
        if (!mIsHaveMultiSubsection || mIsLatestSubsection) {
            return;
        }
        if (mLiveVo == null) {
            return;
        }
        List<WebcastPlaybackItemVo> list = mLiveVo.getWebcast().getPlaybackItems();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // At most the first six items count. For example, eight items give a limit of 6, so index
        // 4 moves to 5, which is 6 - 1 and marks the last part.
        int newSize = list.size();
        //最多取前6节
        if (list.size() > 6) {
            newSize = 6;
        }
        // The index is moved forward before the bounds check, so a failed check leaves it one past
        // the last part played.
        mSubsectionIndex++;
        Ln.e("playNextSubsection mSubsectionIndex = " + mSubsectionIndex);
        mLiveCachePath = checkCachePathValid();
        // If the index is out of range or the item is null, the current playback is started again
        // through initPlayBack.
        if (mSubsectionIndex < newSize) {
            if (mSubsectionIndex == newSize - 1) {
                mIsLatestSubsection = true;
            }
            WebcastPlaybackItemVo curEntity = list.get(mSubsectionIndex);
            if (curEntity != null){
                playNextSubsection(curEntity);
                updateSubsection();
                layoutVideoPlayNext.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutVideoPlayNext, View.GONE);
                notifyTableFragmentSubsection();
                return;
            }
        }
        //没有可播放的下一节，重新初始化回放
        initPlayBack();
        layoutVideoPlayNext.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutVideoPlayNext, View.GONE);
    }

    @Override
    protected void retryPlay() {
        //无网络时只提示
        if (!NetWorkUtils.isNetworkConnected(LiveActivity.this)) {
            showNotifyToast(R.string.error_net_not_connect);
            return;
        }
        //隐藏网络错误界面
        showPlayNetErrorView(false);
        // Retry builds a new player for the current mode, releasing the old one first; without a
        // network it only shows a toast and leaves the error view up.
        if (mIsPlayBack) {
            releasePlayBack();
            startPlayBack();
        } else {
            releasePlay();
            initPlay();
        }
    }

    /**
     * 直播清晰度切换
     */
    @Override
    protected void playSwitch() {
        //手机无网络不允许切换
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect);
            return;
        }
        if (mVideoRate == VideoRate.RATE_NORMAL) {
            //普清状态下切换到流畅
            if (mLivePlayer != null) {
                boolean bSuccess = mLivePlayer.switchRate(VideoRate.RATE_LOW, null);
                showSwitchTips(bSuccess);
                if (bSuccess) {
                    mVideoRate = VideoRate.RATE_LOW;
                }
            }
        } else {
            showSwitchLayout(true);
        }
        // From normal rate it tries low directly and records the rate only if the switch succeeds;
        // from any other rate it opens the picker. In both cases the buffering overlay is hidden
        // after 200 ms.
        layoutVideoCache.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutVideoCache.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutVideoCache, View.GONE);
            }
        }, 200L);
    }

    @Override
    protected void pausePlayBack() {
        Ln.e("pausePlayBack");
        // An audition that has ended and live mode both ignore the play/pause toggle.
        if (mIsAuditioned || !mIsPlayBack) {
            return;
        }
        // With no player, an error or a finished playback, the toggle replays from the start and
        // the UI shows the playing state.
        if (mGSOLPlayer == null || mIsPlayError || mIsPlayFinish) {
            replayCurrent();
            pauseVodUI(false);
            return;
        }
        //1.更新暂停UI
        pauseVodUI(mIsPlaying);
        //2.根据状态暂停或继续播放
        if (mIsPlaying) {
            // The UI is updated from the old mIsPlaying value first, then the player and the flag
            // are flipped.
            if (mGSOLPlayer != null) {
                mGSOLPlayer.pause();
            }
            mIsPlaying = false;
        } else {
            if (mGSOLPlayer != null) {
                mGSOLPlayer.resume();
            }
            mIsPlaying = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Ln.e("onPause");
        // Only playback is paused when the activity goes to the background; live keeps running.
        if (mGSOLPlayer != null) {
            mGSOLPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Ln.e("onResume");
        // Playback resumes only if it was playing, so a user pause survives the app going to the
        // background.
        if (mIsPlaying && mGSOLPlayer != null) {
            mGSOLPlayer.resume();
        }
    }


    @Override
    protected void stopPlayBack() {
        Ln.e("stopPlayBack");
        // The seek bar is disabled and the progress timer cancelled before stopping, so no drag
        // reaches a stopped player.
        setSeekBarEnable(false);
        //取消播放进度改变计时器
        stopPlayMenuTimer();
        if (mGSOLPlayer != null) {
            mGSOLPlayer.stop();
        }
        //更新下载对象当前的进度
        if (mDownloadData != null) {
            // Progress is saved only for playbacks with a download record. The list refresh event
            // is posted only when the activity was opened from the download list.
            mDownloadData.setProgress(mCurrentVideoProgress);
            //存到数据库
            DBController.getInstance().newOrUpdateLive(mDownloadData);
            //从下载列表进入时通知列表刷新
            if (mIsDownloadLive) {
                EventBus.getDefault().post(new LiveUpdateEvent(mDownloadData));
            }
        }
    }

    @Override
    protected void releasePlayBack() {
        stopPlayBack();
        // The video view falls back to its default rendering and both views are detached before
        // release, so the next player can bind them.
        if (gsVideoView != null) {
            this.gsVideoView.renderDefault();
        }
        if (mGSOLPlayer != null){
            this.mGSOLPlayer.setGSDocViewGx(null);
            this.mGSOLPlayer.setGSVideoView(null);
            mGSOLPlayer.release();
        }
        mIsPlaying = false;
        // Nulling the player lets the network observer and retry tell that playback must be
        // rebuilt.
        mGSOLPlayer = null;
    }

    @Override
    protected void releasePlay() {
        Ln.e("releasePlay");
        if (mLivePlayer != null) {
            // Leaves the room before release; the field is set to null afterwards either way.
            mLivePlayer.leave();
            mLivePlayer.release(this);
        }
        mLivePlayer = null;
    }

    /**
     * 初始化展示源 包括视频展示源和文档展示源
     */
    private void initShowSource(GSVideoView gsVideoView, GSDocViewGx gsDocView) {
        Ln.e("initShowSource");
        // The live player wins when both exist. A null video view is skipped, while the document
        // view is passed as given.
        if (mLivePlayer != null) {
            mLivePlayer.setGSDocViewGx(gsDocView);
            if (gsVideoView != null) {
                mLivePlayer.setGSVideoView(gsVideoView);
            }
        } else if (mGSOLPlayer != null) {
            mGSOLPlayer.setGSDocViewGx(gsDocView);
            if (gsVideoView != null) {
                mGSOLPlayer.setGSVideoView(gsVideoView);
            }
        }
    }


    @Override
    protected void seekPosition(int progress) {
        // Seeks apply only to a playback that exists and has not finished.
        if (!mIsPlayBack || mIsPlayFinish || mGSOLPlayer == null) {
            return;
        }
        // When paused, pausePlayBack toggles back to playing before the seek.
        if (!mIsPlaying) {
            pausePlayBack();
        }
        Ln.e("seekPosition progress = " + progress);
        //保证拖动进度条显示
        mIsSeeking = true;
        // The target is stored before the player seeks, so the UI jumps right away and the first
        // onPosition after the seek only clears the seeking flag.
        mCurrentVideoProgress = progress;
        updateProgressUI();
        if (mGSOLPlayer != null) {
            //改变拖动时的时间
            OnSeekToBefore();
            //拖动进度条
            mGSOLPlayer.seekTo(progress);
            //显示Loading
            showProgressBar(true);
        }
    }

    @Override
    protected void showSwitchLayout(boolean isAnim) {
        // Works as a toggle: when the panel is already shown, the call hides it and builds
        // nothing.
        if (layoutSwitchLineDefinition.getVisibility() == View.VISIBLE) {
            hideSwitchLayout(false);
            return;
        }
        //根据屏幕宽度设置切换布局大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutSwitchLineDefinitionChild.getLayoutParams();
        // The panel width is set to mSrcScreenWidth, so it spans that stored width in either
        // orientation.
        params.width = mSrcScreenWidth;
        layoutSwitchLineDefinitionChild.setLayoutParams(params);
        //隐藏PPT和锁屏图标
        imvPpt.setVisibility(View.GONE);
        imvLock.setVisibility(View.GONE);
        //显示切换布局
        layoutSwitchLineDefinition.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutSwitchLineDefinition, View.VISIBLE);
        if (isAnim) {
            //显示动画
            Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.top_in);
            layoutSwitchLineDefinition.startAnimation(topAnim);
        }

        //初始化清晰度
        LiveSwitchDefinitionAdapter definitionAdapter = new LiveSwitchDefinitionAdapter(this, mVideoRate);
        // The definition adapter is built each time from the current mVideoRate, so its selection
        // matches the last successful switch.
        layoutSwitchDefinitionGrid.setAdapter(definitionAdapter);
        layoutSwitchDefinitionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                switchDefinition(position);
            }
        });
        //初始化线路
        if (ListUtils.isEmpty(mPingEntities)) {
            // The line section is shown only when onIdcList delivered nodes; before that, or with
            // an empty list, only definitions are offered.
            layoutSwitchLineGrid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSwitchLineGrid, View.GONE);
            txtSwitchLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtSwitchLine, View.GONE);
        } else {
            layoutSwitchLineGrid.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutSwitchLineGrid, View.VISIBLE);
            txtSwitchLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtSwitchLine, View.VISIBLE);
            Ln.e("showSwitchLayout mCurIdc = " + mCurIdc);
            LiveSwitchLineAdapter lineAdapter = new LiveSwitchLineAdapter(this, mPingEntities, mCurIdc);
            layoutSwitchLineGrid.setAdapter(lineAdapter);
            layoutSwitchLineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    switchIdc(position);
                }
            });
        }
    }

    @Override
    protected void hideSwitchLayout(boolean isAnim) {
        // Already hidden means nothing to do. The lock icon comes back in full screen and the PPT
        // icon otherwise, reversing what showSwitchLayout hid.
        if (layoutSwitchLineDefinition.getVisibility() == View.GONE) {
            return;
        }
        //恢复锁屏或PPT图标
        if (mIsFullScreen) {
            imvLock.setVisibility(View.VISIBLE);
        } else {
            imvPpt.setVisibility(View.VISIBLE);
        }

        // With animation, the panel hides at once and plays the out animation. Without animation,
        // the same steps run after 200 ms if the activity is still alive.
        if (isAnim) {
            layoutSwitchLineDefinition.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSwitchLineDefinition, View.GONE);
            Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.top_out);
            layoutSwitchLineDefinition.startAnimation(topAnim);
        } else {
            layoutSwitchLineDefinition.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinish()) {
                        return;
                    }
                    layoutSwitchLineDefinition.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutSwitchLineDefinition, View.GONE);
                    Animation topAnim = AnimationUtils.loadAnimation(LiveActivity.this, R.anim.top_out);
                    layoutSwitchLineDefinition.startAnimation(topAnim);
                }
            }, 200L);
        }
    }

    private void switchDefinition(int position) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect);
            return;
        }
        if (mLivePlayer == null) {
            return;
        }
        boolean bSuccess = true;
        // Positions 0 and 1 both aim at normal rate, and position 0 leaves mVideoRate null to mark
        // that choice. Picking the item that is already active only closes the panel.
        if (position == 0 || position == 1) {
            //选择的清晰度与当前一致时只关闭布局
            if ((mVideoRate == null && position == 0) || (mVideoRate == VideoRate.RATE_NORMAL && position == 1)) {
                hideSwitchLayout(false);
                return;
            }
            // Only a low-rate state needs an actual switch. From null or normal, bSuccess stays
            // true and the tip reports success. For example, low plus position 0 switches to
            // normal, then stores null.
            if (mVideoRate == VideoRate.RATE_LOW) {
                bSuccess = mLivePlayer.switchRate(VideoRate.RATE_NORMAL, null);
            }
            //提示切换结果
            showSwitchTips(bSuccess);
            if (bSuccess) {
                mVideoRate = VideoRate.RATE_NORMAL;
            }
            // Position 0 sets null even after a failed switch, so the stored rate can differ from
            // the player's rate.
            if (position == 0) {
                mVideoRate = null;
            }
        } else {
            //切换到流畅
            bSuccess = mLivePlayer.switchRate(VideoRate.RATE_LOW, null);
            // Positions from 2 on request low rate and record it only when the switch succeeds.
            showSwitchTips(bSuccess);
            if (bSuccess) {
                mVideoRate = VideoRate.RATE_LOW;
            }
        }
        // The panel is refreshed and then closed.
        showSwitchLayout(false);
        hideSwitchLayout(false);
    }

    private void switchIdc(int position) {
        if (mLivePlayer == null) {
            return;
        }
        // The position indexes the same node list that built the line adapter.
        PingEntity entity = mPingEntities.get(position);
        if (entity != null) {
            // Picking the node already in use only closes the panel; a blank current node always
            // switches.
            if (StringUtils.isBlank(mCurIdc) || !mCurIdc.equals(entity.getCode())) {
                //开启子线程进行服务器切换
                ThreadManager.getInstance().execute(() -> {
                    // The node switch runs on a worker thread, and its result is handed back to
                    // the UI thread to show the tip and, on success, store the node and refresh
                    // the panel.
                    boolean bSuccess = mLivePlayer.setIdcId(entity.getCode(), null);
                    runOnUiThread(() -> {
                        showSwitchTips(bSuccess);
                        if (bSuccess) {
                            mCurIdc = entity.getCode();
                            showSwitchLayout(false);
                        }
                    });
                });
            }
            // The panel is closed right away, before the background switch finishes.
            hideSwitchLayout(false);
        }
    }

    /**
     * 显示或隐藏缓冲提示
     * @param isCaching
     */
    final void processCache(boolean isCaching) {
        // Called from player callbacks, so the view work is posted to the UI thread.
        if (isFinish()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCaching) {
                    layoutVideoCache.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutVideoCache, View.VISIBLE);
                    //加下划线
                    txtVideoCacheSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    txtVideoCacheSwitch.getPaint().setAntiAlias(true);
                    //如果是普清
                    if (mVideoRate == VideoRate.RATE_NORMAL) {
                        // At normal rate the overlay suggests the smooth rate; at any other rate,
                        // including null, it suggests switching line.
                        txtVideoCacheTips.setText(R.string.video_cache_rate_tips);
                        txtVideoCacheSwitch.setText(R.string.video_rate_smooth);
                    } else {
                        txtVideoCacheTips.setText(R.string.video_cache_idc_tips);
                        txtVideoCacheSwitch.setText(R.string.video_cache_idc_switch);
                    }
                } else {
                    layoutVideoCache.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutVideoCache, View.GONE);
                }
            }
        });
    }

    /**
     * 初始化多节
     */
    private void initSubsection() {
        // Only playback-capable sessions with webcast data have parts; the rest keep the current
        // ids and parts UI.
        if (mLiveVo == null || mLiveVo.isNotSupportPlayBack() || mLiveVo.getWebcast() == null) {
            return;
        }
        List<WebcastPlaybackItemVo> list = mLiveVo.getWebcast().getPlaybackItems();
        int size = 0;
        // The first item supplies the video id and token and resets the index, so playback always
        // starts from part one.
        if (!ListUtils.isEmpty(list)) {
            size = list.size();
            mPlayBackEntity = list.get(0);
            mVideoId = mPlayBackEntity.getPlaybackUrlId();
            mVideoPsw = mPlayBackEntity.getPlaybackToken();
            mSubsectionIndex = 0;
            Ln.e("initSubsection size = " + size);
        }
        //少于5节时不显示分节UI
        if (size < 5) {
            // Fewer than five items count as a single part and are marked as the latest, which
            // stops playNextSubsection. For example, three items hide the UI, and seven enable
            // multi-part.
            mIsLatestSubsection = true;
            layoutSubsection.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutSubsection, View.GONE);
        } else {
            layoutSubsection.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutSubsection, View.VISIBLE);
            mIsHaveMultiSubsection = true;
            mIsLatestSubsection = false;
            updateSubsection();
        }
        // The table fragment is told about the parts in both cases.
        notifyTableFragmentSubsection();
    }

    /**
     * 收到分节数据后通知UI刷新数据
     */
    private void notifyTableFragmentSubsection() {
        // Skipped when the table fragment is missing or detached.
        if (liveTableFragment != null && liveTableFragment.isAdded()) {
            liveTableFragment.updateSubsection(mLiveVo, mSubsectionIndex);
        }
    }

    /**
     * 更新分节UI
     */
    final void updateSubsection() {
        // Always hides the parts layout, so the multi-part branch of initSubsection ends with it
        // hidden too.
        layoutSubsection.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutSubsection, View.GONE);
    }

    /**
     * 播放下一节
     */
    final void playNextSubsection(WebcastPlaybackItemVo entity) {
        layoutVideoPlayNext.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutVideoPlayNext, View.GONE);
        layoutAdvertText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutAdvertText, View.GONE);
        // The next-part and advert views are hidden even when no item is given.
        if (entity == null) {
            return;
        }
        // The old player is released and progress reset before the new ids are set, so
        // stopPlayBack saves the finished part's progress to its own record.
        releasePlayBack();
        mCurrentVideoProgress = 0;
        mIsReStartOrNext = true;
        mPlayBackEntity = entity;
        mVideoId = mPlayBackEntity.getPlaybackUrlId();
        mVideoPsw = mPlayBackEntity.getPlaybackToken();
        // The download record is dropped, so later progress saves and analytics use mLiveVo and
        // not the previous part's record.
        mDownloadData = null;
        Ln.e("playNextSubsection mVideoId = " + mVideoId);
        updateProgressUI();
        // checkPlayMode recomputes the cache path and picks the mode again for the new ids.
        checkPlayMode();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the event after the base teardown and removes the network observer registered in
        // initListener.
        EventBus.getDefault().post(new NpsLiveEvent());
        WifiObservable.getInstance().unregister(mObserver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("LiveActivity", "onSaveInstanceState");
    }

    /**
     * 直播详情页刷新子节信息
     * @param liveVo
     * @param newSubsectionIndex
     * @param isLatestSubsection
     */
    @Override
    public void onLiveContentChanged(LiveVo liveVo, int newSubsectionIndex, boolean isLatestSubsection) {
        // The timer stops and the index and latest flag are stored before validation, so they
        // change even when the method returns early.
        watchTimerKt.stopTimer();
        mIsLatestSubsection = isLatestSubsection;
        mSubsectionIndex = newSubsectionIndex;
        if (liveVo == null || liveVo.isNotSupportPlayBack() || liveVo.getWebcast() == null) {
            return;
        }
        List<WebcastPlaybackItemVo> voList = liveVo.getWebcast().getPlaybackItems();
        if (voList.isEmpty()) {
            return;
        }
        // The index is used as given and the item is passed on even if null; playNextSubsection
        // then only hides its views.
        WebcastPlaybackItemVo currentSubsection = voList.get(newSubsectionIndex);
        playNextSubsection(currentSubsection);
    }

}
