/*
 * Runs video playback for one lesson inside the VOD player screen and records how much of it was
 * watched. It takes its shared PlaybackInfo and the data presenter from the host activity, picks a
 * local or remote source (decrypting local MP4s when needed), and hands a PlayRequest to the
 * VideoPlayer. It also reacts to network changes, CDN line switches and quality switches, and
 * switches between video and audio models. Watch progress lives in fields that the player updates
 * through watchDurationIncrease and that buildParams or fromAudioModel reset. A main-thread timer
 * saves that progress to the database every ten seconds.
 */
package com.draremex.academy.vod;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoRecord;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.CdnActiveUtils;
import com.draremex.academy.utils.EncryptUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.VodUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.PlayRequest;
import unnamed.VideoPlayer;

class BusinessVideoPresenterImpl implements Contract.VideoPresenter {

    /**
     * Thresholds are in milliseconds, matching the positions passed to checkAdvert and the timer
     * delay.
     */
    private static final long FIVE_MINUTES = 300 * 1000;
    private static final long TEN_SECONDS = 10 * 1000;
    /**
     * Number of watchDurationIncrease calls since the last reset, seeded from the stored record's
     * duration so saved totals keep growing.
     */
    private int watchDuration;
    private long beginWatchTime;
    private Contract.VideoView mView;
    Contract.VodPresenter mPresenter;

    private VideoPlayer mMediaPlayer;

    private boolean advertised;
    private Handler mHandler;

    /**
     * Start and end watch positions are in seconds, while PlaybackInfo.position is in
     * milliseconds.
     */
    private int endWatchPos;
    private int startWatchPos;
    private Future mFuture;

    /**
     * Every ten seconds, writes the current progress as a record marked for sync, but only once
     * some watching has been counted. It stops rescheduling itself when there is no PlaybackInfo
     * or after destroy.
     */
    private Runnable watchRecordAction = new Runnable() {
        @Override
        public void run() {
            if (isDestroy) {
                return;
            }
            if (mPlaybackInfo != null) {
                if (watchDuration > 0) {
                    VideoRecord videoRecord = new VideoRecord(
                            mPlaybackInfo.videoId,
                            startWatchPos,//起始点
                            endWatchPos,//结束点
                            watchDuration,
                            beginWatchTime,//开始时间
                            mPlaybackInfo.goodsId //记录点播时长时把goodsId传过来
                    );
                    videoRecord.genId();
                    videoRecord.setSync(1);
                    saveWatchRecord(videoRecord);
                }
                mHandler.postDelayed(this, TEN_SECONDS);
            }
        }
    };
    private boolean isDestroy;
    PlaybackInfo mPlaybackInfo;
    private String uriCurrent = "";

    /**
     * If the view has no host activity, the presenter, playback info and handler all stay null and
     * no save timer is started.
     */
    BusinessVideoPresenterImpl(Contract.VideoView view) {
        this.mView = view;
        VodPlayerActivity context = view.getVodPlayerActivity();
        if (context != null) {
            mPresenter = context.getPresenter();
            mPlaybackInfo = mPresenter.getPlaybackInfo();
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(watchRecordAction, 10 * 1000);
        }
    }

    @Override
    public boolean checkLock() {
        // Returns the lock flag of the video after the current one. With three videos and the
        // current one at index 1, index 2 is checked. If the current video is not found, the index
        // stays 0 and the first video is checked. If the current video is last, the result is
        // false.
        List<VideoVo> videoVoList = mPresenter.getPlaylist();
        if (videoVoList != null && !videoVoList.isEmpty()) {
            int indexOfPlayVideo = 0;
            for (int i = 0; i < videoVoList.size(); i++) {
                VideoVo videoVo = videoVoList.get(i);
                if (videoVo.getVideoId() == mPlaybackInfo.videoId) {
                    indexOfPlayVideo = i + 1;
                    break;
                }
            }
            if (indexOfPlayVideo < videoVoList.size()) {
                VideoVo nextVideo = videoVoList.get(indexOfPlayVideo);
                return nextVideo.isLock();
            }
        }
        return false;
    }

    @Override
    public boolean isPaid() {
        return mPresenter != null && mPresenter.isPaid();
    }

    @Override
    public boolean isAudition() {
        return mPresenter != null && mPresenter.isAudition();
    }

    @Override
    public Goods4SaleVo getGoods4SaleVo() {
        return mPresenter == null ? null : mPresenter.getGoods4SaleVo();
    }

    @Override
    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    @Override
    public void onWifiConnected() {
        // Network callbacks act only while the view, which must be a BusinessVideoFragment, is
        // resumed.
        if (((BusinessVideoFragment) mView).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        if (mMediaPlayer != null) {
            // Only a remote source in video model is restarted, so playback goes on over Wi-Fi
            // from the stored position.
            if (mPlaybackInfo != null && mPlaybackInfo.isVideoModel && StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                startPlayback();
            }
        }
    }

    @Override
    public void on4gConnected() {
        if (((BusinessVideoFragment) mView).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // A remote stream is stopped on mobile data and the user is asked whether to continue.
            // Local files keep playing.
            if (mPlaybackInfo != null && StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                stopPlayback();
                mView.show4gConnectedDialog();
            }
        }
    }

    @Override
    public void onDisConnected() {
        if (((BusinessVideoFragment) mView).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        if (mMediaPlayer != null) {
            if (mPlaybackInfo != null && StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                stopPlayback();
                mView.showRetryUI();
            }
        }
    }

    @Override
    public void checkNetWorkWhenPlay() {
        if (mPlaybackInfo != null) {
            // A remote or empty URI needs the network check first. Anything else is treated as a
            // local file and starts directly.
            if (StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri()) || TextUtils.isEmpty(mPlaybackInfo.getVideoUri())) {
                VodPlayerActivity context = mView.getVodPlayerActivity();
                if (context != null) {
                    context.checkNetwork(false, new OnNetworkOkListener() {
                        @Override
                        public void onPositiveClick() {
                            // Starts at once if the play info was already fetched. Otherwise it
                            // fetches the info first and shows a toast and does not start if that
                            // fetch fails.
                            if (mPlaybackInfo.currentVideoVo.getVideoInfoVo() != null) {
                                startPlayback();
                            } else {
                                mPresenter.getVideoInfo(mPlaybackInfo.videoId, (res, e) -> {
                                    if (e != null) {
                                        ToastAlone.shortToast("获取播放信息失败");
                                        return null;
                                    }
                                    mPlaybackInfo.currentVideoVo.setVideoInfoVo(res);
                                    startPlayback();
                                    return null;
                                });
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                }
            } else {
                // 播放本地视频
                startPlayback();
            }
        }
    }

    @Override
    public void preparePlayback() {
        // Clearing the advert flag here lets each newly prepared video show its end advert once.
        resetAdvertFlag();
        if (mPlaybackInfo != null && StringUtils.isNotBlank(mPlaybackInfo.getVideoUri())) {
            if (StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                // A remote video that already has a finished download on disk is played from that
                // file, decrypted first if needed.
                VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.NORMAL);
                if (download != null) {
                    String localPath = download.getPath();
                    if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                        maybeNeedDecrypt(localPath);
                        mPlaybackInfo.setLocalVideoPath(localPath);
                    }
                }
                buildParams();
                mView.onBeforeStartPlayer();
                checkNetWorkWhenPlay();
            } else {
                // 启动播放时,检查视频文件是否存在
                File file = new File(mPlaybackInfo.getVideoUri());
                // A local path whose file has been removed is reported to the view instead of
                // being played.
                if (!file.exists()) {
                    mView.downloadFileNotFound();
                } else {
                    maybeNeedDecrypt(mPlaybackInfo.getVideoUri());
                    buildParams();
                    mView.onBeforeStartPlayer();
                    checkNetWorkWhenPlay();
                }
            }
        }
    }

    private void buildParams() {
        if (this.mPlaybackInfo != null) {
            VideoRecord videoRecord = DBController.getInstance().queryVideoRecordById(mPlaybackInfo.videoId);
            VodPlayerActivity context = mView.getVodPlayerActivity();
            if (context == null) {
                return;
            }
            // A chosen outline point wins and is used once, then cleared. Otherwise the video
            // resumes five seconds before the last saved end. A record end of 42 gives 37 s, which
            // is 37000 ms. An end of 3 gives -2, which is clamped to 0.
            if (mPlaybackInfo.outLinePointVo != null) {
                mPlaybackInfo.position = mPlaybackInfo.outLinePointVo.getStartTime() * 1000;
                mPlaybackInfo.outLinePointVo = null;
            } else {
                int startPos;
                if (videoRecord == null) {
                    startPos = context.getWatchEnd();
                } else {
                    startPos = videoRecord.getEnd();
                }
                startPos = startPos - 5;
                if (startPos < 0) {
                    startPos = 0;
                }
                mPlaybackInfo.position = startPos * 1000;
            }
            // Progress is reset only when a stored record exists. Otherwise the previous counters
            // stay as they are.
            buildSyncParams(videoRecord);
        }
    }

    private void buildSyncParams(VideoRecord videoRecord) {
        if (videoRecord != null) {
            // Continuing from the record's end means the next saved record extends the earlier one
            // rather than starting at zero.
            startWatchPos = videoRecord.getEnd();
            beginWatchTime = System.currentTimeMillis();
            watchDuration = videoRecord.getDuration();
            endWatchPos = startWatchPos;
        }
    }

    @Override
    public void prepareForAudioModel() {
        if (mPlaybackInfo != null) {
            mPlaybackInfo.isVideoModel = false;
            mPlaybackInfo.setVideoModel2(false);
            // The current position is saved before stopping so the audio model can resume from the
            // same point.
            mPlaybackInfo.position = mMediaPlayer.getCurrentPosition();
        }
        stopPlayback();
        mView.toggleAudioModel();
    }

    @Override
    public void startPlayback() {
        if (mPlaybackInfo != null) {
            startPlayback(mPlaybackInfo.getVideoUri(), mPlaybackInfo.position, mPlaybackInfo.speed);
        }
    }

    /**
     * Remote paths are mapped through the CDN helper. The URI actually requested is kept in
     * uriCurrent for changeLine.
     */
    private void startPlayback(String path, long seekTo, float speed) {
        if (mMediaPlayer != null) {
            if (StringUtils.isHttpUrl(path)) {
                uriCurrent = CdnActiveUtils.getInstance().getSourceDomain(path);
            } else {
                uriCurrent = path;
            }
            PlayRequest request = new PlayRequest(uriCurrent, seekTo, speed);
            mMediaPlayer.setPlayRequest(request);
        }
    }

    @Override
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void fromAudioModel() {
        if (mPlaybackInfo != null) {
            if (StringUtils.isHttpUrl(mPlaybackInfo.getVideoUri())) {
                VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.NORMAL);
                if (download != null) {
                    String localPath = download.getPath();
                    if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                        maybeNeedDecrypt(localPath);
                        mPlaybackInfo.setLocalVideoPath(localPath);
                    }
                }
            } else {
                maybeNeedDecrypt(mPlaybackInfo.getVideoUri());
            }
            VideoRecord videoRecord = DBController.getInstance().queryVideoRecordById(mPlaybackInfo.videoId);
            if (videoRecord != null) {
                watchDuration = videoRecord.getDuration();
            }
            // PlaybackInfo.position is in milliseconds. For example, 125000 gives a start and end
            // of 125 s, so the watched range starts fresh at the resume point.
            startWatchPos = (int) mPlaybackInfo.position / 1000;
            beginWatchTime = System.currentTimeMillis();
            endWatchPos = (int) mPlaybackInfo.position / 1000;
            mView.onBeforeStartPlayer();
            startPlayback();
        }
    }

    private void maybeNeedDecrypt(String originalPath) {
        // Only files the helper detects as encrypted are decrypted. destroy calls
        // maybeMp4ShouldEncrypt on the video URI.
        if (VodUtils.isMp4Encrypt(originalPath)) {
            VodUtils.decrypt(originalPath);
        }
    }

    @Override
    public void changeLine() {
        if (mPlaybackInfo != null) {
            // The position is taken before anything else so the new line resumes where the failed
            // one stopped.
            mPlaybackInfo.position = mMediaPlayer.getCurrentPosition();
            if (TextUtils.isEmpty(uriCurrent)) {
                startPlayback();
            } else {
                // After a local source the failed address is taken from PlaybackInfo instead of
                // the local path. The failure is reported, the CDN is switched, and the play info
                // is fetched again. Playback restarts even if that fetch returns nothing.
                if (!StringUtils.isHttpUrl(uriCurrent)) {
                    uriCurrent = mPlaybackInfo.getVideoUri();
                }
                if (!TextUtils.isEmpty(uriCurrent)) {
                    // 上报播放和切换线路的错误地址
                    String error = "url:" + uriCurrent + "播放失败";
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_CDN_VOD_FLUTTER, error);
                }
                mPlaybackInfo.changCdn();
                uriCurrent = mPlaybackInfo.getVideoUri();
                mPresenter.getVideoInfo(mPlaybackInfo.videoId, (vo, e) -> {
                    if (vo != null) {
                        mPlaybackInfo.currentVideoVo.setVideoInfoVo(vo);
                    }
                    startPlayback(mPlaybackInfo.getVideoUri(), mPlaybackInfo.position, mPlaybackInfo.speed);
                    return null;
                });
            }
        }
    }

    // 为 http://m 开头的地址追加签名和过期时间参数
    private String getOtherUrl(String url) {
        if (url.contains("http://v3") || url.contains("http://m3")) {
            return url;
        }
        if (url.contains("http://m")) {
            String middleTemp = url.substring(url.indexOf("video.example") + 13);
            String tempTime = Long.toHexString(System.currentTimeMillis() / 1000 + 1800);
            String sigKey = "SIGN_SECRET_PLACEHOLDER" + middleTemp + tempTime;
            String sig = EncryptUtils.sigEncrypt(sigKey, null);
            String result = url + "?key=" + sig +
                    "&" + "expires=" + tempTime;
            return result;
        } else {
            return url;
        }
    }

    @Override
    public void lowDefinition() {
        if (mPlaybackInfo == null) {
            return;
        }
        // The low-quality URI is used only when it is an m3u8 stream. Otherwise the info is
        // fetched again and playback restarts with the default getVideoUri().
        String path = mPlaybackInfo.getVideoUri("low");
        if (!TextUtils.isEmpty(path) && path.lastIndexOf(".m3u8") != -1) {
            startPlayback(path, mPlaybackInfo.position, mPlaybackInfo.speed);
        } else {
            mPresenter.getVideoInfo(mPlaybackInfo.videoId, (vo, e) -> {
                if (vo != null) {
                    mPlaybackInfo.currentVideoVo.setVideoInfoVo(vo);
                }
                startPlayback(mPlaybackInfo.getVideoUri(), mPlaybackInfo.position, mPlaybackInfo.speed);
                return null;
            });
        }
    }

    @Override
    public void highDefinition() {
        if (mPlaybackInfo == null) {
            return;
        }
        // Like lowDefinition, but it asks for the default URI. A non-m3u8 result leads to a fresh
        // info fetch before restarting.
        String path = mPlaybackInfo.getVideoUri();
        if (!TextUtils.isEmpty(path) && path.lastIndexOf(".m3u8") != -1) {
            startPlayback(path, mPlaybackInfo.position, mPlaybackInfo.speed);
        } else {
            mPresenter.getVideoInfo(mPlaybackInfo.videoId, (vo, e) -> {
                if (vo != null) {
                    mPlaybackInfo.currentVideoVo.setVideoInfoVo(vo);
                }
                startPlayback(mPlaybackInfo.getVideoUri(), mPlaybackInfo.position, mPlaybackInfo.speed);
                return null;
            });
        }
    }

    private void resetAdvertFlag() {
        advertised = false;
        mView.resetBottomAdvertFlag();
    }

    @Override
    public void checkAdvert(int currentPos, int total) {
        // Applies only to videos longer than 330000 ms, once the position passes five minutes. The
        // pop-up advert fires once, inside the last 30 s. With a total of 600000, that is after
        // 570000. The bottom advert is updated on every call that passes the outer check.
        if (currentPos > FIVE_MINUTES && total > FIVE_MINUTES + 30 * 1000) {
            if (currentPos > total - 30 * 1000 && !advertised) {
                advertised = true;
                AdVo adVo = getAdVo();
                if (adVo != null) {
                    try {
                        // The advert is skipped once its stored close count goes above 3. Parse
                        // errors of the JSON param are caught and only printed.
                        adVo.generateId();
                        AdVo temp = DBController.getInstance().queryAdVoById(adVo.getId());
                        if (temp == null || temp.getCloseTimes() <= 3) {
                            AdParamEntity paramEntity = new Gson().fromJson(adVo.getParam(), AdParamEntity.class);
                            String imageUrl = paramEntity.getContent();
                            if (!TextUtils.isEmpty(imageUrl)) {
                                mView.showAdvert(imageUrl);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mView.showBottomAdvert(currentPos, total);
        }
    }

    private AdVo getAdVo() {
        return mPresenter == null ? null : mPresenter.getAdVo();
    }

    @Override
    public void checkAudioDownload() {
        // An audio file that is already downloaded switches straight to the audio model. Otherwise
        // the user is asked about playing audio online.
        VideoDownload download = DBController.getInstance().queryRecordDownloaded(mPlaybackInfo.downloadId, DownloadType.AUDIO);
        if (download != null) {
            String audioPath = download.getPath();
            if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
                mPlaybackInfo.setLocalAudioPath(audioPath);
                prepareForAudioModel();
                return;
            }
        }
        mView.showPlayAudioOnlineDialog();
    }

    @Override
    public void onPlaybackClick() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.play();
            }
        }
    }

    @Override
    public void watchDurationIncrease(int position) {
        // Called by the player, with each call counting as one unit of watch time. The millisecond
        // position becomes the end point in seconds.
        this.watchDuration++;
        this.endWatchPos = position / 1000;
    }

    private void saveWatchRecord(VideoRecord videoRecord) {
        if (videoRecord != null) {
            DBController dbController = DBController.getInstance();
            dbController.saveVideoRecord(videoRecord);
            VideoDownload videoDownload = dbController.queryRecordDownloadByVid(videoRecord.getVideoId());
            if (videoDownload != null) {
                // Record ends are in seconds, and download progress is stored in milliseconds. The
                // download row is written only when the value changed.
                long progress = videoRecord.getEnd() * 1000;
                if (videoDownload.getProgress() != progress) {
                    videoDownload.setProgress(progress);
                    dbController.newOrUpdateRecord(videoDownload);
                }
            }
        }
    }

    @Override
    public void destroy() {
        if (mHandler != null) {
            // Removing the pending timer and setting isDestroy keep the save action from running
            // or rescheduling after teardown.
            mHandler.removeCallbacks(watchRecordAction);
        }
        if (mPlaybackInfo != null) {
            // The video file is passed back to the encryption helper, the counterpart of the
            // decryption done before playback.
            VodUtils.maybeMp4ShouldEncrypt(mPlaybackInfo.getVideoUri());
        }
        isDestroy = true;
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }
}
