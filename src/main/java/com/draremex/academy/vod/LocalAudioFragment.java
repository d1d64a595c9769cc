/*
 * Plays a single local audio file with play and pause, 15-second skips, a seek bar and a cycling
 * speed control. newInstance packs the path and title into the arguments; onViewCreated reads
 * them, wires the seek bar, creates a VideoPlayer and registers mMediaEventListener before
 * openMediaSource issues the play request. Player callbacks go through the listener to the handle
 * methods, which update the time labels, seek bar and play icon. A file that VodUtils reports as
 * encrypted is decrypted before playing, and onDestroy stops and releases the player before
 * passing the path to VodUtils.maybeMp3ShouldEncrypt.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.VodUtils;

import unnamed.PlayRequest;
import unnamed.ReportEntry;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

/**
 * 文件描述：本地音频播放
 */

public class LocalAudioFragment extends AbstractPlayerFragment {

    /**
     * Created in onViewCreated and released in onDestroy; the click and seek handlers check it for
     * null first.
     */
    private VideoPlayer mMediaPlayer;
    /**
     * The context from onAttach, cast to Activity; the back button finishes it.
     */
    private Activity mActivity;
    private String mPath;
    /**
     * Index into mSpeeds, starting at 0 (1.0x); each speed tap advances it and wraps around.
     */
    private int mSpeedIndex;
    private float[]  mSpeeds = new float[]{1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * 15 000, in the same units the player uses for getCurrentPosition and seekTo.
     */
    private static final int FIFTEEN_SECONDS = 15 * 1000;

    @BindView(2131429739)
    TextView mTitle;
    @BindView(2131430164)
    TextView  mSpeedText;
    @BindView(2131428183)
    ImageView mPlayIcon;
    @BindView(2131430206)
    TextView  mProgress;
    @BindView(2131429144)
    SeekBar   mSeekBar;
    @BindView(2131429959)
    TextView  mDuration;


    /**
     * The argument keys LOCAL_PATH and LOCAL_FILE_NAME match the intent extras that
     * LocalPlayerActivity reads and forwards here.
     */
    public static LocalAudioFragment newInstance(String videoPath, String videoName) {

        Bundle args = new Bundle();

        args.putString("LOCAL_PATH", videoPath);
        args.putString("LOCAL_FILE_NAME", videoName);

        LocalAudioFragment fragment = new LocalAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_audio;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        mPath = bundle.getString("LOCAL_PATH");
        String fileName = bundle.getString("LOCAL_FILE_NAME");

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking only when the drag ends sends one seekTo per gesture rather than one per
            // progress step; progress is already in player position units because the seek bar max
            // is set to the duration.
            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                int current = seekBar.getProgress();
                if(null != mMediaPlayer){
                    mMediaPlayer.seekTo(current);
                }
            }
        });

        mTitle.setText(fileName);

        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(getContext());
        // Pairs the player with a DefaultErrorReporter under a fixed package string.
        mMediaPlayer.setDataSource(new ReportEntry("com.draremex.haixueacademy.core", new DefaultErrorReporter()));
        mMediaPlayer.addPlayerListener(mMediaEventListener);

        openMediaSource();
    }

    private void openMediaSource() {

        // Decryption runs on the same path before the play request is built; onDestroy later calls
        // maybeMp3ShouldEncrypt on that path.
        if(VodUtils.isMp3Encrypt(mPath)){
            VodUtils.decrypt(mPath);
        }

        // The request carries the path and the speed currently selected in mSpeeds.
        mMediaPlayer.setPlayRequest(new PlayRequest(mPath, 0, mSpeeds[mSpeedIndex]));
    }

    /**
     * Forwards each player callback to a handle method; buffering, video size and net-worse events
     * are ignored.
     */
    protected VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {

        @Override
        public void onReady(int currentPosition, int duration) {
            handleReady(currentPosition, duration);
        }

        @Override
        public void onPlay() {
            handlePlay();
        }

        @Override
        public void onPause() {
            handlePause();
        }

        @Override
        public void onPositionChanged(int position, int buffered, int duration) {
            handlePositionChanged(position, duration);
        }

        @Override
        public void onError(Exception e) {
            handleError();
        }

        @Override
        public void onComplete() {
            handleComplete();
        }

        @Override
        public void onBuffering() {

        }

        @Override
        public void onVideoSize(int width, int height) {

        }

        @Override
        public void onNetWorse() {

        }
    };

    /**
     * Setting the seek bar max to the duration makes one seek bar step equal one player position
     * unit.
     */
    private void handleReady(int currentPosition, int duration) {
        mDuration.setText(TimeUtils.getTime1(duration));
        mSeekBar.setMax(duration);

        mProgress.setText(TimeUtils.getTime1(currentPosition));
        mSeekBar.setProgress(currentPosition);
    }

    private void handlePlay() {
        mPlayIcon.setImageResource(R.drawable.ic_local_play);
    }

    private void handlePause() {
        mPlayIcon.setImageResource(R.drawable.ic_local_pause);
    }


    /**
     * The max is reset on every tick as well, so a duration that changes after onReady is still
     * tracked.
     */
    private void handlePositionChanged(int currentPosition, int duration) {

        mProgress.setText(TimeUtils.getTime1(currentPosition));
        mSeekBar.setProgress(currentPosition);

        mDuration.setText(TimeUtils.getTime1(duration));
        mSeekBar.setMax(duration);
    }

    /**
     * An error shows a toast and the same icon as pause and complete.
     */
    private void handleError() {
        mPlayIcon.setImageResource(R.drawable.ic_local_pause);
        ToastAlone.shortToast("播放出错");
    }

    private void handleComplete() {
        mPlayIcon.setImageResource(R.drawable.ic_local_pause);
    }

    @OnClick(2131428042)
    public void iv_audio_back(View view) {
        mActivity.finish();
    }

    @OnClick(2131429738)
    public void tv_audio_retreat(View view) {
        if(null != mMediaPlayer){
            // Example: at 40 000 retreat seeks to 25 000 and forward seeks to 55 000.
            mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() - FIFTEEN_SECONDS);
        }
    }

    @OnClick(2131429737)
    public void tv_audio_forward(View view) {
        if(null != mMediaPlayer){
            mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition() + FIFTEEN_SECONDS);
        }
    }

    @OnClick(2131430164)
    public void ll_speed(View view) {
        // Cycles 1.0, 1.25, 1.5, 1.75, 2.0: from index 4 (2.0x) the next tap gives 5 % 5 = 0,
        // labelled "1.0X".
        mSpeedIndex += 1;
        mSpeedIndex %= mSpeeds.length;

        String speedText = mSpeeds[mSpeedIndex] + "X";
        mSpeedText.setText(speedText);

        if(null != mMediaPlayer){
            mMediaPlayer.setSpeed(mSpeeds[mSpeedIndex]);
        }
    }

    @OnClick(2131428183)
    public void iv_audio_play(View view) {
        // Toggles on the player's own isPlaying state; the icon changes afterwards through onPlay
        // or onPause.
        if(null != mMediaPlayer){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.play();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop comes before release, and the path goes to maybeMp3ShouldEncrypt only after the
        // player is released.
        mMediaPlayer.stop();
        mMediaPlayer.release();

        VodUtils.maybeMp3ShouldEncrypt(mPath);
    }
}
