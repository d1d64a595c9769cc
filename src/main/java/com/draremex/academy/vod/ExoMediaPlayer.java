/*
 * Adapts an ExoPlayer SimpleExoPlayer to the MediaPlayerWrapper contract, turning its playback
 * states into MediaEventListener callbacks and its own integer state codes. setMediaSource stores
 * the url, start position and speed, and openMediaSource then builds an HLS or extractor source,
 * prepares it, seeks, applies the speed and starts playing. A main-thread Handler runs two loops:
 * a once-a-second progress report while playing, and a once-a-second buffering check. That check
 * stops playback and calls the network listener when buffering lasts too long on a connected
 * network. When an http source falls back to idle after buffering without reaching ready, the
 * source is reopened up to 30 times, and player errors are sent to ErrorReport.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Format;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import io.reactivex.schedulers.Schedulers;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class ExoMediaPlayer extends MediaPlayerWrapper {


    /**
     * Internal state code read by isPlayerRunning and the idle retry check. It is 7 at start and
     * on idle, 0 on a new source, 1 while buffering, 2 playing, 3 paused, 4 after stop, 5 on end
     * and 6 on error.
     */
    private int mPlayerState = 7;

    private IMediaPlayer.MediaEventListener mMediaEventListener;
    private IMediaPlayer.NetWorkConditionListener mNetWorkConditionListener;
    private MediaSource mMediaSource;
    private SimpleExoPlayer mExoPlayer;
    private String mUri;

    private float mSpeed;
    /**
     * Fallback duration in ms, used by getDuration while ExoPlayer reports a negative one; it is
     * filled from file metadata for non-http sources and otherwise left at 0.
     */
    private long mDuration;
    /**
     * Start position for openMediaSource and the last reported position; it is also returned when
     * no player exists.
     */
    private long mPosition;

    /**
     * Set to 2 when buffering begins and back to -1 on ready or end, so an idle event that finds 2
     * here means buffering never reached ready.
     */
    private int mTargetState = -1;

    /**
     * Count of reopen attempts for the current source, reset by setMediaSource; retries stop once
     * it reaches 30.
     */
    private int mRetry;
    /**
     * Buffering time counted by inspectNetDelay in 1000 ms steps; it is reset on ready, on end,
     * after a delay stop and by setMediaSource.
     */
    private int mDelayMillis;

    private Handler mHandler;

    private SurfaceHolder mSurfaceHolder;

    public ExoMediaPlayer(Context context) {
        super(context);
        // Bound to the main looper, so the progress and buffering runnables run on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive track selection uses the bandwidth meter's estimate to choose among video
        // tracks.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
        mExoPlayer.addListener(mEventListener);
        // The video listener only logs decoder, frame and size events and changes no state.
        mExoPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoEnabled(DecoderCounters counters) {
                Ln.e("onVideoEnabled");
            }

            @Override
            public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                Ln.e("onVideoDecoderInitialized decoderName = " + decoderName);
            }

            @Override
            public void onVideoInputFormatChanged(Format format) {
                Ln.e("onVideoInputFormatChanged");
            }

            @Override
            public void onDroppedFrames(int count, long elapsedMs) {
                Ln.e("onDroppedFrames count = " + count + " elapsedMs = " + elapsedMs);
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                Ln.e("onVideoSizeChanged width = " + width + " height = " + height);
            }

            @Override
            public void onRenderedFirstFrame(Surface surface) {
                Ln.e("onRenderedFirstFrame");
            }

            @Override
            public void onVideoDisabled(DecoderCounters counters) {
                Ln.e("onVideoDisabled");
            }
        });
    }

    @Override
    public void setMediaSource(String url, long position, float speed) {
        // An empty or null url is reported to the event listener as an error and leaves the
        // current source untouched.
        if (TextUtils.isEmpty(url)) {
            if (mMediaEventListener != null) mMediaEventListener.onError(new Exception("uri can't be null"));
        } else {

            // Resets the retry and buffering counters, so a new source starts with a full budget
            // of 30 retries and a fresh 10 s buffering window.
            mPlayerState = 0;
            mRetry = 0;
            mDelayMillis = 0;//累计时间

            this.mUri = url;
            this.mSpeed = speed;
            this.mPosition = position;
            this.mDuration = 0L;

            openMediaSource();
        }
    }

    private void retry() {
        // Does nothing after stop, because stop clears mUri. The count is raised after reopening,
        // so the log shows 0 for the first attempt.
        if (!TextUtils.isEmpty(mUri)) {
            Ln.e("alvin 第" + mRetry + "次重试");
            openMediaSource();
            mRetry++;
        }
    }

    private void openMediaSource() {
        // For non-http sources the duration is read from file metadata first. A missing value
        // makes Long.valueOf throw, which is caught and leaves mDuration as it was, and the
        // retriever is released even when reading fails.
        if (!StringUtils.isHttpUrl(mUri)) {// 本地视频先读取时长
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(mUri);
                    mDuration = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    mediaMetadataRetriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mMediaSource = createMediaSource();
        if (mExoPlayer != null) {
            mExoPlayer.prepare(mMediaSource);
            // A position of 0 skips the seek and playback starts from the beginning.
            if (mPosition > 0) mExoPlayer.seekTo(mPosition);
            setSpeed(mSpeed);
            mExoPlayer.setPlayWhenReady(true);
            // Removing the queued tick before starting a new one keeps a single progress loop when
            // retry reopens the source.
            mHandler.removeCallbacks(updateProgressAction);
            updateProgress();
        }
    }

    private MediaSource createMediaSource() {
        String userAgent = Util.getUserAgent(mContext, "com.draremex.app.android.DraremexAcademy.h4");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);
        MediaSource mediaSource;
        if (isHls()) {
            Ln.e("createMediaSource isHls");
            mediaSource = new HlsMediaSource(Uri.parse(mUri), dataSourceFactory, null, null);
        } else {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSource = new ExtractorMediaSource(Uri.parse(mUri), dataSourceFactory, extractorsFactory, null, null);
        }
        return mediaSource;
    }

    /**
     * Matching ignores case. "a/b.M3U8" and "a/b.m3u8?key=1" are HLS, but "a/b.m3u8?token=1" goes
     * to the extractor source because it neither ends with .m3u8 nor contains .m3u8?key=.
     */
    private boolean isHls() {
        return mUri != null && (
                mUri.toLowerCase().endsWith(".m3u8") ||
                        mUri.toLowerCase().contains(".m3u8?key="));
    }

    private void clearSurfaceWhenComplete() {
        Ln.e("clearSurfaceWhenComplete");

        // Acts only once setSurface has stored a holder; the same holder is handed back to the
        // player after its pixel format is switched.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setFormat( PixelFormat.TRANSPARENT);
            mSurfaceHolder.setFormat( PixelFormat.OPAQUE);
            mExoPlayer.setVideoSurfaceHolder(mSurfaceHolder);

        }
    }

    @Override
    public void play() {
        Ln.e("play");
        if (mExoPlayer != null) mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        Ln.e("pause");
        if (mExoPlayer != null) mExoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long position) {
        // Positions outside [0, duration) are ignored, so with an unknown length and mDuration of
        // 0 every seek is dropped.
        if (mExoPlayer != null && position >= 0 && position < getDuration()) {
            mPosition = position;
            mExoPlayer.seekTo(position);
        }
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports a negative duration until it knows the length, and the cached value is
        // returned in that case.
        if (mExoPlayer == null) return mDuration;
        long duration = mExoPlayer.getDuration();
        if (duration < 0) return mDuration;
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (mExoPlayer == null) return mPosition;
        return mExoPlayer.getCurrentPosition();
    }

    @Override
    public void setSpeed(float speed) {
        if (mExoPlayer != null) {
            // The speed is cached only when a player exists; pitch stays at 1.0.
            mSpeed = speed;
            PlaybackParameters playbackParam = new PlaybackParameters(speed, 1.0f);
            mExoPlayer.setPlaybackParameters(playbackParam);
        }
    }

    /** Sets the output volume, 0 (silent) to 1 (full). */
    public void setVolume(float volume) {
        if (mExoPlayer != null) mExoPlayer.setVolume(volume);
    }

    @Override
    public float getSpeed() {
        if (mExoPlayer == null) return mSpeed;
        return mExoPlayer.getPlaybackParameters().speed;
    }

    @Override
    public boolean isPlaying() {
        // State 3 is READY, so a player that wants to play but is still buffering does not count
        // as playing, and updateProgress skips its report then.
        return mExoPlayer != null && mExoPlayer.getPlayWhenReady() && mExoPlayer.getPlaybackState() == 3;
    }

    @Override
    public void stop() {
        try {
            Ln.e("stop");
            mPlayerState = 4;
            // Passing null removes every queued runnable, which ends both the progress loop and
            // the buffering check.
            mHandler.removeCallbacksAndMessages(null);
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(false);
                mExoPlayer.stop();
                if (mMediaSource != null) {
                    try {
                        mMediaSource.releaseSource();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The source reference is cleared even if releasing it fails.
                        mMediaSource = null;
                    }
                }
            }
            // Clearing the url blocks retry() and the idle retry condition, so a stop is not
            // followed by a reopen.
            mUri = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlayerRunning() {
        // Returns true for every state code except 7, including stopped (4) and error (6).
        return mExoPlayer != null && mPlayerState != 7;
    }

    @Override
    public void release() {
        Ln.e("release");
        super.release();
        if (mExoPlayer != null) {
            mExoPlayer.removeListener(mEventListener);
            mExoPlayer.releaseRenderers();
            mExoPlayer.release();
        }
        // Ends both handler loops so no queued runnable reaches the released player.
        mHandler.removeCallbacksAndMessages(null);
        mNetWorkConditionListener = null;
    }

    @Override
    public void setMediaEventListener(IMediaPlayer.MediaEventListener eventListener) {
        this.mMediaEventListener = eventListener;
    }

    @Override
    public void setNetWorkConditionListener(IMediaPlayer.NetWorkConditionListener listener) {
        this.mNetWorkConditionListener = listener;
    }

    @Override
    public void setSurface(SurfaceView sv) {
        Ln.e("setSurface");

        SurfaceHolder holder = sv.getHolder();
        // The callback keeps the player attached while the surface is created or resized and
        // detaches it when the surface is destroyed.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mExoPlayer != null)
                    mExoPlayer.setVideoSurfaceHolder(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mExoPlayer != null)
                    mExoPlayer.setVideoSurfaceHolder(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mExoPlayer != null)
                    mExoPlayer.clearVideoSurfaceHolder(holder);
            }
        });

        // Also attaches at once, for a surface that already existed before the callback was added.
        if (mExoPlayer != null) mExoPlayer.setVideoSurfaceHolder(holder);

        // Kept for clearSurfaceWhenComplete.
        mSurfaceHolder = holder;
    }

    @Override
    public void clearSurface(SurfaceView sv) {
        Ln.e("clearSurface");
        if (mExoPlayer != null) mExoPlayer.clearVideoSurfaceHolder(sv.getHolder());
    }

    private final Runnable updateProgressAction = new Runnable() {

        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable inspectDelayAction = new Runnable() {

        @Override
        public void run() {
            inspectNetDelay();
        }
    };

    /**
     * Maps ExoPlayer playback states (1 idle, 2 buffering, 3 ready, 4 ended) to state codes and
     * listener calls; a state change does nothing unless a media event listener is set.
     */
    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (mMediaEventListener != null) {
                switch (playbackState) {
                    case 1:
                        Ln.e("alvin onPlayerStateChanged playbackState Player.STATE_IDLE");
                        // Reopens only an http source on a connected network, under 30 attempts,
                        // not after an error or stop, and only when buffering began without
                        // reaching ready (mTargetState 2). mTargetState is then reset, so one idle
                        // event causes at most one retry.
                        if (!TextUtils.isEmpty(mUri) && StringUtils.isHttpUrl(mUri) && NetWorkUtils.isNetworkConnected(mContext) && mRetry < 30 && mPlayerState != 6 &&
                                mPlayerState != 4 && mTargetState == 2) {
                            Ln.e("alvin 播放器加载异常时重试");
                            retry();
                            mTargetState = -1;
                        }
                        // The state becomes 7 whether or not a retry was started.
                        mPlayerState = 7;
                        break;
                    case 2:
                        Ln.e("alvin onPlayerStateChanged playbackState Player.STATE_BUFFERING");
                        mTargetState = 2;
                        mPlayerState = 1;
                        if (StringUtils.isHttpUrl(mUri)) mMediaEventListener.onBuffering();
                        // Cancelling the queued check before calling inspectNetDelay directly
                        // keeps a single check chain. The counter is not reset here, so buffering
                        // time adds up across rebufferings until ready is reached.
                        mHandler.removeCallbacks(inspectDelayAction);
                        inspectNetDelay();
                        break;
                    case 3:
                        Ln.e("alvin onPlayerStateChanged playbackState Player.STATE_READY");
                        mDelayMillis = 0;
                        mTargetState = -1;
                        mHandler.removeCallbacks(inspectDelayAction);
                        // Position and duration are milliseconds cast to int.
                        mMediaEventListener.onReady((int) getCurrentPosition(), (int) getDuration());
                        if (playWhenReady) {
                            mPlayerState = 2;
                            changeAudioFocus(true);
                            mMediaEventListener.onPlay();
                        } else {
                            mPlayerState = 3;
                            changeAudioFocus(false);
                            mMediaEventListener.onPause();
                        }
                        break;
                    case 4:
                        Ln.e("alvin onPlayerStateChanged playbackState Player.STATE_ENDED");
                        mPlayerState = 5;
                        mDelayMillis = 0;
                        mTargetState = -1;
                        // stop() overwrites the state with 4, cancels handler work and clears
                        // mUri, so an idle event that may follow starts no retry.
                        stop();
                        changeAudioFocus(false);
                        clearSurfaceWhenComplete();
                        mMediaEventListener.onComplete();
                        break;
                }
            }
        }

        public void onRepeatModeChanged(int repeatMode) {

        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Ln.e("onPlayerError : " + error.getMessage());
            // State 6 blocks the idle retry until setMediaSource sets the state to 0.
            mPlayerState = 6;
            if (mMediaEventListener != null) {
                mMediaEventListener.onError(error);
            }
            Throwable t = error.getCause();
            StringWriter sw = null;
            PrintWriter pw = null;
            String errorInfo = null;
            // Only the cause's stack trace is reported. With no cause, errorInfo stays null and
            // the report text ends in "null".
            if (t != null) {
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                errorInfo = sw.toString();
                if (pw != null) pw.close();
            }
            reportError(3, "播放 uri : " + mUri + " 错误信息 : " + errorInfo);
            // Type 0 is ExoPlaybackException.TYPE_SOURCE; for source errors the resolved IP of the
            // url is reported as well.
            if (error.type == 0) reportError(9, null);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    /**
     * 更新播放进度
     */
    private void updateProgress() {
        // Reports only while playing with a listener set, but always reposts itself, so the loop
        // runs once a second until stop or release removes it.
        if (isPlaying() && mMediaEventListener != null) {
            mPosition = getCurrentPosition();
            mMediaEventListener.onPositionChanged((int) mPosition, (int) getDuration());
        }
        mHandler.postDelayed(updateProgressAction, 1000);
    }

    /**
     * 检查网络延迟
     */
    private void inspectNetDelay() {
        // Counts only while the player is still buffering; once it leaves state 2 the chain ends
        // because nothing is reposted.
        if (mExoPlayer != null && mExoPlayer.getPlaybackState() == 2) {
            mDelayMillis += 1000;
            // Each call adds 1000 ms, the first one as soon as buffering starts. On a connected
            // network the 11th call, about 10 s later, reaches 11000 and stops playback. While
            // offline the count still grows and polling continues, so a connection regained after
            // 10 s stops playback at the next check.
            if (!NetWorkUtils.isNetworkConnected(mContext) || mDelayMillis <= 10 * 1000) {
                mHandler.postDelayed(inspectDelayAction, 1000);
            } else {
                stop();
                mHandler.removeCallbacks(inspectDelayAction);
                // The counter is reset so the next buffering period starts from zero.
                mDelayMillis = 0;

                if (mNetWorkConditionListener != null) mNetWorkConditionListener.onDelay();
            }
        }
    }

    /**
     * 错误上报
     */
    private void reportError(final int type, final String errorInfo) {
        // Exceptions are caught so reporting never throws into the player callback.
        try {
            switch (type) {
                case 3:
                    // Type 3 is sent on the calling thread.
                    ErrorReport.getInstance().errorReport(type, errorInfo);
                    break;
                case 9:
                    // Type 9 resolves the url's IP on the RxJava io scheduler and reports nothing
                    // when no IP comes back; any other type is ignored.
                    Observable.create(new ObservableOnSubscribe<Void>() {
                        @Override
                        public void subscribe(ObservableEmitter<Void> e) {
                            String ip = NetWorkUtils.getIPAddress(mUri);
                            if (!TextUtils.isEmpty(ip)) {
                                ErrorReport.getInstance().errorReport(type, "播放异常 uri : " + mUri + "ip : " + ip);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
