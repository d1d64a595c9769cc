/*
 * Plays a list of video URLs, passed in the launching intent, one after another in a full-screen
 * window that keeps the screen on. onCreate reads the list, sizes the video view and wires up the
 * receiver group, the assist event handler and the player event listener. The data source is set
 * and started from onResume, right away on WiFi or after a confirmation dialog on another network,
 * and the hasStart flag limits this to one start. onPlayerEvent moves through the list and marks
 * the completion cover after the last item.
 */
package com.draremex.academy.discover;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.discover.player.ReceiverGroupManager;
import com.draremex.academy.discover.player.cover.BaseCompleteCover;
import com.draremex.academy.discover.player.cover.BaseErrorCover;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ProcessUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.CommonDialog;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.record.PlayRecordManager;

public class VideoPlayerActivity extends BaseAppActivity implements OnPlayerEventListener {

    private ReceiverGroup mReceiverGroup;
    @BindView(2131427443)
    public BaseVideoView mVideoView;
    private String TAG = "VideoDetailActivity";
    private long starPlayMill;
    private CommonDialog mCommonDialog;

    /**
     * When run, shows a long toast reporting a small network problem.
     */
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            ToastAlone.longToast("网络有点小问题");

        }
    };
    private Handler mHandler = new Handler();

    private boolean isLandscape;// 标记横竖屏
    public static final String ITEM_BEAN = "ITEM_BEAN";
    private String mPlayUrl = "";//url
    /**
     * Replaced in onCreate by the intent's list; mCurrentPlayPos indexes into it, starting at 0
     * and only moving forward.
     */
    private List<String> mPlayList = new ArrayList<>();
    private String URL_LIST = "URL_LIST";
    private int mCurrentPlayPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);

        // Returning right after finish() when the extra is missing or empty keeps get(0) from
        // throwing on an empty list.
        mPlayList = getIntent().getStringArrayListExtra(URL_LIST);

        if (mPlayList == null || mPlayList.isEmpty()) {
            finish();
            return;
        }

        mPlayUrl = mPlayList.get(mCurrentPlayPos);
        //是否直接播放，不需要再弹框提示用户
        BaseErrorCover.setIsShowNotWififDialog(false);
        // Sets the portrait size before playback starts; mVideoView must already be bound here,
        // because its layout params are read.
        updateVideo(false);

        mReceiverGroup = ReceiverGroupManager.get().getBasePlayerReceiverGroup(this, getSupportFragmentManager());
        mReceiverGroup.getGroupValues().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValues().putBoolean("complete_show", false);
        mReceiverGroup.getGroupValues().putBoolean("error_show", false);

        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setEventHandler(onVideoViewEventHandler);

        mVideoView.setOnPlayerEventListener(this);
    }

    /**
     * 初始化并播放
     */
    private void initPlay() {
        // hasStart turns later calls from onResume or the dialog's positive button into no-ops, so
        // the trimmed URL is set and started only once.
        if (!hasStart) {
            DataSource dataSource = new DataSource(mPlayUrl.trim());
            mVideoView.setDataSource(dataSource);
            mVideoView.start();
            hasStart = true;
        }
    }

    private boolean hasStart;

    /**
     * 更新视频窗口状态
     *
     * @param fullScreen 是否全屏
     */
    private void updateVideo(boolean fullScreen) {
        //更新图像显示
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();

        if (fullScreen) {
            //设置视频全屏显示
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Portrait only sets the width to the screen width and keeps the layout's height,
            // while full screen fills the parent in both directions.
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            layoutParams.setMargins(0, 0, 0, 0);
        }

        mVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        //全屏返回按钮
        if (isLandscape) {
            // In landscape, a back press only forces portrait and is consumed, so leaving takes a
            // second press.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // If the network dialog is showing, the activity is finished and the default back handling
        // still runs afterward.
        if (mCommonDialog != null && mCommonDialog.isVisible()) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //进入全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        mReceiverGroup.getGroupValues().putBoolean("isLandscape", isLandscape);
    }

    /**
     * Set by assist event -66001; while it is true, onResume leaves a paused video paused.
     */
    private boolean userPause;// 用户暂停(全屏切换至竖全屏状态为暂停状态)

    @Override
    public void onPause() {
        super.onPause();
        // State 6 skips both pause and stop; otherwise a video in playback state is paused so it
        // can resume later, and a video in any other state is stopped.
        if (mVideoView.getState() == 6) {
            return;
        }

        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here on state 6 also skips the network check below, so this call neither
        // starts playback nor shows the dialog.
        if (mVideoView.getState() == 6) {
            return;
        }

        // Mirrors onPause: a paused video resumes unless userPause is set, and a stopped one is
        // replayed from position 0.
        if (mVideoView.isInPlaybackState()) {
            if (!userPause) {//用户暂停  未在暂停界面点击返回 则需要继续播放
                mVideoView.resume();
            }
        } else {
            mVideoView.rePlay(0);
        }

        // Without a network nothing starts. On WiFi, initPlay runs on every resume but starts only
        // once. On another network, the dialog appears only while playback has not yet started.
        if (NetWorkUtils.isNetworkConnected(VideoPlayerActivity.this)) {
            if (NetWorkUtils.isInWifi(VideoPlayerActivity.this)) {
                initPlay();
            } else if (!hasStart) {
                mCommonDialog = CommonDialog.create().setMessage("您正在使用非 WiFi 网络观看是否继续？")
                        .setOnBtnClickListener(new OnBtnClickListener() {

                            @Override
                            public void onNegativeClick() {
                                finish();
                            }

                            @Override
                            public void onPositiveClick() {
                                // Accepting sets to true the static flag that onCreate set to
                                // false, then starts playback.
                                BaseErrorCover.setIsShowNotWififDialog(true);
                                initPlay();
                            }
                        });
                mCommonDialog.show(getSupportFragmentManager());
            }
        }
    }

    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(baseVideoView, eventCode, bundle);
            // Runs after the default handling: -66001 marks a user pause, -104 toggles between
            // portrait and landscape, and -100 drops the orientation lock in landscape or closes
            // the activity in portrait.
            switch (eventCode) {
                //调用者播放器暂停
                case -66001:
                    userPause = true;
                    break;
                case -104:
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -100:
                    //判断是否是全屏模式
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    } else {
                        finish();
                    }
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle bundle) {
            // Retry requests reach the default handler only while this activity is on top.
            if (ProcessUtils.isTopActivity(VideoPlayerActivity.this)) {
                super.requestRetry(baseVideoView, bundle);
            }
        }
    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:
                // On event -99016 the next URL is loaded while one remains. For a list of 3,
                // positions 0 and 1 advance to 1 and 2; at position 2 the check 2 < 2 fails, so
                // the completion cover is set instead.
                if (mCurrentPlayPos < mPlayList.size() - 1) {
                    PlayRecordManager.reportPlayFinished();
                    mCurrentPlayPos++;
                    mPlayUrl = mPlayList.get(mCurrentPlayPos);
                    mVideoView.setDataSource(new DataSource(mPlayUrl.trim()));
                    mVideoView.start();
                } else {
                    BaseCompleteCover baseCompleteCover = (BaseCompleteCover) mReceiverGroup.getReceiver("complete_cover");
                    baseCompleteCover.setPlayCompleteState(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the video view's playback once the activity's own teardown has run.
        mVideoView.stopPlayback();
    }
}
