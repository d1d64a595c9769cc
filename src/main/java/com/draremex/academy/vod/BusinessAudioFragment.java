/*
 * Plays a lesson's audio track through a bound AudioPlayerService and keeps the screen, the watch
 * timer in mVodPresenter and the saved watch progress in step with the player. The service is
 * bound in onCreate and arrives later in serviceConnection, so a start request made before then is
 * remembered in playWhenBind and replayed once the binder connects. Starting goes from startAudio
 * (pick a downloaded file, a network stream or a local path) to checkLastWatchProgress (pick the
 * resume position) to startPlayback (hand the source to the service). Player callbacks come back
 * through mMediaEventListener, which redraws the controls and pauses, resumes or restarts the
 * timer. Network changes, errors, completion and teardown all call saveWatchRecord, so progress is
 * written to the database whenever playback stops.
 */
package com.draremex.academy.vod;

import unnamed.R2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.ar.view.ARManager;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.event.AudioForwardEvent;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoRecord;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.VodUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VideoPlayer;

/**
 * Audio-mode screen of the VOD player; it shares mPlaybackInfo, mVodPresenter and mActivity with
 * BaseVodFragment and hands control back to the activity through delegateModel when the user
 * switches to video.
 */
public class BusinessAudioFragment extends BaseVodFragment {

    @BindView(R2.id.seekbar)
    SeekBar mSeekBar;

    @BindView(R2.id.sonic_wave_view)
    SonicWaveView mSonicWaveView;

    @BindView(R2.id.pb_audio_loading)
    ProgressBar mProgressBar;

    @BindView(R2.id.tv_progress)
    TextView mProgress;

    @BindView(R2.id.tv_duration)
    TextView mDuration;

    @BindView(R2.id.tv_speed)
    TextView mSpeedText;

    @BindView(R2.id.tv_title)
    TextView mTitle;

    @BindView(R2.id.civ_teacher_avatar)
    CircleImageView mTeacherAvatar;

    @BindView(R2.id.audio_play)
    ImageView mPlayIcon;

    @BindView(R2.id.teacher_avatar_pause)
    ImageView mAvatarPause;

    @BindView(R2.id.vod_control)
    BusinessAudioControlView mBusinessControl;

    @BindView(R2.id.iv_download)
    ImageView ivDownload;

    /**
     * Skip distance in milliseconds, the unit getCurrentPosition and seekTo use in the skip
     * buttons.
     */
    private static final int FIFTEEN_SECONDS = 15 * 1000;

    /**
     * Playback speeds that onSpeedClick cycles through; mSpeedIndex points into this array and is
     * also passed as the index in the speed-change event.
     */
    private float[] mSpeeds = new float[] { 1.0f, 1.25f, 1.5f, 1.75f, 2.0f };
    private int mSpeedIndex;

    /**
     * Set when playback is asked for before the service has connected; onServiceConnected starts
     * the audio and clears it, so the request runs at most once per connection.
     */
    private boolean playWhenBind;

    /**
     * Null until serviceConnection delivers the binder and again after disconnect, which is why
     * most callers check it first.
     */
    private AudioPlayerService mAudioService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bar's progress is in the player's position units, milliseconds as the division by
        // 1000 below shows, because handleReady and handlePositionChanged set max and progress
        // straight from the player.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stop the wave animation while the user drags so it does not run during a seek.
                mSonicWaveView.showWave(false);
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Report the touch to the VdsAgent instrumentation before handling it.
                VdsAgent.onStopTrackingTouch(this, seekBar);
                final int position = seekBar.getProgress();
                if (null != mAudioService) {
                    mAudioService.seekTo(position);
                }
                if (mVodPresenter != null) {
                    //重新计时
                    mVodPresenter.restartTimer(position / 1000, mPlaybackInfo.speed);
                }
            }
        });

        // The listener above is installed even with no playback info, so the seek bar still has a
        // handler.
        if (mPlaybackInfo == null){
            return;
        }

        // Only start in audio mode with a non-empty audio URI; if the service is still binding,
        // defer the start to onServiceConnected.
        if (!mPlaybackInfo.isVideoModel && !TextUtils.isEmpty(mPlaybackInfo.getAudioUri())) {
            if (null == mAudioService) {
                playWhenBind = true;
            } else {
                startAudio();
            }
        }

    }

    //跳转到指定位置
    public void seekOutlinePoint(int position) {
        //制造一次seekTo的情况
        beforeSeek(position);
        mAudioService.seekTo(position * 1000L);
    }

    /**
     * Restarts the watch timer at the given second with the current speed, so the timer matches
     * the player after the seek.
     */
    private void beforeSeek(int position) {
        if (mVodPresenter != null) {
            mVodPresenter.restartTimer(position, mPlaybackInfo.speed);
        }
    }


    /**
     * Chooses where the audio comes from: for a network URL it prefers a finished local download
     * and otherwise asks the activity to check the network; for a local path it plays the file or,
     * if the file is gone, offers to rebuild a network URI or to close the screen. An empty URI
     * only renders the header.
     */
    public void startAudio() {

        if (mPlaybackInfo == null) {
            return;
        }

        render();

        // Cleared before any branch, so a finished lesson that is restarted no longer counts as
        // finished.
        mPlaybackInfo.isFinish = false;

        String audio = mPlaybackInfo.getAudioUri();

        if (StringUtils.isHttpUrl(audio)) {
            VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.AUDIO);
            if (download != null) {
                String path = download.getPath();
                // The download record alone is not enough; the file must still be on disk,
                // otherwise the stream is used.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    // 本地有， 去播放本地
                    mPlaybackInfo.setLocalAudioPath(path);
                    checkLastWatchProgress();
                    return;
                }
            }

            mActivity.checkNetwork(false, new OnNetworkOkListener() {
                @Override
                public void onPositiveClick() {
                    checkLastWatchProgress();
                }

                @Override
                public void onNegativeClick() {

                }
            });

        } else if (!TextUtils.isEmpty(audio)) {
            if (!new File(audio).exists()) {

                CommonDialog.create()
                        .setMessage(getString(R.string.download_not_found))
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void onNegativeClick() {
                                // Declining the dialog closes the player activity, since there is
                                // nothing to play.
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

                // Return without playing; playback resumes only when the activity rebuilds the
                // source after the dialog.
                return;
            } else {
                checkLastWatchProgress();
            }
        }
    }

    /**
     * Sets mPlaybackInfo.position in milliseconds, then starts playback. A pending outline point
     * wins and is cleared so it applies only once; otherwise playback resumes five seconds before
     * the saved record's end, clamped at zero, for example end 120 gives 115000 ms, end 3 gives 0,
     * and no record gives 0.
     */
    private void checkLastWatchProgress() {

        if (mPlaybackInfo != null) {

            if (null != mPlaybackInfo.outLinePointVo){
                mPlaybackInfo.position  = mPlaybackInfo.outLinePointVo.getStartTime() * 1000;
                mPlaybackInfo.outLinePointVo  = null;
            }else {
                VideoRecord record = DBController.getInstance().queryVideoRecordById(mPlaybackInfo.videoId);
                int startSecond = 0;
                if (record != null) {
                    startSecond = record.getEnd() - 5;
                    if (startSecond < 0) {
                        startSecond = 0;
                    }
                }

                mPlaybackInfo.position = startSecond * 1000;
            }

            startPlayback();
        }
    }

    /**
     * Does nothing until the service is bound. The media source is set inside the video-info
     * callback whether or not info came back, so a failed lookup still plays; the watch timer
     * starts straight away, not when the callback runs.
     */
    private void startPlayback() {
        if (mAudioService == null || mPlaybackInfo == null) {
            return;
        }

        String audioUri = mPlaybackInfo.getAudioUri();

        // An encrypted mp3 is decrypted before the URI is handed to the player; onDestroy calls
        // maybeMp3ShouldEncrypt when the fragment is destroyed.
        if (VodUtils.isMp3Encrypt(audioUri)) {
            VodUtils.decrypt(audioUri);
        }

        mVodPresenter.getVideoInfo(mPlaybackInfo.videoId, (vo, e) -> {
            if (vo != null) {
                // Attach the fetched info to the current video before playback so later analytics
                // calls that read currentVideoVo see it.
                mPlaybackInfo.currentVideoVo.setVideoInfoVo(vo);
            }

            mAudioService.setMediaSource(
                    mPlaybackInfo.getAudioUri(),
                    mPlaybackInfo.position,
                    mPlaybackInfo.speed);

            // The callback must return a value, and null is what it returns.
            return null;
        });

        if (null != mVodPresenter){
            mVodPresenter.startTimer();
        }

    }



    /**
     * Switches from video to audio while keeping mPlaybackInfo.position, so playback continues
     * from where the video was, with no resume lookup and no network check. A downloaded audio
     * file is preferred over the stream when it still exists.
     */
    void videoToAudio() {
        render();

        if (null == mAudioService || null == mPlaybackInfo) {
            return;
        }

        String audio = mPlaybackInfo.getAudioUri();
        if (StringUtils.isHttpUrl(audio)) {
            VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.AUDIO);
            if (download != null) {
                String path = download.getPath();
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    // 本地有， 去播放本地
                    mPlaybackInfo.setLocalAudioPath(path);
                }
            }
        }

        startPlayback();
    }

    @Override
    protected void handleWifiConnected() {
        // Redraw the control overlay in state 8 whenever Wi-Fi comes back.
        mBusinessControl.render(8);
        // Reload only streamed audio that was cut off by the 4G handler, which sets
        // was4gConnected; a local file keeps playing.
        if (mAudioService != null &&
                was4gConnected && //由4g切换到wifi
                mPlaybackInfo != null &&
                !mPlaybackInfo.isVideoModel &&
                StringUtils.isHttpUrl(mPlaybackInfo.getAudioUri())) {
            if (mAudioService.isPlaying()) {
                mAudioService.stop();
            }
            startPlayback();
        }
        if (null != mVodPresenter){
            mVodPresenter.restartTimer();
        }
        // Reset so a later Wi-Fi event does not reload again without a 4G event in between.
        was4gConnected = false;
    }

    /**
     * On mobile data, streamed audio that is playing is stopped and the user is asked to confirm;
     * the confirm button restarts the service's source with its no-argument setMediaSource.
     */
    @Override
    protected void handle4gConnected() {
        was4gConnected = true;
        if (null != mVodPresenter){
            mVodPresenter.restartTimer();
        }
        if (mPlaybackInfo != null && mAudioService != null
                && mAudioService.isPlaying()
                && StringUtils.isHttpUrl(mPlaybackInfo.getAudioUri())) {
            mBusinessControl.render(3);
            mAudioService.stop();

            CommonDialog.create()
                    .setMessage(getResources().getString(R.string.un_wifi_play))
                    .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            if (mAudioService != null) {
                                mAudioService.setMediaSource();
                            }
                        }
                    }).show(mActivity.getSupportFragmentManager());
        }

        // Saved on every 4G event, even when nothing was stopped.
        saveWatchRecord();
    }

    @Override
    protected void handleDisConnected() {
        // Only streamed audio depends on the connection, so local files keep playing when the
        // network drops.
        if (mPlaybackInfo != null && StringUtils.isHttpUrl(mPlaybackInfo.getAudioUri()) && null != mAudioService) {
            mAudioService.stop();
            mBusinessControl.render(3);
        }

        saveWatchRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding is asynchronous; mAudioService stays null until serviceConnection runs, which
        // onViewCreated handles with playWhenBind.
        Intent intent = new Intent(mActivity, AudioPlayerService.class);
        mActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Paired with the unregister in onDestroy; needed for onAudioForward to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Hide the download button when the lesson has no goods, parent or module id.
        ivDownload.setVisibility(isUnDownloadable() ? View.GONE : View.VISIBLE);

        return view;
    }

    /**
     * Because && binds tighter than ||, this is true for missing playback info or when all three
     * ids are zero; goodsId 0, parentId 5 and moduleId 0 stays downloadable.
     */
    private boolean isUnDownloadable() {
        return mPlaybackInfo == null ||
                mPlaybackInfo.goodsId == 0 &&
                        mPlaybackInfo.parentId == 0 &&
                        mPlaybackInfo.moduleId == 0;
    }

    /**
     * Fills in the title, avatar and speed label and syncs mSpeedIndex to the stored speed, so the
     * next speed tap moves from the right entry. The label uses the float's text, so 1.0 shows as
     * "1.0X"; a speed not in mSpeeds leaves the index unchanged.
     */
    private void render() {

        if (mPlaybackInfo != null) {
            mTitle.setText(mPlaybackInfo.title);
            ImageLoader.load(mActivity, mPlaybackInfo.teacherImg, R.drawable.header_teacher, mTeacherAvatar);
            mSpeedText.setText(mPlaybackInfo.speed + "X");

            for (int i = 0; i < mSpeeds.length; i++) {
                if (NumberUtils.equalsFloat(mSpeeds[i], mPlaybackInfo.speed)) {
                    mSpeedIndex = i;
                    break;
                }
            }
        }
    }

    @OnClick(R2.id.iv_audio_back)
    public void iv_audio_back(View v) {
        // Stop and save progress before finishing, so the last position is recorded.
        stopAudio();
        mActivity.finish();
    }

    @OnClick(R2.id.video_model)
    public void onVideoModelClick(View v) {
        if (null == mPlaybackInfo) {
            return;
        }

        checkVideoDownload();


    }
    /**
     * Uses a finished local video download when its file still exists; otherwise falls back to the
     * online video, which needs a network.
     */
    private void checkVideoDownload() {
        VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.NORMAL);

        if (download != null) {
            String path = download.getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                // 本地有， 去播放本地
                mPlaybackInfo.setLocalVideoPath(path);
                toVideoModel();
                return;
            }
        }

        // 本地没有去播放线上
        showPlayVideoOnlineDialog();

    }

    /**
     * Without a network or without a video URI it only shows a toast. Streamed audio switches to
     * video directly; audio from a local file first asks for confirmation, because the video will
     * be fetched online.
     */
    private void showPlayVideoOnlineDialog() {

        if (NetWorkUtils.isNetworkConnected(mActivity)) {
            if (mPlaybackInfo != null) {
                if (!TextUtils.isEmpty(mPlaybackInfo.getVideoUri())) {
                    if (StringUtils.isHttpUrl(mPlaybackInfo.getAudioUri())) {
                        /**
                         * 如果本来是联网播放音频，点击视频即可切换到视频模式播放，不用再弹框
                         */
                        toVideoModel();
                    } else {
                        CommonDialog.create()
                                .setMessage("即将为您在线播放视频")
                                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        toVideoModel();
                                    }
                                }).show(mActivity.getSupportFragmentManager());

                        return;
                    }
                } else {
                    ToastAlone.shortToast("请求失败");
                }
            }
        } else {
            ToastAlone.shortToast("网络连接已断开");
        }

    }

    /**
     * Order matters: the timer stops and the video flags are set before the activity is asked to
     * swap modes, and the record is saved last with the current position.
     */
    private void toVideoModel() {
        if (null != mVodPresenter){
            mVodPresenter.stopTimer();
        }
        mPlaybackInfo.isVideoModel = true;
        mPlaybackInfo.setVideoModel2(true);
        if (null != mAudioService) {
            mAudioService.stop();
        }

        mActivity.delegateModel();

        saveWatchRecord();
    }

    @OnClick(R2.id.tv_audio_retreat)
    public void tv_audio_retreat(View v) {
        // Rewinds 15 s only when that stays above zero: at 20000 ms it seeks to 5000 and restarts
        // the timer at 5 s; at 10000 ms it does nothing.
        if (mAudioService != null) {
            long position = mAudioService.getCurrentPosition();
            long toPosition = position - FIFTEEN_SECONDS;
            if (toPosition > 0) {
                mAudioService.seekTo(toPosition);
                if (null != mVodPresenter){
                    // The cast binds before the division, so the long is cast to int and then
                    // divided by 1000 to give seconds.
                    mVodPresenter.restartTimer((int) toPosition / 1000, mSpeeds[mSpeedIndex]);
                }
            }
        }
    }

    @OnClick(R2.id.rl_avatar)
    public void rl_avatar(View v) {
        onAvatarOrPlayClick();
    }

    @OnClick(R2.id.tv_audio_forward)
    public void tv_audio_forward(View v) {
        // Skips ahead only when the target is still before the end, so forwarding never runs past
        // the track; no timer restart happens here.
        if (mAudioService != null) {
            long position = mAudioService.getCurrentPosition();
            long toPosition = position + FIFTEEN_SECONDS;
            if (toPosition < mAudioService.getDuration()) {
                mAudioService.seekTo(toPosition);
            }
        }
    }

    @OnClick(R2.id.tv_speed)
    public void onSpeedClick(View v) {
        if (mPlaybackInfo != null) {
            mSpeedIndex++;
            mSpeedIndex = mSpeedIndex % mSpeeds.length;
            mSpeedText.setText(mSpeeds[mSpeedIndex] + "X");
            //更新内存变量speed
            float lastSpeed = mPlaybackInfo.speed;
            mPlaybackInfo.speed = mSpeeds[mSpeedIndex];
            // The timer restarts with the speed used so far, so the time already spent is counted
            // at the old rate.
            mVodPresenter.restartTimer((int) mPlaybackInfo.position / 1000, lastSpeed);

            if (mAudioService != null) {
                mAudioService.setSpeed(mPlaybackInfo.speed);
            }
            // Tells other listeners about the new speed index, passing whether the screen is in
            // landscape.
            CommonLive.postSpeedChangeEvent(!ScreenUtils.isScreenPortrait(getContext()), false, mSpeedIndex, true);
        }
    }

    @OnClick(R2.id.audio_play)
    public void iv_audio_play(View v) {
        onAvatarOrPlayClick();
    }

    /**
     * 通知外层页面显示播放状态
     */
    public void managePlayIcon(boolean start) {
        FragmentActivity parent = getActivity();
        if (parent instanceof VodPlayerActivity) {
            if (start) {
                ((VodPlayerActivity) parent).manageStartPlayUI();
            } else {
                ((VodPlayerActivity) parent).managePausePlayUI();
            }
        }
    }

    /**
     * Stops playback started elsewhere through AudioPlayerManager before toggling, so two players
     * do not sound at once, then pauses or resumes the service and updates the host's play icon.
     */
    private void onAvatarOrPlayClick() {
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        if (mAudioService != null) {
            if (mAudioService.isPlaying()) {
                mAudioService.pause();
                managePlayIcon(false);
            } else {
                mAudioService.resume();
                managePlayIcon(true);
            }
        }
    }

    /**
     * Wires the bound service to this fragment's playback info, presenter and listener before any
     * deferred start, because startPlayback needs all three.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof AudioPlayerService.AudioBinder) {
                mAudioService = ((AudioPlayerService.AudioBinder) service).getService();
                mAudioService.setPlaybackInfo(mPlaybackInfo);
                mAudioService.setVodPresenter(mVodPresenter);
                mAudioService.addListener(mMediaEventListener);
                // Run the start that onViewCreated deferred while the service was unbound.
                if (playWhenBind) {
                    startAudio();
                    playWhenBind = false;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drop the listener before clearing the reference so callbacks from the old service
            // stop reaching the fragment.
            if (null != mAudioService) {
                mAudioService.removeListener(mMediaEventListener);
                mAudioService = null;
            }
        }
    };

    @OnClick(R2.id.retry)
    void onReloadClick(View v) {
        // Retries the stream after the activity's network check passes; the timer is started here
        // as well as inside startPlayback.
        mActivity.checkNetwork(false, new OnNetworkOkListener() {
            @Override
            public void onPositiveClick() {
                startPlayback();
                if (null != mVodPresenter){
                    mVodPresenter.startTimer();
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    @OnClick(R2.id.replay)
    void onReplayClick(View v) {

        if (mPlaybackInfo != null) {
            // Replay from the start by resetting the position before handing the source to the
            // service again.
            mPlaybackInfo.position = 0;

            startPlayback();
            if (null != mVodPresenter){
                mVodPresenter.restartTimer();
            }
        }
    }

    @OnClick(R2.id.btn_exam)
    void onExamClick(View v) {
        mActivity.enterExam();
    }

    @OnClick(R2.id.analysis_replay)
    void onAnalysisReplayClick(View v) {

        if (mPlaybackInfo != null) {
            // Jump back to the start point saved by analysisEndTime; it is assigned to position
            // directly, so it must use the same unit.
            mPlaybackInfo.position = analysisStartTime;

            startPlayback();

            if (null != mVodPresenter){
                mVodPresenter.restartTimer();
            }
        }
    }

    @OnClick(R2.id.analysis_exam)
    void onAnalysisExamClick(View v) {
        // Leaving for the analysis exam uses the back path, which stops audio and saves progress.
        iv_audio_back(v);
    }

    @OnClick(R2.id.play_next)
    void onPlayNextClick(View v) {
        ARManager.getInstance().hidFloatWindows();
        // A locked course stops here with a toast and does not advance.
        if (mVodPresenter.checkLock()) {
            ToastAlone.shortToast("完成第一天打卡可获得全部课程");
            return;
        }
        next();
    }

    /**
     * Pauses playback, stores the start point later used by the analysis replay button, and
     * switches the overlay to state 9.
     */
    public void analysisEndTime(final int analysisStartTime) {

        if (mAudioService.isPlaying()) {
            mAudioService.pause();
            managePlayIcon(false);
        }

        this.analysisStartTime = analysisStartTime;
        mBusinessControl.render(9);


    }

    /**
     * The playlist builds the next lesson's playback info asynchronously; startAudio runs only in
     * its callback, once the info is ready.
     */
    private void next() {
        if (mActivity != null) {
            mActivity.getPlaylistFragment().buildNextPlaybackInfo(() -> {
                startAudio();
                return null;
            });
        }
    }

    private int analysisStartTime = 0;

    /**
     * Receives the service's player events and keeps three things in sync on each: the screen
     * (through the handle methods), the presenter's watch timer and the status flags on
     * mPlaybackInfo.
     */
    private VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {

        @Override
        public void onReady(int position, int duration) {
            Ln.e("-----Audio-onReady");
            handleReady(position, duration);
            // Counts a successful play request for the current video.
            AnalyzeUtils.playRequestEvent("success", "video",
                    mPlaybackInfo.currentVideoVo.getVideoId());
            if (mPlaybackInfo != null) {
                mPlaybackInfo.clearStatus();
            }
        }

        @Override
        public void onBuffering() {
            handleBuffering();
            Ln.e("-----Audio-onBuffering");
            // No listening time is counted while buffering.
            if (null != mVodPresenter){
                mVodPresenter.pauseTimer();
            }
            if (mPlaybackInfo != null) {
                mPlaybackInfo.isBuffering = true;
            }
        }

        @Override
        public void onPlay() {
            Ln.e("-----Audio-onPlay");
            handlePlay();
            if (mPlaybackInfo != null) {
                mPlaybackInfo.isFinish = false;
            }
            //需要重新计时时重新开始计时，否则继续计时
            if (mPlaybackInfo.canRetime()){
                if (null != mVodPresenter){
                    mVodPresenter.startTimer();
                }
            }else {
                if (null != mVodPresenter){
                    mVodPresenter.resumeTimer();
                }
            }
            if (mPlaybackInfo != null) {
                mPlaybackInfo.clearStatus();
            }

        }

        @Override
        public void onPause() {
            Ln.e("-----Audio-onPause");
            handlePause();
            if (null != mVodPresenter){
                mVodPresenter.pauseTimer();
            }

            if (mPlaybackInfo != null) {
                mPlaybackInfo.isPause = true;
            }

        }

        @Override
        public void onPositionChanged(int remainTime, int cacheTime, int totalTime) {
            Ln.e("-----Audio-onPositionChanged");
            // The first argument is treated as the current position: it drives the seek bar and is
            // stored as mPlaybackInfo.position, which saveWatchRecord later saves.
            handlePositionChanged(remainTime, totalTime);
            if (mPlaybackInfo != null) {
                mPlaybackInfo.position = remainTime;
                mPlaybackInfo.duration = totalTime;
            }

            if (null != mVodPresenter){
                mVodPresenter.updatePositionChanged(remainTime,totalTime);
            }

            // Lets the playlist react to progress; it may be null, so it is checked.
            PlaylistFragment f = mActivity.getPlaylistFragment();
            if (f != null){
                f.onVideoPositionChanged();
            }
        }

        @Override
        public void onError(Exception e) {
            Ln.e("-----Audio-onError");
            handleError();
            // Counts a failed play request for the current video.
            AnalyzeUtils.playRequestEvent("failure", "video",
                    mPlaybackInfo.currentVideoVo.getVideoId());
        }

        @Override
        public void onComplete() {
            Ln.e("-----Audio-onComplete");
            handleComplete();
            if (mPlaybackInfo != null) {
                mPlaybackInfo.isFinish = true;
            }
            if (null != mVodPresenter){
                // The timer stops at the end; onPlay restarts or resumes it if playback begins
                // again.
                mVodPresenter.stopTimer();
            }

        }

        @Override
        public void onNetWorse() {
            Ln.e("-----Audio-onNetWorse");
        }

        @Override
        public void onVideoSize(int width, int height) {
            Ln.e("-----onVideoSize");
        }
    };

    /**
     * Max and progress come straight from the player, so dragging the bar gives positions the
     * service can seek to without conversion.
     */
    public void handleReady(int position, int duration) {
        mDuration.setText(TimeUtils.getTime1(duration));
        mSeekBar.setMax(duration);
        mProgress.setText(TimeUtils.getTime1(position));
        mSeekBar.setProgress(position);
    }

    protected void handleBuffering() {
        mSonicWaveView.showWave(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // Each visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
        mAvatarPause.setVisibility(View.VISIBLE);
    }

    protected void handlePlay() {

        mSonicWaveView.showWave(true);
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mPlayIcon.setImageResource(R.drawable.live_play_resume);
        mAvatarPause.setVisibility(View.GONE);
        mBusinessControl.render(8);
    }

    protected void handlePause() {

        mSonicWaveView.showWave(false);
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mPlayIcon.setImageResource(R.drawable.live_play_pause);
        mAvatarPause.setVisibility(View.VISIBLE);
        mBusinessControl.render(8);
    }

    protected void handlePositionChanged(int remainTime, int totalTime) {
        mProgress.setText(TimeUtils.getTime1(remainTime));
        mSeekBar.setProgress(remainTime);

        mDuration.setText(TimeUtils.getTime1(totalTime));
        mSeekBar.setMax(totalTime);
    }

    /**
     * With a network the user is offered a switch to video mode. Offline, the overlay switches to
     * state 3 only when the audio was streamed or had no URI; a local file keeps the current
     * controls. Progress is saved either way.
     */
    protected void handleError() {

        mAvatarPause.setVisibility(View.VISIBLE);
        mSonicWaveView.showWave(false);
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);

        // 如果有网
        if (NetWorkUtils.isNetworkConnected(mActivity)) {
            CommonDialog.create()
                    .setMessage("音频播放出错，即将为您继续播放视频")
                    .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            mPlaybackInfo.isVideoModel = true;
                            mActivity.delegateModel();
                        }
                    }).show(mActivity.getSupportFragmentManager());
        } else {
            if (TextUtils.isEmpty(mPlaybackInfo.getAudioUri()) || StringUtils.isHttpUrl(mPlaybackInfo
                    .getAudioUri())) {
                mBusinessControl.render(3);
            }
        }
        saveWatchRecord();
    }

    /**
     * Shows the end-of-lesson overlay, filled with the next title, exam count, whether a next
     * lesson exists and whether the session came from a scan, then saves the final position.
     */
    protected void handleComplete() {
        mPlayIcon.setImageResource(R.drawable.live_play_pause);
        mAvatarPause.setVisibility(View.VISIBLE);
        mSonicWaveView.showWave(false);
        mProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
        mBusinessControl.render(5);

        String nextTitle = mActivity.getNextTitle();
        int currentExamCount = mActivity.getCurrentExamCount();
        boolean hasNext = mActivity.hasNextPlayback();
        Contract.VodPresenter p = mActivity.getPresenter();
        boolean isFromScan = p != null && p.isFromScan();

        mBusinessControl.renderComplete(nextTitle, currentExamCount, hasNext, isFromScan);
        saveWatchRecord();
    }


    /**
     * Stores the position in whole seconds as a watch record marked with sync value 2, for example
     * 95400 ms becomes 95. The matching download, if any, gets the raw millisecond position as its
     * progress.
     */
    private void saveWatchRecord() {
        if (mPlaybackInfo != null) {
            int position = (int) (mPlaybackInfo.position / 1000);
            VideoRecord record = new VideoRecord(
                    mPlaybackInfo.videoId,
                    0,
                    position,
                    0,
                    0L,
                    mPlaybackInfo.goodsId);

            record.setSync(2);
            //将观看进度数据保存
            DBController instance = DBController.getInstance();
            instance.saveVideoRecord(record);

            VideoDownload download = instance.queryRecordDownloadByVid(mPlaybackInfo.videoId);

            if (download != null) {
                download.setProgress(mPlaybackInfo.position);

                instance.newOrUpdateRecord(download);
            }
        }
    }

    @OnClick(R2.id.iv_download)
    void onDownloadClick(View v){
        if (null != mActivity){
            mActivity.onDownloadClick();
        }
    }


    /**
     * Stops the service if bound and always saves progress, even when nothing was playing.
     */
    void stopAudio() {
        if (mAudioService != null) {
            mAudioService.stop();
        }

        saveWatchRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mAudioService) {
            // Remove the listener before unbinding so no callback reaches a destroyed view.
            mAudioService.removeListener(mMediaEventListener);
        }
        mActivity.unbindService(serviceConnection);

        if (mPlaybackInfo != null) {
            //音频播放结束可能需要mp3加密
            VodUtils.maybeMp3ShouldEncrypt(mPlaybackInfo.getAudioUri());
        }


        // Save progress, then unregister the EventBus subscription made in onCreate.
        saveWatchRecord();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; restarts the watch timer at the event's position in seconds with
     * the current speed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioForward(AudioForwardEvent event) {
        if (event == null) {
            return;
        }
        // The cast happens before the division: event.position is cast to int, then divided by
        // 1000.
        int positionSecond  = (int) event.position / 1000;
        if (null != mVodPresenter){
            mVodPresenter.restartTimer(positionSecond,mSpeeds[mSpeedIndex]);
        }
    }
}
