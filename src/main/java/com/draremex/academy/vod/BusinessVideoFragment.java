/*
 * Plays a course video inside the VOD player activity and keeps the shared playback state, the
 * viewing timer and the on-screen controls in step with the player. onViewCreated builds a
 * VideoPlayer on the SurfaceView and hands it to PlayerControlView, to its own
 * Contract.VideoPresenter and to AudioPlayerManager. When mPlaybackInfo is in video mode and has a
 * URI, it then starts playback. Player callbacks write status into mPlaybackInfo and start, pause,
 * resume, restart or stop the activity's mVodPresenter timer. Clicks, network changes and DLNA
 * casting go either to the presenter or to the host activity, and onDestroy tears everything down
 * in a fixed order.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.ar.view.ARManager;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.guideview.GuideBuilder;
import com.draremex.academy.common.guideview.GuideUtil;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.CanPopUpEvaluateRequest;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.AudioTipDialog;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.EvaluateVideoOrLiveDialog;
import com.draremex.academy.vod.dlna.DeviceDisplay;
import com.draremex.academy.vod.dlna.MediaControlBiz;
import com.draremex.academy.vod.util.VideoEventCollection;

import unnamed.ReportEntry;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

/**
 * Implements Contract.VideoView so the presenter created in onAttach can call back into this
 * fragment for dialogs, the retry state, adverts and the audio-mode switch.
 */
public class BusinessVideoFragment extends BaseVodFragment implements Contract.VideoView {

    /**
     * Created in onAttach with this fragment as its view, so it already exists when onViewCreated
     * and the network handlers use it.
     */
    private Contract.VideoPresenter mPresenter;

    /**
     * Views filled by Butter Knife binding from the layout given by getLayoutId; they are null
     * until binding has happened.
     */
    @BindView(2131429164)
    PlayerControlView mPlayerControlView;
    @BindView(2131429576)
    SurfaceView mSurfaceView;

    /**
     * Text advert banner; showAdvert fills it only while it is GONE, so a banner that is already
     * showing is not replaced.
     */
    @BindView(2131428259)
    View mAdvert;
    @BindView(2131430257)
    TextView mAdvertDes;

    /**
     * Created in onViewCreated and shared with the control view, the presenter and
     * AudioPlayerManager; stopped, destroyed and released in onDestroy.
     */
    private VideoPlayer mMediaPlayer;

    private static final int HEIGHT_DEFINITION = 0;
    private static final int NORMAL_DEFINITION = 1;
    /**
     * Starts at high definition, so the first tap on the high-definition option changes nothing
     * and only re-renders the business control.
     */
    private int mDefinition = HEIGHT_DEFINITION;

    /**
     * Created on first use and then reused; evaluateDialogShow resets its data for each video.
     */
    private EvaluateVideoOrLiveDialog evaluateVideoOrLiveDialog;
    /**
     * Set before the evaluate request is sent, so later completions (for example after a replay)
     * never ask again, even when the request fails.
     */
    private boolean haveRequestShowEvaluateDialog;

    /**
     * Static and bound to the main looper, so it outlives any single fragment; onDestroy removes
     * guidShowRunnable from it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * First-run guide over the speed and download buttons; it runs 100 ms after being posted, so
     * the isAdded check stops it from touching a detached fragment.
     */
    private Runnable guidShowRunnable = () -> {
        if (!isAdded()) {
            return;
        }
        GuideUtil.getInstance().defaultConfigBuild()
            .setTargetView(mPlayerControlView.mSpeed)
            .setOverTargetView(mPlayerControlView.mDownload)
            .setHighTargetGraphStyle(1)
            .loadRes(R.drawable.ic_arrow_left, R.drawable.ic_hit_words_3, R.drawable.ic_btn_start_study)
            .loadMargin(0, 12, 36)
            .loadOffSetRight(mPlayerControlView.mSpeed.getWidth() * 2)
            .show(mActivity, new GuideBuilder.OnVisibilityChangedListener(){

            @Override
            public void onShown() {
                // While the guide is up, the speed and download buttons switch to white-styled
                // resources; onDismiss restores the normal ones.
                mPlayerControlView.mSpeed.setBackgroundResource(R.drawable.live_full_speed_white);
                mPlayerControlView.mSpeed.setTextColor(Color.BLACK);
                mPlayerControlView.mDownload.setImageResource(R.drawable.ic_download_white);
            }

            @Override
            public void onDismiss() {
                mPlayerControlView.mSpeed.setBackgroundResource(R.color.bg_black_translucence);
                mPlayerControlView.mSpeed.setTextColor(Color.WHITE);
                mPlayerControlView.mDownload.setImageResource(R.drawable.live_download);
                // Ending the video guide hands over to the playlist's AR guide, the same pair of
                // calls checkNavigation makes when no guide is shown.
                mActivity.getPlaylistFragment().setVideoGuide(false);
                mActivity.getPlaylistFragment().onArGuidListener();
            }
        });
    };


    @Override
    protected void handleWifiConnected() {
        // The presenter reacts first, then the timer restarts, and the 4G flag is cleared last.
        mPresenter.onWifiConnected();
        if(mVodPresenter != null) {
            mVodPresenter.restartTimer();
        }
        was4gConnected = false;
    }

    @Override
    protected void handle4gConnected() {
        // The flag is set before the presenter is told about 4G.
        was4gConnected = true;
        mPresenter.on4gConnected();
        if(mVodPresenter != null) {
            mVodPresenter.restartTimer();
        }
    }

    @Override
    public void show4gConnectedDialog() {
        // Only the positive button resumes playback; dismissing the dialog leaves the player
        // stopped.
        CommonDialog.create().setMessage(getString(R.string.un_wifi_play))
            .setOnBtnClickListener(new SimpleOnBtnClickListener(){

                @Override
                public void onPositiveClick() {
                    mPresenter.startPlayback();
                }
            }).show(mActivity.getSupportFragmentManager());
    }

    @Override
    protected void handleDisConnected() {
        mPresenter.onDisConnected();
    }

    @Override
    public void showRetryUI() {
        // Uses the same business-control render code that onError uses when playback fails
        // offline.
        mPlayerControlView.mBusinessControl.render(3);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter exists from attach time, before any view or network callback can reach it.
        mPresenter = new BusinessVideoPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlayerControlView.setPlayInfo(mPlaybackInfo);
        mPlayerControlView.setSimplePlayerListener(new PlayerControlView.SimplePlayerListener() {

            // canRetime picks between starting a fresh timer and resuming the paused one; status
            // flags are then cleared and a success play event is sent with the current video id.
            @Override
            public void onStart() {
                Ln.e("-----Video-onStart");
                if(mPlaybackInfo == null)
                    return;
                if(mPlaybackInfo.canRetime()) {
                    if(mVodPresenter != null)
                        mVodPresenter.startTimer();
                } else {
                    if(mVodPresenter != null)
                        mVodPresenter.resumeTimer();
                }

                if(mPlaybackInfo != null) {
                    mPlaybackInfo.clearStatus();
                }
                if(mVodPresenter != null) {
                    mVodPresenter.manageStartPlay();
                }
                if(mPlaybackInfo != null && mPlaybackInfo.currentVideoVo != null) {
                    AnalyzeUtils.playRequestEvent("success", "video", mPlaybackInfo.currentVideoVo.getVideoId());
                }
            }

            // The timer is paused and isPause is set before the VOD presenter handles the pause.
            @Override
            public void onPause() {
                Ln.e("-----Video-onPause");
                if(mVodPresenter != null) {
                    mVodPresenter.pauseTimer();
                }
                if(mPlaybackInfo != null) {
                    mPlaybackInfo.isPause = true;
                }
                if(mVodPresenter != null) {
                    mVodPresenter.managePausePlay();
                }
            }

            // Pausing the timer here keeps buffering time out of the watched time.
            @Override
            public void onBuffering() {
                Ln.e("-----Video-onBuffering");
                if(mVodPresenter != null) {
                    mVodPresenter.pauseTimer();
                }
                if(mPlaybackInfo != null) {
                    mPlaybackInfo.isBuffering = true;
                }
            }

            @Override
            public void onBeforeSeek(int position) {
                Ln.e("-----Video-onBeforeSeek:" + position);
                if(mVodPresenter != null) {
                    // 末尾位置为视频总时长，拖到末尾时不重新计时
                    if(position < mMediaPlayer.getDuration()) {
                        // Positions are milliseconds and the timer takes seconds, e.g. a seek to
                        // 95000 ms restarts the timer at 95 s at the current speed.
                        mVodPresenter.restartTimer(position / 1000, mPlaybackInfo.speed);
                    }
                }
            }

            @Override
            public void onError() {
                Ln.e("-----Video-onError");

                // The retry state is shown only when the URI is empty or an http URL and there is
                // no network; errors on a local file leave the UI as it is.
                if((TextUtils.isEmpty(mPlaybackInfo.getVideoUri()) || StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) && !NetWorkUtils.isNetworkConnected(mActivity)) {
                    mPlayerControlView.mBusinessControl.render(3);
                }
                if(mPlaybackInfo != null && mPlaybackInfo.currentVideoVo != null) {
                    AnalyzeUtils.playRequestEvent("failure", "video", mPlaybackInfo.currentVideoVo.getVideoId());
                } else {
                    // With no current video, the failure event is reported with -1 as the id.
                    AnalyzeUtils.playRequestEvent("failure", "video", -1.0F);
                }
            }

            @Override
            public void onComplete() {
                // The video is marked finished and the timer stopped before the completion panel
                // is built from the activity's next title, exam count, next-item flag and scan
                // origin.
                Ln.e("-----Video-onComplete");
                if(mPlaybackInfo != null) {
                    mPlaybackInfo.isFinish = true;
                }
                if(mVodPresenter != null) {
                    mVodPresenter.stopTimer();
                }

                String nextTitle = mActivity.getNextTitle();
                int currentExamCount = mActivity.getCurrentExamCount();
                boolean hasNextPlayback = mActivity.hasNextPlayback();
                Contract.VodPresenter presenter = mActivity.getPresenter();
                boolean fromScan = presenter != null && presenter.isFromScan();
                mPlayerControlView.mBusinessControl.renderComplete(nextTitle, currentExamCount, hasNextPlayback, fromScan);

                // The evaluate request is made at most once per fragment instance, on the first
                // completion that reaches it.
                if (!haveRequestShowEvaluateDialog) {
                    //根据接口判断是否能弹出评价弹框
                    handleEvaluateDialog();
                }
            }

            @Override
            public void onPositionChanged(int position, int duration) {
                Ln.e("-----Video-onPositionChanged position = " + position + " duration = " + duration);
                // Each tick updates the shared PlaybackInfo, then the VOD presenter timer,
                // watch-duration and advert checks, the playlist, and the control view, in that
                // order.
                if(mPlaybackInfo != null) {
                    mPlaybackInfo.position = position;
                    mPlaybackInfo.duration = duration;
                }
                if(mVodPresenter != null) {
                    mVodPresenter.updatePositionChanged(position, duration);
                }
                mPresenter.watchDurationIncrease(position);
                mPresenter.checkAdvert(position, duration);
                PlaylistFragment playlistFragment = mActivity.getPlaylistFragment();
                if(playlistFragment != null) {
                    playlistFragment.onVideoPositionChanged();
                }

                if(mPlayerControlView != null)
                    mPlayerControlView.onVideoPositionChanged();
            }

            @Override
            public void onVideoSize(int width, int height) {
                Ln.e("-----Video-onVideoSize");
                // Size callbacks can arrive after the fragment is detached, so they are dropped in
                // that case.
                if(!isAdded() || mActivity == null)
                    return;
                mActivity.setVideoSize(width, height);
                Ln.e("onVideoSize width = " + width + " height = " + height);
            }
        });

        Contract.VodPresenter presenter = mActivity.getPresenter();
        // Videos opened from a scan never show the download button; setDownloadVisible also hides
        // it when isUnDownloadable is true.
        setDownloadVisible(!(presenter != null && presenter.isFromScan()));

        // Create player
        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(getContext());
        mMediaPlayer.setDataSource(new ReportEntry("com.draremex.haixueacademy.core", new DefaultErrorReporter()));
        // The player has to be attached to the surface before any playback starts.
        mMediaPlayer.setSurfaceView(mSurfaceView);

        mPlayerControlView.setAudition(presenter.isAudition());
        mPlayerControlView.attachMediaPlayer(mMediaPlayer);
        mPlayerControlView.setUnDownloadable(isUnDownloadable());

        // The presenter receives the player here, before startVideo below calls preparePlayback.
        mPresenter.setMediaPlayer(mMediaPlayer);

        //播放器初始化完毕，设置视频地址
        if (mPlaybackInfo != null && mPlaybackInfo.isVideoModel && !TextUtils.isEmpty(mPlaybackInfo.getVideoUri())) {
            if (mPlaybackInfo.currentVideoVo != null) {
                // Records a browse event for this start, with a different source label from the
                // one onPlayNextClick uses.
                VideoEventCollection.trackVideoDetailBrowse("外部点击播放",mPlaybackInfo.currentVideoVo.getVideoName(),
                    String.valueOf(mPlaybackInfo.videoId),  StatisticsHelper.channelString(mVodPresenter.getFromType()), SharedConfig.getInstance().getCategoryName());
            }
            startVideo();
        }

        checkNavigation();

        mPlayerControlView.setActivity(mActivity);
        // AudioPlayerManager shares this player and the playback icon; onDestroy clears both
        // references.
        AudioPlayerManager.getInstance().setMediaPlayer(mMediaPlayer);
        AudioPlayerManager.getInstance().setIv_play_back(mPlayerControlView.getPlaybackIcon());
    }

    /**
     * Reads PlaybackInfo from the VOD presenter; a moduleId of 0 returns before the flag is set,
     * so the next completion tries again.
     */
    private void handleEvaluateDialog() {
        //根据接口判断是否能弹出评价弹框
        PlaybackInfo playbackInfo = mVodPresenter.getPlaybackInfo();
        int moduleId = playbackInfo.moduleId;
        if (moduleId == 0) {
            return;
        }
        CanPopUpEvaluateRequest canPopUpEvaluateRequest = new CanPopUpEvaluateRequest(moduleId, playbackInfo.goodsId, playbackInfo.parentId, playbackInfo.videoId);
        haveRequestShowEvaluateDialog = true;
        RequestExcutor.execute(getActivity(), canPopUpEvaluateRequest, new HxJsonCallBack<Boolean>(getActivity()) {
            @Override
            public void onFail(Throwable throwable) {}

            @Override
            public void onSuccess(LzyResponse<Boolean> lzyResponse) {
                // On success the server's boolean decides whether the dialog opens; onFail ignores
                // errors silently.
                boolean canShow = lzyResponse.getData();
                if (canShow) {
                    evaluateDialogShow(playbackInfo.videoId);
                } else {
                    //不需展示点击评价弹框
                    ErrorReport.getInstance().errorReport(-1,"don't need show evaluate dialog");
                }
            }
        });
    }

    /**
     * A landscape screen is forced back to portrait and its orientation lock cleared before the
     * dialog opens.
     */
    private void evaluateDialogShow(int videoId) {
        if (!ScreenUtils.isScreenPortrait(getActivity())) {
            ScreenUtils.setScreenPortrait(getActivity(), false);
            mPlayerControlView.portrait();
            mPlayerControlView.setLandLocked(false);
            mPlayerControlView.mOrientationLock.setSelected(false);
        }

        if (evaluateVideoOrLiveDialog == null) {
            // Type 2 and the widened video id are used both on creation and in setInitData, so a
            // reused dialog shows the current video.
            evaluateVideoOrLiveDialog = EvaluateVideoOrLiveDialog.create(2, (long) videoId);
        }
        evaluateVideoOrLiveDialog.setInitData(2, (long) videoId);

        // Skips the show when the dialog is already visible, so repeated taps do not stack
        // dialogs.
        if (!evaluateVideoOrLiveDialog.isVisible()) {
            evaluateVideoOrLiveDialog.show(getChildFragmentManager());
        }
    }

    /**
     * On first entry the playlist is put into guide mode and the first-entry flag is cleared at
     * once, so the guide is offered only once even if the delayed post never runs.
     */
    private void checkNavigation() {
        //新手指导
        if(SharedConfig.getInstance().isFirstEnterLessonPlay()) {
            if(mActivity.getPlaylistFragment() != null) {
                mActivity.getPlaylistFragment().setVideoGuide(true);
            }
            SharedConfig.getInstance().setIsFirstEnterLessonPlay(false);
            handler.postDelayed(guidShowRunnable, 100);
        } else {
            // Without a playlist fragment nothing is done; otherwise it leaves guide mode and
            // starts its AR guide directly.
            if(mActivity.getPlaylistFragment() == null) {
                return;
            }
            mActivity.getPlaylistFragment().setVideoGuide(false);
            mActivity.getPlaylistFragment().onArGuidListener();
        }
    }

    @Override
    public VodPlayerActivity getVodPlayerActivity() {
        return mActivity;
    }

    /**
     * Takes seconds and seeks in milliseconds, e.g. 75 becomes 75000; seekTo below does the same.
     */
    public void seekOutlinePoint(int position) {
        mPlayerControlView.seekTo(position * 1000);
    }

    /**
     * Clears isFinish so completion handling can run again, renders the title, speed and landscape
     * next button, then prepares playback; the advert is hidden even without playback info.
     */
    public void startVideo() {
        Ln.e("startVideo");
        if(mPlaybackInfo != null) {
            mPlaybackInfo.isFinish = false;
            if(mPlayerControlView != null) {
                mPlayerControlView.render(mPlaybackInfo.title, mPlaybackInfo.speed, hasLandScreenNext(ScreenUtils.isScreenPortrait(mActivity)));
            }
            mPresenter.preparePlayback();
        }
        hideAdvert();
    }

    /**
     * Like startVideo, but the presenter resumes from audio mode, isFinish is left unchanged and
     * the control view is not null-checked.
     */
    public void audioToVideo() {
        Ln.e("audioToVideo");
        if(mPlaybackInfo != null) {
            mPlayerControlView.render(mPlaybackInfo.title, mPlaybackInfo.speed, hasLandScreenNext(ScreenUtils.isScreenPortrait(mActivity)));
            mPresenter.fromAudioModel();
        }
        hideAdvert();
    }

    public void stopVideo() {
        // The control view is reset before the presenter stops playback; the timer stop comes
        // last.
        mPlayerControlView.mBusinessControl.render(8);
        mPlayerControlView.renderWhenStop();
        mPresenter.stopPlayback();
        //切换单集，需要结束之前的计时
        if(mVodPresenter != null) {
            mVodPresenter.stopTimer();
        }
    }

    public void seekTo(int position) {
        mPlayerControlView.seekTo(position * 1000);
    }

    @Override
    public void downloadFileNotFound() {
        // The download record is deleted before the dialog appears, so it stays deleted whichever
        // button is chosen.
        DBController.getInstance().deleteRecordDownload(mPlaybackInfo.downloadId);
        CommonDialog.create().setMessage(getString(R.string.download_not_found)).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onNegativeClick() {
                // The negative button closes the player; the positive one checks the network and,
                // if it is fine, rebuilds the URI from the network.
                mActivity.finish();
            }

            @Override
            public void onPositiveClick() {
                mActivity.checkNetwork(false, new OnNetworkOkListener() {
                    @Override
                    public void onPositiveClick() {
                        mActivity.buildNetUriWhenDownloadFileNotFound();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        }).show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void resetBottomAdvertFlag() {
        // Pure delegation to the activity's playlist advert handling.
        mActivity.resetPlaylistAdvertFlag();
    }

    @Override
    public void showBottomAdvert(int currentId, int lastShowId) {
        mActivity.showBottomAdvert(currentId, lastShowId);
    }

    @Override
    public void showAdvert(String url) {
        if (mAdvert.getVisibility() == View.GONE) {
            mAdvertDes.setText(url);
            mAdvert.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAdvert, View.VISIBLE);
        }
    }

    /**
     * The activity switches models and the video timer stops, so audio time is not counted as
     * video time.
     */
    @Override
    public void toggleAudioModel() {
        mActivity.delegateModel();
        if(mVodPresenter != null) {
            mVodPresenter.stopTimer();
        }
    }

    @Override
    public void showPlayAudioOnlineDialog() {
        // Offline gives a toast and nothing else; a missing audio URI also ends the method with a
        // toast.
        if (NetWorkUtils.isNetworkConnected(mActivity)) {
            if (mPlaybackInfo != null) {
                if (TextUtils.isEmpty(mPlaybackInfo.getAudioUri())) {
                    ToastAlone.shortToast("请求失败");
                    return;
                }
                // When the video is already streamed over http, audio is prepared without asking;
                // for a local video the user must confirm online audio playback first.
                if (StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                    mPresenter.prepareForAudioModel();
                } else {
                    CommonDialog.create().setMessage("即将为您在线播放音频")
                        .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                mPresenter.prepareForAudioModel();
                            }
                        })
                        .show(mActivity.getSupportFragmentManager());
                }
            }

        } else {
            ToastAlone.shortToast("网络连接已断开");
        }
    }

    @Override
    public void onBeforeStartPlayer() {
        Ln.e("---------onBeforeStartPlayer");
        // The timer starts just before the player starts.
        if(mVodPresenter != null) {
            mVodPresenter.startTimer();
        }
    }

    public void setOrientation(int newConfig) {
        // Landscape passes false to hasLandScreenNext so the next-item check runs; every other
        // orientation value renders portrait.
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            String uri = null;
            if (mPlaybackInfo != null) {
                uri = mPlaybackInfo.getVideoUri();
            }
            mPlayerControlView.land(uri, hasLandScreenNext(false));
        } else {
            mPlayerControlView.portrait();
        }
    }

    /**
     * Hides both this fragment's text advert and the playlist's advert, and reports the visibility
     * change to VdsAgent.
     */
    private void hideAdvert() {
        mAdvert.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAdvert, View.GONE);
        mActivity.hidePlaylistAdvert();
    }

    public void setDownloadVisible(boolean visible) {
        // Visible only when the caller allows it and the video is downloadable.
        mPlayerControlView.mDownload.setVisibility(visible && !isUnDownloadable() ? View.VISIBLE : View.GONE);
    }

    /**
     * && binds tighter than ||, so the result is true for null info or when goodsId, parentId and
     * moduleId are all 0; e.g. goodsId 0, parentId 5, moduleId 0 gives false.
     */
    private boolean isUnDownloadable() {
        return mPlaybackInfo == null || mPlaybackInfo.goodsId == 0 && mPlaybackInfo.parentId == 0 && mPlaybackInfo.moduleId == 0;
    }

    private boolean hasLandScreenNext(boolean isPortrait) {
        // A next button exists only in landscape with a playlist that has a next item.
        if (mActivity == null || isPortrait) {
            return false;
        }

        PlaylistFragment playlistFragment = mActivity.getPlaylistFragment();
        if (playlistFragment != null) {
            return playlistFragment.hasNextPlayback();
        }
        return false;
    }

    @OnClick({2131428047})
    void onBackClick(View view) {
        // 单集播放页面后退或者竖屏幕操作
        boolean isPortrait = ScreenUtils.isScreenPortrait(mActivity);
        // In landscape, back returns to portrait instead of leaving the page.
        if (!isPortrait) {
            ScreenUtils.setScreenPortrait(mActivity, false);
            mPlayerControlView.portrait();
        } else if (mActivity != null) {
            mActivity.checkClose();
        }
    }

    @OnClick({2131430386})
    void onVideoToAudioClick(View view) {
        // Non-paying users get the VIP prompt; paying users see the audio tip dialog until
        // SharedConfig records it as shown, and choosing video in it does nothing.
        if (mPresenter.isPaid()) {
            if (!SharedConfig.getInstance().isAudioTipDialogShowed()) {
                AudioTipDialog.create().setBtnListener(new AudioTipDialog.Listener() {

                    @Override
                    public void onVideoClick() {

                    }

                    @Override
                    public void onAudioClick() {
                        mPresenter.checkAudioDownload();
                    }
                })
                    .show(getChildFragmentManager());
            } else {
                mPresenter.checkAudioDownload();
            }
        } else {
            mActivity.showNonVip();
        }

        // The DLNA layout is hidden on every path, paid or not.
        mPlayerControlView.hideDlnaLayout();
    }

    @OnClick({2131427973})
    void onVideoToAudio2Click(View view) {
        // Same as the other audio button but without the tip dialog.
        if (mPresenter.isPaid()) {
            mPresenter.checkAudioDownload();
        } else {
            mActivity.showNonVip();
        }
        mPlayerControlView.hideDlnaLayout();
    }

    @OnClick({2131428182})
    void onPlaybackClick(View view) {
        // AudioPlayerManager's playback stops before the presenter handles the click.
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        mPresenter.onPlaybackClick();
    }

    @OnClick({2131430164})
    void onSpeedClick(View view) {
        // Speed changes are limited to paying users.
        if (mPresenter.isPaid()) {
            mPlayerControlView.portraitSpeed();
            if (mPlaybackInfo != null) {
                // The old speed is kept because restartTimer receives the speed in effect before
                // the change together with the position in seconds, e.g. 30500 ms gives 30.
                float lastSpeed = mPlaybackInfo.speed;
                mPlaybackInfo.speed = mPlayerControlView.getSpeed();
                mVodPresenter.restartTimer((int)mPlaybackInfo.position / 1000, lastSpeed);
                Ln.e("onSpeed = " + mPlaybackInfo.speed);
            }
        } else {
            mActivity.showNonVip();
        }
    }

    @OnClick({2131428098})
    void onDownloadClick(View view) {
        if (mActivity != null) {
            mActivity.onDownloadClick();
        }
    }

    @OnClick({2131427962})
    void onMoreClick(View view) {
        // Only opens the layout; the DLNA search happens from its own buttons.
        mPlayerControlView.showDlnaLayout();
    }

    @OnClick({2131430381})
    void onEvaluateClick(View view) {
        // Opens the dialog directly, without the server check done after completion.
        evaluateDialogShow(mVodPresenter.getPlaybackInfo().videoId);
    }

    @OnClick({2131427942})
    void onDlnaSearchLandClick(View view) {
        // Unlike onDlnaSearchClick, this landscape version neither hides the DLNA layout nor
        // pauses the timer.
        if (mActivity != null) {
            mActivity.dlnaSearch();
        }
    }

    @OnClick({2131430288})
    void onDlnaSearchClick(View view) {
        mPlayerControlView.hideDlnaLayout();

        if (mVodPresenter != null) {
            // The timer pauses while a device is being searched for.
            mVodPresenter.pauseTimer();
        }
        if (mActivity != null) {
            mActivity.dlnaSearch();
        }
    }

    @OnClick({2131428327})
    void onLayoutMoreClick(View view) {
        mPlayerControlView.hideDlnaLayout();
    }

    public void hideDlnaLayout() {
        mPlayerControlView.hideDlnaLayout();
    }

    public boolean checkDlnaLayoutVisible() {
        // Returns false after onDestroy has set the control view to null.
        if (mPlayerControlView == null) {
            return false;
        }
        return mPlayerControlView.checkDlnaLayoutVisible();
    }

    /**
     * Blank input or a missing player means no seek.
     */
    public void updatePlayPosition(String updateTime) {
        if (StringUtils.isBlank(updateTime) || mMediaPlayer == null) {
            return;
        }

        // TimeUtils yields seconds, which are scaled to milliseconds with a long multiply; e.g. 90
        // s gives 90000.
        long position = TimeUtils.getTimeFromHourMS(updateTime) * 1000L;
        Ln.e("updatePlayPosition updateTime = " + position);
        // Only moves forward: a time behind the current local position is ignored.
        if (position >= mMediaPlayer.getCurrentPosition()) {
            mMediaPlayer.seekTo(position);
        }
    }

    public void dlnaSeek(MediaControlBiz mediaControlBiz) {
        if (mMediaPlayer == null || mediaControlBiz == null) {
            return;
        }
        // Sends the local player position to the cast device.
        mediaControlBiz.seek(mMediaPlayer.getCurrentPosition());
    }

    public void showDlnaConnectTips(DeviceDisplay mDeviceSelected) {
        if (mDeviceSelected == null || mPlayerControlView == null) {
            return;
        }
        // Local playback pauses and the controls hide while the device's name and a connecting tip
        // are shown.
        mMediaPlayer.pause();
        mPlayerControlView.hideControl();
        mPlayerControlView.showDlnaPlayLayout(mDeviceSelected.toString());
        mPlayerControlView.showDlnaPlayTips("正在连接");
    }

    public void showDlnaPlayTips(String tips) {
        if (mPlayerControlView != null) {
            mPlayerControlView.showDlnaPlayTips(tips);
        }
    }

    public void playSwitch() {
        if (mPlayerControlView != null) {
            // Passes null to showDlnaPlayLayout, the same call onDlnaStopClick makes when casting
            // ends.
            mPlayerControlView.showDlnaPlayLayout(null);
        }
    }

    @OnClick({2131430286})
    void onDlnaStopClick(View view) {

        // Undoes casting: the cast stops, the cast layout is cleared, the controls return, and
        // local playback and the timer resume.
        if (mActivity != null) {
            mActivity.dlnaStop();
        }
        mPlayerControlView.showDlnaPlayLayout(null);
        mPlayerControlView.showControl();

        if (mMediaPlayer != null) {
            mMediaPlayer.play();
        }
        if (mVodPresenter != null) {
            mVodPresenter.resumeTimer();
        }
    }

    @OnClick({2131428120})
    void onFullScreenClick(View view) {
        // Toggles orientation from the current one; the landscape path passes the video URI and
        // the next-item flag, as setOrientation does.
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            ScreenUtils.setScreenPortrait(mActivity, true);
            String uri = null;
            if (mPlaybackInfo != null) {
                uri = mPlaybackInfo.getVideoUri();
            }
            mPlayerControlView.land(uri, hasLandScreenNext(false));
        } else {
            ScreenUtils.setScreenPortrait(mActivity, false);
            mPlayerControlView.portrait();
        }
    }

    @OnClick({2131430324})
    void onReloadClick(View view) {
        // Playback and the timer restart only after the activity's network check succeeds; the
        // negative choice does nothing.
        mActivity.checkNetwork(false, new OnNetworkOkListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.startPlayback();
                if(mVodPresenter != null) {
                    mVodPresenter.startTimer();
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @OnClick({2131427896})
    void onPlayChangeLineClick(View view) {
        // Switching line restarts the timer along with playback.
        mPresenter.changeLine();
        if(mVodPresenter != null) {
            mVodPresenter.restartTimer();
        }
    }

    @OnClick({2131428918})
    void onReplayClick(View view) {
        if(mPlaybackInfo != null) {
            // Position 0 makes startPlayback begin from the start, and the timer restarts with it.
            mPlaybackInfo.position = 0;
            mPresenter.startPlayback();
            if(mVodPresenter != null) {
                mVodPresenter.restartTimer();
            }
        }
    }

    /**
     * Seconds stored by analysisEndTime; the analysis replay starts at this value times 1000, e.g.
     * 120 gives 120000 ms.
     */
    private int analysisStartTime = 0;
    @OnClick({2131427408})
    void onAnalysisReplayClick(View view) {
        if(mPlaybackInfo != null) {
            mPlaybackInfo.position = analysisStartTime * 1000;
            mPresenter.startPlayback();
            if(mVodPresenter != null) {
                mVodPresenter.restartTimer();
            }
        }
    }

    @OnClick({2131427407})
    void onAnalysisExamClick(View view) {
        mActivity.checkClose();
    }

    @OnClick({2131427780})
    void onExamClick(View view) {
        mActivity.enterExam();
    }

    @OnClick({2131428675})
    void onPlayNextClick(View view) {
        // The AR float window hides before the lock check, so it hides even when the next item is
        // locked.
        ARManager.getInstance().hidFloatWindows();
        if (mPresenter.checkLock()) {
            ToastAlone.shortToast("完成第一天打卡可获得全部课程");
            return;
        }

        // Records the in-page browse event for the current video before moving on.
        if(mPlaybackInfo.currentVideoVo != null) {
            VideoEventCollection.trackVideoDetailBrowse("内部点击播放",mPlaybackInfo.currentVideoVo.getVideoName(),
                String.valueOf(mPlaybackInfo.videoId), StatisticsHelper.channelString(mVodPresenter.getFromType()),SharedConfig.getInstance().getCategoryName());
        }
        next();
    }

    @OnClick({2131428121})
    void onFullScreenNextClick(View view) {
        // Same as onPlayNextClick without the browse event.
        ARManager.getInstance().hidFloatWindows();
        if (mPresenter.checkLock()) {
            ToastAlone.shortToast("完成第一天打卡可获得全部课程");
            return;
        }

        next();
    }

    private void next() {
        if(mActivity != null) {
            PlaylistFragment playlistFragment = mActivity.getPlaylistFragment();
            // The AR list is cleared first; startVideo runs only when the playlist calls back
            // after building the next PlaybackInfo.
            playlistFragment.clearArList();
            playlistFragment.buildNextPlaybackInfo(() -> {
                startVideo();
                return null;
            });
        }
    }

    @OnClick({2131429817})
    void onDefinitionClick(View view) {
        // Opening the definition choices is limited to paying users.
        if (mPresenter.isPaid()) {
            mPlayerControlView.mBusinessControl.render(7, true);
        } else {
            mActivity.showNonVip();
        }
    }

    // 单集播放页面评价操作按钮
    @OnClick({2131428102})
    void onLandEvaluateClickClick(View view) {
        evaluateDialogShow(mVodPresenter.getPlaybackInfo().videoId);
    }

    @OnClick({2131429925})
    void onHeightDefinition(View view) {
        // A change pauses the player, switches the presenter to high definition and updates the
        // label and selection; re-picking the current definition skips all of that.
        if (mDefinition != HEIGHT_DEFINITION) {
            mDefinition = HEIGHT_DEFINITION;
            mMediaPlayer.pause();
            mPresenter.highDefinition();
            mPlayerControlView.mDefinition.setText("高清");
            mPlayerControlView.mBusinessControl.mHeightDefinition.setSelected(true);
            mPlayerControlView.mBusinessControl.mNormalDefinition.setSelected(false);
        }
        // This render call runs whether or not the definition changed.
        mPlayerControlView.mBusinessControl.render(8, true);

    }

    @OnClick({2131430017})
    void onNormalDefinition(View view) {

        // Mirrors onHeightDefinition for the normal definition, with the same pause, label and
        // selection update.
        if (mDefinition != NORMAL_DEFINITION) {
            mDefinition = NORMAL_DEFINITION;
            mMediaPlayer.pause();
            mPresenter.lowDefinition();
            mPlayerControlView.mDefinition.setText("流畅");
            mPlayerControlView.mBusinessControl.mHeightDefinition.setSelected(false);
            mPlayerControlView.mBusinessControl.mNormalDefinition.setSelected(true);
        }
        mPlayerControlView.mBusinessControl.render(8, true);

    }

    @OnClick({2131427934})
    void onBuyClick(View view) {
        // Without goods for sale the tap does nothing.
        Goods4SaleVo goods4SaleVo = mPresenter.getGoods4SaleVo();
        if (goods4SaleVo != null) {
            CommonStart.toPayOrderActivity(mActivity, goods4SaleVo, false);
        }
    }

    @OnClick({2131427929})
    void onTextAdvertCloseClick(View view) {
        // Only the text banner hides here; the playlist advert stays, unlike in hideAdvert.
        mAdvert.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAdvert, View.GONE);
    }

    /**
     * Pauses at the end of an analysis segment, keeps its start for onAnalysisReplayClick, shows
     * the analysis panel and hides the controls.
     */
    public void analysisEndTime(int startTime) {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        analysisStartTime = startTime;
        mPlayerControlView.mBusinessControl.render(9, true);
        mPlayerControlView.hideControl();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMediaPlayer != null) {
            // Resumes only in video mode, so audio mode is not restarted here; the controls always
            // come back.
            if (mPlaybackInfo != null && mPlaybackInfo.isVideoModel) {
                mMediaPlayer.play();
            }
        }

        mPlayerControlView.showControl();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player always pauses, but the timer stops only in video mode.
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        if (mPlaybackInfo != null && mPlaybackInfo.isVideoModel && mVodPresenter != null) {
            mVodPresenter.stopTimer();
        }
        mPlayerControlView.hideControl();
    }

    @Override
    public void onDestroy() {
        // The guide runnable is removed before anything is torn down, so the static handler cannot
        // run it afterwards.
        handler.removeCallbacks(guidShowRunnable);
        super.onDestroy();

        // AudioPlayerManager drops its references to this player and icon before the player is
        // released.
        AudioPlayerManager.getInstance().setMediaPlayer(null);
        AudioPlayerManager.getInstance().setIv_play_back(null);
        AudioPlayerManager.getInstance().destroy();

        // Stop, destroy and release are wrapped together so a failure there is logged and
        // presenter and control teardown still runs.
        try {
            mPresenter.stopPlayback();
            mMediaPlayer.destroy();
            mMediaPlayer.release();
        } catch (Exception e) {
            Ln.e(e);
        }
        mPresenter.destroy();
        mPlayerControlView.destroy();
        // The null control view makes checkDlnaLayoutVisible return false and makes the
        // null-checked DLNA helpers do nothing.
        mPlayerControlView = null;
        GuideUtil.getInstance().destroy();
    }
}
