/*
 * Couples a web view presenter that shows slides with a video presenter, wires both to its own
 * listeners, and forwards lifecycle, display and playback calls to them. init must run first: it
 * builds both presenters and the message handler, and most public methods use the presenters
 * without a null check. onResume registers a connectivity receiver that onPause unregisters.
 * release tears everything down and clears the context. Display state is kept in instance flags
 * plus the static isCameraStart and isShareDesktop, which every instance shares. Container swaps
 * are serialized on viewLock.
 */
package com.zalrerex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.data.MessageHandler;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.IMtEventListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.presenter.AlternateVideoViewPresenter;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;
import com.zalrerex.sdk.presenter.WebViewPresenterImpl;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.utils.MResource;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class BasicSdk {

    protected Context context;
    protected String token;
    /**事件监听*/
    protected IMtEventListener eventListener;
    /**视频视图*/
    protected VideoViewPresenterImpl videoPresenter;
    /**ppt视图*/
    protected WebViewPresenterImpl webPresenter;
    /**数据源*/
    protected MessageHandler dataSource;

    /**视频状态监听*/
    protected OnVideoStatusChangeListener videoStatusListener;
    /**ppt区域容器*/
    private ViewGroup pptContainer;
    /**网络监听*/
    private NetStateReceiver netStateReceiver;
    /**重新载入按钮*/
    Button refreshButton;
    /**进度条*/
    ProgressBar loadingProgress;
    /**加载视图容器*/
    private RelativeLayout loadingLayout;
    /**轮询任务*/
    ScheduledExecutorService scheduler;
    /**轮询任务*/
    ScheduledFuture<?> pollTask;
    /**
     * When pinned, onStop keeps the video view, hideVideo hides even if the view is already
     * hidden, and showVideo shows even if it is already showing.
     */
    protected boolean isVideoPinned = false;
    /** 是否是纯音频模式 */
    protected boolean isAudioOnly = false;
    /** 是否是摄像头模式 */
    public static boolean isCameraStart = false;
    //桌面共享模式
    public static boolean isShareDesktop = false;
    /** 视频视图是否显示 */
    protected boolean isVideoShowing = true;
    /** 是否使用默认的loading视图 */
    protected boolean useDefaultLoading = false;

    /** 是否被踢出 */
    private boolean isKicked = false;

    /** 视频是否准备完毕*/
    protected boolean isVideoReady = false;
    /** 外部是否请求播放视频*/
    protected boolean isVideoRequested = false;
    /**默认横竖屏*/
    public int defaultOrient = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    protected boolean isAutoPlay = true;

    /**
     * These abstract methods are package-private, so any concrete subclass must live in this same
     * package.
     */
    abstract void onModeChanged(int isStarted);

    abstract void onCallbackMessage(String payload);

    /**
     * 呼唤摄像头打开
     */
    abstract void callCameraStart();

    /**
     * web view加载URL
     *
     * @return
     */
    abstract String getMainBoardUrl();

    abstract void callVideoStop();


    abstract void callInitFail(String errMsg);

    abstract void callLaunch();

    abstract void onVoiceStateChanged(boolean isPlay);

    /**
     * 初始化之前回调这个方法
     */
    abstract void onBeforeInit();


    abstract void onLiveStart();

    abstract void onPlayerReady();

    abstract void onPlayerError();

    abstract void onLiveStop();

    /**
     * onCreate中调用的方法
     */
    public void onCreate() {

    }

    public void onStop() {
        // A pinned video survives the stop. Otherwise the presenter resets its view, and
        // videoPresenter must already exist, which means init has to have run.
        if (!isVideoPinned) {
            videoPresenter.resetVideoView();
        }
    }

    public void onPause() {
        if (netStateReceiver != null) {
            if (context != null) {
                // unregisterReceiver throws if the receiver is not currently registered, for
                // example when onPause runs twice or before onResume. That exception is swallowed
                // so the statistics below are still stopped.
                try {
                    context.unregisterReceiver(netStateReceiver);
                } catch (Exception e) {
                }
            }
        }
        //停止发包
        QualityStatistical.getInstance().stopSendStatistical();
    }

    public void onResume() {
        if (context != null) {
            if (netStateReceiver == null) {
                // The receiver is created once and reused, so pause and resume cycles keep
                // registering the same instance.
                netStateReceiver = new NetStateReceiver(new NetStateHandler(this));
            }
            // Registers for connectivity changes each time. Without the matching onPause, a second
            // onResume would register the same receiver again.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netStateReceiver, intentFilter);
        }
    }

    public void release() {
        // The listeners are cleared before the presenters are released, so a teardown callback
        // does not reach this object.
        webPresenter.setMtEventListener(null);
        webPresenter.setOnKeyListener(null);
        webPresenter.release();
        videoPresenter.release();
        isCameraStart = false;
        if (useDefaultLoading) {
            hideLoadingView();
        }
        this.pptContainer = null;
        if (eventListener != null) {
            // The outside listener is told that media stopped before its reference is dropped.
            eventListener.mediaStop();
            eventListener = null;
        }
        ErrorEvent.release();
        com.zalrerex.sdk.offline.OfflineState.reset();
        this.netStateReceiver = null;
        this.isKicked = false;
        // A null context makes later onResume and onPause calls skip receiver work. After this,
        // init must run again before the presenters are used.
        this.context = null;
        isVideoReady = false;
        MtConfig.getInstance().isPlayLive = false;
        this.dataSource = null;
    }

    /**
     * 初始化视频/ ppt容器
     */
    public void init(final ViewGroup pptContainer, final ViewGroup videoContainer, int mode,String token) {
        // Both containers are required up front. The context is then taken from the ppt container,
        // so it should belong to an Activity for the orientation helpers to work.
        if (videoContainer == null) {
            throw new NullPointerException("Video view container can not null");
        }
        if (pptContainer == null) {
            throw new NullPointerException("ppt view container can not null");
        }
        this.context = pptContainer.getContext();
        MtConfig.getInstance().mode = mode;
        this.token  = token;
        // onBeforeInit runs after mode and token are set but before any presenter exists, so a
        // subclass can adjust shared config such as playType here.
        onBeforeInit();
        webPresenter = new WebViewPresenterImpl(context);
        webPresenter.initWebView();
        webPresenter.setPPTContainer(pptContainer);
        this.pptContainer = pptContainer;
        // A playType of 1 selects VideoViewPresenterImpl. Any other value selects
        // AlternateVideoViewPresenter.
        if (MtConfig.getInstance().playType == 1) {
            videoPresenter = new VideoViewPresenterImpl(context);
        } else {
            videoPresenter = new AlternateVideoViewPresenter(context);
        }
        videoPresenter.initVideoView();
        videoPresenter.setVideoContainer(videoContainer);
        videoPresenter.setDesktopVideoContainer(pptContainer);
        dataSource = new MessageHandler(context);
        // These handler fields are initialized when the object is constructed, so they are
        // non-null here. The desktop video view receives the same event handler as the main video
        // view.
        setOnKeyListener(onKeyListener);
        setVideoViewEventListener(videoEventListener);
        setDesktopVideoViewEventListener(videoEventListener);
        setWebViewEventListener(mMtEventListener);
    }

    //回调处理
    protected void handleJsonMessage(JSONObject json) {
        // Messages are dropped while there is no handler, that is before init or after release.
        // Exceptions from the handler are printed and do not reach the caller.
        if (dataSource != null) {
            try {
                dataSource.handleMessage(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onEventReceived(String type, Object data) {
    }

    private void attachVideoContainer(ViewGroup videoContainer) {
        if (videoContainer == null) {
            throw new NullPointerException("Video view container can not be null");
        }
        videoPresenter.setVideoContainer(videoContainer);
    }

    /**
     * 切换为竖屏
     */
    static void switchToPortrait(BasicSdk sdk) {
        MtConfig.getInstance().isCameraFix = false;
        // The cast throws ClassCastException if the context is not an Activity. The orientation is
        // only requested when it differs, which avoids a redundant request.
        if (((Activity) sdk.context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ((Activity) sdk.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void attachPptContainer(ViewGroup pptContainer) {
        // Passing the current container does nothing. Otherwise the web view is removed from its
        // old parent before being attached to the new one.
        if (this.pptContainer != pptContainer) {
            webPresenter.removeFromContainer();
            webPresenter.setPPTContainer(pptContainer);
            this.pptContainer = pptContainer;
        }
    }

    /**
     * 切换为横屏
     */
    static void switchToLandscape(BasicSdk sdk) {
        MtConfig.getInstance().isCameraFix = true;
        if (((Activity) sdk.context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ((Activity) sdk.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void updateVideoRequested(boolean isRequested) {
        // The request is recorded only until the video is ready. After that, later changes are
        // ignored here.
        if (!isVideoReady) {
            this.isVideoRequested = isRequested;
        }
    }

    /**
     * 显示默认的loading view
     */
    static void showDefaultLoading(BasicSdk sdk) {
        sdk.showLoadingView();
    }

    private View.OnKeyListener onKeyListener = new PptKeyListener(this);

    private MtVideoView.IMtVideoEvent videoEventListener = new VideoEventHandler(this);

    private Object viewLock = new Object();

    /**
     * 刷新播放时间
     */
    public void refreshPlayTime() {
        if (webPresenter != null) {
            webPresenter.refreshPlayTime();
        }
    }

    /**
     * 更新PPT位置
     */
    public void updatePptPosition(int position) {
        if (webPresenter != null) {
            webPresenter.updatePlayPosition(position);
        }
    }

    /**
     * 更新大小
     */
    public void updateVideoSize() {
        videoPresenter.updateSize();
    }

    /**
     * 隐藏视频
     */
    public void hideVideo() {
        isVideoRequested = false;
        // Clearing the request comes first, so it takes effect even when the view is already
        // hidden.
        if (isVideoShowing || isVideoPinned) {
            hideVideoView();
        }
    }

    /**
     * 隐藏视频视图
     */
    public void hideVideoView() {
        videoPresenter.hideVideoView();
        isVideoShowing = false;
    }

    /**
     * 还原纯声音
     */
    public void onlyVoice() {
        videoPresenter.onlyVoice();
        isVideoShowing = false;
    }


    /**
     * 显示视频
     */
    public void showVideo() {
        isVideoRequested = true;
        // Shows the view when it is hidden, or always when the video is pinned.
        if (isVideoPinned || !isVideoShowing) {
            showVideoView();
        }
    }

    /**
     * 显示视频视图
     */
    public void showVideoView() {
        videoPresenter.showVideoView();
        isVideoShowing = true;
    }

    /**
     * 停止视频播放
     */
    public void videoStop() {
        videoPresenter.stopVideo();
        isVideoShowing = false;
    }

    /**
     * 还原图片
     */
    public void onlyPicture() {
        videoPresenter.onlyPicture();
        isVideoShowing = true;
    }

    /**
     * 还原常规视频
     */
    public void ordinaryShowVideo() {
        videoPresenter.ordinaryShowVideo();
        isVideoShowing = true;
    }

    /**
     * 设置网页事件监听
     */
    public void setWebViewEventListener(IMtEventListener listener) {
        if (webPresenter != null) {
            webPresenter.setMtEventListener(listener);
        }
    }

    /**
     * 设置网页点击事件
     */
    public void setOnKeyListener(View.OnKeyListener l) {
        if (l != null) {
            // A null listener is ignored, so this cannot clear one. release clears it directly on
            // the presenter.
            webPresenter.setOnKeyListener(l);
        }
    }

    /**
     * 设置视频监听事件
     */
    public void setVideoViewEventListener(MtVideoView.IMtVideoEvent listener) {
        if (videoPresenter != null) {
            videoPresenter.setVideoViewEvent(listener);
        }
    }

    public void setDesktopVideoViewEventListener(MtVideoView.IMtVideoEvent listener) {
        if (videoPresenter != null) {
            videoPresenter.setDesktopVideoViewEvent(listener);
        }
    }

    /**
     * webView得到焦点
     */
    public void pptGetFocus() {
        if (webPresenter != null) {
            webPresenter.webViewGetFocus();
        }
    }

    /**
     * 停止播放器
     */
    protected final void stopPlayer() {
        if (videoPresenter != null) {
            videoPresenter.stop();
        }
    }

    /**
     * 停止轮询连接
     */
    public void stopPoll() {
        webPresenter.stopPoll();
    }

    /**
     * 开启轮询连接
     */
    public void startPoll() {
        webPresenter.startPoll();
    }


    public void setMtEventListener(IMtEventListener mtEventListener) {
        // A null listener is ignored, so the current one stays until release.
        if (mtEventListener != null) {
            this.eventListener = mtEventListener;
        }
    }

    /**
     * 将播放相关事件处理用来抛出
     */
    public IMtEventListener mMtEventListener = new MtEventHandler(this);

    /**
     * 设置是否被踢
     */
    public void setKickStatus(boolean isKicked) {
        this.isKicked = isKicked;
    }

    boolean isVideoContainerSet = false;

    /**
     * 设置视频视图容器, 仅在已有容器时替换
     */
    public void setVideoViewContainer(ViewGroup videoViewContainer) {
        if (videoViewContainer == null) {
            throw new NullPointerException("Video view container can not be null");
        }
        // The container is replaced only when the presenter already has one. Otherwise the call
        // does nothing and isVideoContainerSet stays unchanged.
        if (this.videoPresenter.getVideoViewContainer() != null) {
            synchronized (viewLock) {
                attachVideoContainer(videoViewContainer);
                isVideoContainerSet = true;
            }
        }
    }

    public void setDesktopVideoContainer(ViewGroup videoViewContainer) {
        if (videoViewContainer == null) {
            throw new NullPointerException("Desktop Video view container can not be null");
        }
        videoPresenter.setDesktopVideoContainer(videoViewContainer);
    }

    /**
     * 设置ppt 的viewContainer
     */
    public void setPptViewContainer(ViewGroup pptViewContainer) {
        if (pptViewContainer == null) {
            throw new NullPointerException("ppt view container can not ne null");
        }
        synchronized (viewLock) {
            attachPptContainer(pptViewContainer);
        }
    }

    /**
     * 当容器的大小改变的时候触发调用
     */
    public void onConfigurationChanged() {
        //需要提前获取焦点
        pptGetFocus();
        if(videoPresenter != null){
            videoPresenter.configChange();
        }
    }

    /**
     * 交换ppt和视频容器
     */
    public void exchangeVideoAndPpt() {
        ViewGroup old = videoPresenter.getVideoViewContainer();
        // Swaps the two containers. With video in A and slides in B, the video moves to B and the
        // slides to A. attachPptContainer then records A as pptContainer, so a second call swaps
        // them back.
        if (old != null && pptContainer != null) {
            synchronized (viewLock) {
                attachVideoContainer(pptContainer);
                attachPptContainer(old);
            }
        }
    }

    /**
     * 显示loading view
     */
    private void showLoadingView() {
        // The layout is detached first so it can be added again. Adding a view that already has a
        // parent would throw.
        removeLoadingView();
        // The loading layout is inflated only once and then reused across show and hide cycles.
        if (loadingLayout == null) {
            loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(MResource.getLayout(context, "loading_layout"), null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(params);
            loadingProgress = (ProgressBar) loadingLayout.findViewById(MResource.getId(context, "progress"));
            refreshButton = (Button) loadingLayout.findViewById(MResource.getId(context, "refresh"));
            refreshButton.setOnClickListener(new RefreshClickListener(this));
        }
        loadingLayout.setVisibility(View.VISIBLE);
        if (pptContainer != null) {
            pptContainer.addView(loadingLayout);
        }
        // Any earlier timeout task is cancelled, so only one is ever scheduled.
        if (pollTask != null && !scheduler.isShutdown()) {
            pollTask.cancel(true);
        }
        LoadingTimeoutTask task = new LoadingTimeoutTask(this);
        // The scheduler is created on first use, or again if it has been shut down.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // LoadingTimeoutTask first runs 20 seconds after the layout is shown and then every 20
        // seconds until hideLoadingView cancels it.
        pollTask = scheduler.scheduleAtFixedRate(task, 20, 20, TimeUnit.SECONDS);
    }

    /**
     * 隐藏loading view
     */
    protected final void hideLoadingView() {
        if (pollTask != null) {
            pollTask.cancel(true);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        removeLoadingView();
    }

    /**
     * 移除loading view
     */
    private void removeLoadingView() {
        if (pptContainer != null && loadingLayout != null) {
            pptContainer.removeView(loadingLayout);
        }
    }

    /**
     * 清空webView的数据
     */
    public void clearWebView() {
        webPresenter.webviewClear();
    }

    abstract void onPrepareStart();

    /**
     * 视频是否正在播放
     */
    protected final boolean isVideoPlaying() {
        return videoPresenter.isVideoPlaying();
    }

    /**
     * 视频是否允许播放
     */
    protected final boolean isVideoAllowed() {
        // In mode 2, video is allowed only while there is no message handler. For example, after
        // init has created the handler, this returns false. Every other mode returns true.
        if (MtConfig.getInstance().mode == 2) {
            if (dataSource == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 播放视频
     */
    protected final void playVideo(String videoPath) {
        videoPresenter.startVideo(videoPath);
        // After starting playback, the display is switched to match the current audio-only and
        // camera flags.
        switchVideoMode();
    }

    /**
     * 停止桌面共享
     */
    protected final void stopDesktopShare() {
        // Only mode 2 has a desktop share to stop. The shared static flag is cleared with it.
        if (MtConfig.getInstance().mode == 2) {
            videoPresenter.stopShareDesktop();
            isShareDesktop = false;
        }
    }

    public void addVideoViewToContainer(){
        videoPresenter.addVideoViewToContainer();
    }

    /**
     * 切换播放模式
     */
    protected final void switchVideoMode() {
        // Nothing changes while the camera is on in a non-audio session. With audio only, the
        // camera off and the video not pinned, the view switches to voice and the request is
        // cleared. Every other case here, for example audio only set to false with the camera off,
        // shows ordinary video and records a request.
        if (isAudioOnly || !isCameraStart) {
            if (isAudioOnly && !isCameraStart && !isVideoPinned) { //纯音频
                onlyVoice();
                updateVideoRequested(false);
            } else { //视频
                ordinaryShowVideo();
                updateVideoRequested(true);
            }
        }
    }

    /**
     * 刷新显示模式
     */
    protected final void refreshDisplayMode() {
        // Audio only with the camera off shows voice only. No audio-only flag with the camera on
        // shows picture only. Neither flag stops the video. Audio only with the camera on changes
        // nothing.
        if (isAudioOnly && !isCameraStart) {
            onlyVoice(); // 纯音频
        } else if (!isAudioOnly && isCameraStart) { //纯画面
            onlyPicture();
        } else if (!isAudioOnly) {
            videoStop();
        }
    }

    /**
     * 重新连接方法
     */
    abstract void reload();

    /**
     * 视频是否在显示
     */
    public boolean isVideoShow() {
        return isVideoShowing;
    }

    public boolean isVideoStreaming() {
        return isCameraStart;
    }

    public void setUseDefaultLoading(boolean use) {
        this.useDefaultLoading = use;
    }

    public void loadMainBoard() {
        // A kicked session never reloads the board, until setKickStatus(false) or release clears
        // the flag.
        if (isKicked) {
            return;
        }
        if (useDefaultLoading) {
            showLoadingView();
        }
        // The URL comes from the subclass at each call, so a token changed through setToken is
        // reflected in the next load.
        String url = getMainBoardUrl();
        webPresenter.loadMainBoard(url);
    }

    public void invalidateVideoView() {
        videoPresenter.invalidate();
    }

    /**
     * 获取视频当前时间
     */
    public long getVideoCurrentTime() {
        long currentTime = videoPresenter.getCurrentPosition() / 1000;
        new StringBuilder().append("currentTime:").append(currentTime);
        // Divides the position by 1000 using integer division, so 65432 becomes 65.
        return videoPresenter.getCurrentPosition() / 1000;
    }

    /**
     * 设置视频路径
     */
    public void setVideoPath(String videoPath) {
        videoPresenter.setVideoPath(videoPath);
    }

    public void setToken(String token){
        this.token = token;
        // Storing the token and then calling the subclass's reload makes the new token apply right
        // away.
        reload();
    }

    /**
     * 设置视频状态监听
     */
    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener videoStatusListener){
        // The listener is kept on this object as well as handed to the presenter. It is not
        // cleared by release.
        this.videoStatusListener = videoStatusListener;
        videoPresenter.setVideoPlaybackStatusListener(videoStatusListener);
    }

    /**
     *设置视频监听
     */
    public void setOnVideoChangeListener(OnVideoChangeListener onVideoChangeListener){
        videoPresenter.setOnVideoChangeListener(onVideoChangeListener);
    }
}
