/*
 * Hosts on-demand lesson playback: a video fragment and an audio fragment take turns in the media
 * area above a playlist fragment, and the current video can be cast to a UPnP/DLNA renderer.
 * onCreate hands the launch intent to the presenter and, unless a download or cached video info is
 * already present, fetches video info first. loadAnotherView then creates or restores the three
 * fragments, registers the screen receiver and starts the UPnP service, and most later methods
 * assume that setup has run. The presenter's PlaybackInfo is the shared state, and its
 * isVideoModel flag decides which fragment is shown, started, switched or stopped. Casting runs
 * from dlnaSearch through device selection to dlnaPlay, and renderer events then come back through
 * DlnaHandler, which sets mIsShareDlna for the back and close paths to check.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.ar.beans.ArListVo;
import com.draremex.academy.ar.view.ARManager;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.DownloadWatchRecordEvent;
import com.draremex.academy.event.NpsVodEvent;
import com.draremex.academy.event.WorkRoomVideoEvent;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.VideoDownloadInfoVo;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.question.AnswerMediaManager;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.VideoDlnaDialog;
import com.draremex.academy.view.dialog.VideoDlnaGuideDialog;
import com.draremex.academy.vod.dlna.AVTransportInfo;
import com.draremex.academy.vod.dlna.DeviceDisplay;
import com.draremex.academy.vod.dlna.MediaControlBiz;
import com.draremex.academy.vod.dlna.MediaEventBiz;
import com.draremex.academy.vod.dlna.PositionInfo;
import com.draremex.academy.vod.dlna.UpnpServiceBiz;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Func1;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.Res;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import org.seamless.util.MimeType;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.academy.vod.ResultCallback;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.message.UpnpResponse;

public class VodPlayerActivity extends BaseAppActivity implements Contract.VodView {

    private static List<ArListVo> arData = new ArrayList<>();

    /**
     * Media area. land() gives it MATCH_PARENT height, and portrait() gives it a height derived
     * from the video's aspect ratio.
     */
    @BindView(R.id.rl_video_media)
    View mMediaContainer;
    /**
     * Playlist area. It is visible only in portrait, so setVideoSize reads its visibility to
     * decide whether to re-layout now.
     */
    @BindView(R.id.playlist_frame)
    View mListContainer;
    /**
     * Video dimensions reported through setVideoSize. Both stay 0 until then, which makes
     * portrait() fall back to the d_200 dimension.
     */
    private int mHeight;
    private int mWidth;

    /**
     * Created at field initialisation with this activity as its view. It owns the PlaybackInfo
     * that almost every playback method reads.
     */
    Contract.VodPresenter mPresenter = new VodPresenterImpl(this);

    private BusinessVideoFragment mVideoFragment;
    private BusinessAudioFragment mAudioFragment;
    private PlaylistFragment mPlaylistFragment;

    /**
     * Measured once in onCreate. portrait() scales the media height from this width.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    private VideoDlnaDialog mVideoDlnaDialog;
    private VideoDlnaGuideDialog mVideoDlnaGuideDialog;
    private Handler mMyHandler;
    /**
     * Null until the first dlnaPlay and replaced on each later one. DlnaHandler also reads it
     * through the activity reference.
     */
    protected MediaControlBiz mMediaControlBiz;
    private UpnpServiceBiz mUpnpServiceBiz;
    private MediaEventBiz mMediaEventBiz;
    private DeviceDisplay mDeviceDisplay;
    /**
     * True once the renderer has been told to play (handleSetAvtUri) and false after dlnaStop.
     * onBackPressed and checkClose use it to ask before leaving.
     */
    private boolean mIsShareDlna;
    /**
     * Created on the first dlnaPlay and reused afterwards. Its items, title and id are overwritten
     * on every cast.
     */
    private DIDLContent mPlayItem;
    /**
     * Entry type from the FROM_ENTRY_VIDEO extra, or -1 when absent. finish() and onDestroy
     * compare it against specific values.
     */
    private int mFromType;

    /**
     * Stores the video size and re-applies the portrait height only while the playlist is visible,
     * meaning portrait mode. In landscape the new size is picked up on the next rotation to
     * portrait.
     */
    public void setVideoSize(int width, int height) {
        // Only the height is compared, so a new width with the same height is ignored, and so is a
        // repeated report of the same size.
        if (mHeight == height) {
            return;
        }
        mWidth = width;
        mHeight = height;
        if (mListContainer.getVisibility() == View.VISIBLE) {
            portrait();
        }
    }

    private void initUpnpService() {
        Ln.e("initUpnpService");
        mUpnpServiceBiz = new UpnpServiceBiz(this);
        // The handler holds the activity weakly, so messages still queued from the DLNA helpers do
        // not keep a finished activity alive.
        mMyHandler = new DlnaHandler(new WeakReference(this));
    }

    /**
     * Tears down casting in dependency order: stop the renderer, drop its event subscriptions,
     * close the UPnP service, close both dialogs, and finally clear the handler queue so no queued
     * DLNA message runs against a destroyed activity.
     */
    private void closeDlna() {
        if (mMediaControlBiz != null) {
            mMediaControlBiz.stop();
        }
        if (mMediaEventBiz != null) {
            mMediaEventBiz.removeAVTransportEvent();
            mMediaEventBiz.removeRenderingEvent();
        }
        if (mUpnpServiceBiz != null) {
            mUpnpServiceBiz.closeUpnpService(this);
        }
        if (mVideoDlnaGuideDialog != null) {
            mVideoDlnaGuideDialog.close();
        }
        mVideoDlnaGuideDialog = null;
        if (mVideoDlnaDialog != null) {
            mVideoDlnaDialog.close();
            mVideoDlnaDialog.clear();
        }
        mVideoDlnaDialog = null;

        if (mMyHandler != null) {
            // A null token makes removeCallbacksAndMessages drop every pending message and
            // callback on this handler.
            mMyHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops casting and hands the renderer's last position back to local playback. It does nothing
     * if casting never started, because mMediaControlBiz is then null.
     */
    public void dlnaStop() {
        Ln.e("dlnaStop");
        if (mMediaControlBiz == null) {
            return;
        }
        mIsShareDlna = false;
        mMediaControlBiz.stop();
        mMediaControlBiz.getPositionInfo(new MediaControlBiz.GetPositionInfoListerner() {
            @Override
            public void failure(ActionInvocation upnpActionError, UpnpResponse upnpResponse, String s) {
                Ln.e("dlnaStop failure");
            }

            @Override
            public void onSuccess(final PositionInfo info) {
                // The position reply is asynchronous and may arrive after the activity has
                // finished or before the video fragment exists.
                if (isFinish() || mVideoFragment == null) {
                    return;
                }
                if (info != null) {
                    Ln.e("dlnaStop positionInfo = " + info.toString());
                    // The renderer's relative time becomes the local play position, so local video
                    // continues near where the TV stopped.
                    mVideoFragment.updatePlayPosition(info.getRelTime());
                }
            }
        });
    }

    /**
     * Registered in loadAnotherView for both screen-off and screen-on broadcasts, but only
     * screen-off is acted on.
     */
    private BroadcastReceiver lockScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            PlaybackInfo info = mPresenter.getPlaybackInfo();
            // in audio mode, show the lock screen player when the screen turns off
            if (Intent.ACTION_SCREEN_OFF.equals(action) && !info.isVideoModel) {
                Intent mainIntent = new Intent(VodPlayerActivity.this,
                        LockScreenActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // After this unregister, the second unregister in onDestroy throws
        // IllegalArgumentException, which that call's catch absorbs.
        if (lockScreenReceiver != null) {
            unregisterReceiver(lockScreenReceiver);
        }
    }

    /**
     * Resolves what to play before any fragment exists. The fragments are created only in
     * loadAnotherView, either straight away or after the video-info request returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnswerMediaManager.setIsNight(false);
        mFromType = getIntent().getIntExtra("FROM_ENTRY_VIDEO", -1);
        // Keeps the display on for the whole time this activity window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vod);
        setStatusBarLightMode();
        mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        mScreenHeight = ScreenUtils.getScreenHeight(getActivity());
        Intent intent = getIntent();
        if (null != intent) {
            mPresenter.start(intent);
        }
        // A download entry or already-attached video info needs no network fetch, so setup
        // continues at once.
        boolean isFromDownload = mPresenter.getVideoDownload() != null;
        if (isFromDownload || mPresenter.getPlaybackInfo().currentVideoVo.getVideoInfoVo() != null) {
            loadAnotherView();
            return;
        }
        mPresenter.getVideoInfo(mPresenter.getPlaybackInfo().videoId, new ResultCallback<VideoInfoVo, Throwable, Void>() {
            @Override
            public Void call(VideoInfoVo result, Throwable exception) {
                if (exception != null) {
                    CommonDialog dialog = CommonDialog.create()
                            .setBtnType(CommonDialog.BtnType.SINGLE)
                            .setPositiveEnable(true)
                            .setPositiveText("知道了")
                            .setMessage(exception.getMessage());
                    // On a fetch error, closing the single-button dialog finishes the activity.
                    dialog.setOnDismissListener(() -> finish());
                    dialog.show(getSupportFragmentManager());
                } else {
                    if (result != null) {
                        mPresenter.getPlaybackInfo().currentVideoVo.setVideoInfoVo(result);
                    }
                }
                // Runs on both the error and success paths, so the fragments and receiver are set
                // up even when the activity is about to close. A null result with no exception
                // leaves the video info unset.
                loadAnotherView();
                return null;
            }
        });
    }

    /**
     * One-time setup after playback info is ready. It must precede any fragment delegate, receiver
     * unregister or DLNA call, because those rely on the objects created here.
     */
    final void loadAnotherView() {
        mPresenter.fetchAudition(this);
        newOrRestoreFragment();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(lockScreenReceiver, intentFilter);
        initUpnpService();
        // 停止后台音频播放
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        ARManager.getInstance().init(this);
    }

    /**
     * For entry type 213, returns the playlist position to the caller as video_index with
     * RESULT_OK before finishing.
     */
    @Override
    public void finish() {
        if (mFromType == 213 && mPlaylistFragment != null) {
            int index = mPlaylistFragment.getIndex();
            Ln.e("video_index=" + index);
            Intent intent = new Intent();
            intent.putExtra("video_index", index);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * Shows the casting guide only when shared config still asks for it. Posting to the media view
     * defers the dialog until after the current layout pass.
     */
    private void checkShowDlnaGuide() {
        if (!mSharedConfig.isNeedShowVideoDlnaGuide()) {
            return;
        }
        mMediaContainer.post(() -> {
            // The posted runnable can run after the activity has started finishing, so it
            // re-checks first.
            if (isFinish()) {
                return;
            }
            mVideoDlnaGuideDialog = new VideoDlnaGuideDialog();
            mVideoDlnaGuideDialog.show(getSupportFragmentManager());
        });
    }

    /**
     * Reuses this activity for a new video.
     */
    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Must run before presenter.start, because stopPlayback picks the fragment from the
        // current isVideoModel, which start may replace.
        stopPlayback();
        if (null != intent) {
            mPresenter.start(intent);
        }
        delegateOpen();
        if (mPlaylistFragment != null) {
            mPlaylistFragment.onIndexChanged();
        }
    }

    /**
     * Looks up each container first, so fragments the fragment manager restored are reused instead
     * of stacking a second instance on top.
     */
    private void newOrRestoreFragment() {
        Fragment fragment = getFragment(R.id.video_container);
        if (null != fragment) {
            mVideoFragment = (BusinessVideoFragment) fragment;
        } else {
            mVideoFragment = new BusinessVideoFragment();
            addFragment(R.id.video_container, mVideoFragment);
        }
        fragment = getFragment(R.id.audio_container);
        if (null != fragment) {
            mAudioFragment = (BusinessAudioFragment) fragment;
        } else {
            mAudioFragment = new BusinessAudioFragment();
            addFragment(R.id.audio_container, mAudioFragment);
        }
        fragment = getFragment(R.id.list_container);
        if (null != fragment) {
            mPlaylistFragment = (PlaylistFragment) fragment;
        } else {
            mPlaylistFragment = new PlaylistFragment();
            addFragment(R.id.list_container, mPlaylistFragment);
        }
    }

    public PlaybackInfo getPlayBackInfo() {
        return mPresenter.getPlaybackInfo();
    }

    /**
     * Shows exactly one of the video and audio fragments. A null PlaybackInfo falls to the audio
     * branch.
     */
    public void scheduleFragment() {
        if (mPresenter != null) {
            PlaybackInfo info = mPresenter.getPlaybackInfo();
            if (null != info && info.isVideoModel) {
                showFragment(mVideoFragment);
                hideFragment(mAudioFragment);
            } else {
                showFragment(mAudioFragment);
                hideFragment(mVideoFragment);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes are handled in place. Landscape makes the media area fill the
        // screen, and anything else restores the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            land();
        } else {
            portrait();
        }
        ARManager.getInstance().screenPortrait();
    }

    /**
     * Hides the playlist and stretches the media area to full height. The fullscreen window flag
     * is added only on API 21 and above.
     */
    private void land() {
        mListContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mListContainer, View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        }
        ViewGroup.LayoutParams layoutParams = mMediaContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mMediaContainer.setLayoutParams(layoutParams);
    }

    /**
     * Undoes land(): shows the playlist, clears the fullscreen and no-limits flags, and sizes the
     * media area to the video's aspect ratio.
     */
    private void portrait() {
        mListContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mListContainer, View.VISIBLE);
        // 设置非全屏模式
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int height = getResources().getDimensionPixelOffset(R.dimen.d_200);
        if (mWidth > 0 && mHeight > 0) {
            // Example: screen width 1080 and a 1920x1080 video give 1080 * 1080 / 1920 = 607 px
            // with integer division. Until a size is known, the d_200 dimension is used.
            height = mScreenWidth * mHeight / mWidth;
        }
        Ln.e("portrait height = " + height);
        ViewGroup.LayoutParams layoutParams = mMediaContainer.getLayoutParams();
        layoutParams.height = height;
        mMediaContainer.setLayoutParams(layoutParams);
    }

    /**
     * Uses replace, so anything already in the container is removed. commit() is scheduled rather
     * than immediate, so findFragmentById may not see the fragment until the transaction runs.
     */
    private void addFragment(int container, Fragment fragment) {
        FragmentTransaction childFragment = getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionReplace(childFragment, container, fragment,
                childFragment.replace(container, fragment));
        childFragment.commit();
    }

    private void showFragment(Fragment fragment) {
        if (null != fragment) {
            FragmentTransaction childFragment = getSupportFragmentManager().beginTransaction();
            VdsAgent.onFragmentShow(childFragment, fragment, childFragment.show(fragment));
            childFragment.commit();
        }
    }

    private void hideFragment(Fragment fragment) {
        if (null != fragment) {
            FragmentTransaction childFragment = getSupportFragmentManager().beginTransaction();
            childFragment.hide(fragment);
            childFragment.commit();
        }
    }

    private Fragment getFragment(int container) {
        return getSupportFragmentManager().findFragmentById(container);
    }

    public Contract.VodPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Shows the purchase prompt only when the presenter has goods for sale, and forces portrait
     * first.
     */
    void showNonVip() {
        final Goods4SaleVo goods4SaleVo = mPresenter.getGoods4SaleVo();
        if (null != goods4SaleVo) {
            if (!ScreenUtils.isScreenPortrait(this)) {
                ScreenUtils.setScreenPortrait(this, false);
            }
            NonVipDialog dialog = new NonVipDialog.Builder()
                    .setGoods4SaleVo(goods4SaleVo)
                    .create();
            dialog.setOnBtnClickListener(new SimpleOnBtnClickListener() {
                @Override
                public void onPositiveClick() {
                    // A free-course module leads to the free-course screen, and any other module
                    // to the pay-order screen for these goods.
                    if (mPresenter.getVodModule().isFreeCourse()) {
                        CommonStart.toFreeCourseActivity(VodPlayerActivity.this);
                    } else {
                        CommonStart.toPayOrderActivity(VodPlayerActivity.this, goods4SaleVo, false);
                    }
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Used when a downloaded file is missing. The presenter rebuilds the URIs, and if the current
     * mode still has no URI, the playlist builds a network one before playback restarts.
     */
    void buildNetUriWhenDownloadFileNotFound() {
        mPresenter.buildRealUriWhenDownloadInExist();
        PlaybackInfo info = mPresenter.getPlaybackInfo();
        if (info.isVideoModel) {
            if (TextUtils.isEmpty(info.getVideoUri())) {
                mPlaylistFragment.buildNetUri();
            }
        } else {
            if (TextUtils.isEmpty(info.getAudioUri())) {
                mPlaylistFragment.buildNetUri();
            }
        }
        startPlayback();
    }

    /**
     * Opens the current item: casting is stopped first so the new item plays locally, then the
     * matching fragment is shown and started.
     */
    void delegateOpen() {
        dlnaStop();
        if (mVideoFragment != null) {
            mVideoFragment.playSwitch();
        }
        scheduleFragment();
        startPlayback();
    }

    /**
     * Switches between audio and video for the same item: show the matching fragment, hand
     * playback over, then let the playlist refresh.
     */
    void delegateModel() {
        scheduleFragment();
        switchPlayback();
        mPlaylistFragment.onModelChanged();
    }

    /**
     * This delegate and several below dereference mPlaylistFragment directly, so they require
     * loadAnotherView to have run.
     */
    void resetPlaylistAdvertFlag() {
        mPlaylistFragment.resetAdvertFlag();
    }

    void showBottomAdvert(int videoId, int advertiseId) {
        mPlaylistFragment.onAdvertise(videoId, advertiseId);
    }

    /**
     * Starts whichever fragment matches isVideoModel. A fragment not yet created is skipped
     * silently.
     */
    void startPlayback() {
        if (mPresenter.getPlaybackInfo().isVideoModel) {
            if (null != mVideoFragment)
                mVideoFragment.startVideo();
        } else {
            if (null != mAudioFragment) {
                mAudioFragment.startAudio();
            }
        }
        // Each start, switch and stop ends by halting the separate background audio player, so the
        // two players never sound together.
        AudioPlayerManager.getInstance().stopPlaybackByVod();
    }

    void switchPlayback() {
        if (mPresenter.getPlaybackInfo().isVideoModel) {
            if (null != mVideoFragment) {
                // In video mode the video fragment takes over from audio, and otherwise the audio
                // fragment takes over from video.
                mVideoFragment.audioToVideo();
            }
        } else {
            if (null != mAudioFragment) {
                mAudioFragment.videoToAudio();
            }
        }
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        // Keeps the AR layer informed of the mode just switched to.
        ARManager.getInstance().setVideoModel(mPresenter.getPlaybackInfo().isVideoModel);
    }

    void stopPlayback() {
        if (mPresenter.getPlaybackInfo().isVideoModel) {
            if (null != mVideoFragment) {
                mVideoFragment.stopVideo();
            }
        } else {
            if (null != mAudioFragment) {
                mAudioFragment.stopAudio();
            }
        }
        AudioPlayerManager.getInstance().stopPlaybackByVod();
    }

    /**
     * Returns 0 while the playlist fragment does not exist yet. dlnaPlay relies on this value for
     * the cast item's duration.
     */
    int getDuration() {
        return mPlaylistFragment == null ? 0 : mPlaylistFragment.getDuration();
    }

    int getWatchEnd() {
        return mPlaylistFragment == null ? 0 : mPlaylistFragment.getWatchEnd();
    }

    void hidePlaylistAdvert() {
        mPlaylistFragment.hideAdvert();
    }

    boolean hasNextPlayback() {
        return mPlaylistFragment.hasNextPlayback();
    }

    String getNextTitle() {
        return mPlaylistFragment.getNextTitle();
    }

    int getCurrentExamCount() {
        return mPlaylistFragment.getCurrentExamCount();
    }

    void enterExam() {
        mPlaylistFragment.enterExam();
    }

    /**
     * Fetches download URLs for the list, then opens the download panel. A failed request shows a
     * toast instead of opening the panel.
     */
    void delegateDownloadClick(int which, ArrayList<VideoVo> videoVos, VodModule module) {
        castNewVideoVo(videoVos, result -> {
            if (!result) {
                ToastAlone.shortToast("下载信息请求失败");
                return null;
            }
            // The panel is added only when the container is empty, so repeated taps while it is
            // open do not stack panels.
            if (getFragment(R.id.download_container) == null) {
                VodDownloadFragment fragment = VodDownloadFragment.newInstance(which, videoVos, module);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fragment_in_from_bottom, R.anim.fragment_out_from_top);
                int downloadContainer = R.id.download_container;
                FragmentTransaction replaced = transaction.replace(downloadContainer, fragment);
                VdsAgent.onFragmentTransactionReplace(transaction, downloadContainer, fragment, replaced);
                replaced.commit();
            }
            return null;
        });
    }

    /**
     * Fills each VideoVo in place with download URLs from the server. An empty or null list
     * returns without invoking the callback, so the caller does nothing at all.
     */
    private void castNewVideoVo(ArrayList<VideoVo> videoVos, Func1<Boolean, Void> callback) {
        if (ListUtils.isEmpty(videoVos)) {
            return;
        }
        final int[] videoIds = new int[videoVos.size()];
        for (int i = 0; i < videoVos.size(); i++) {
            videoIds[i] = videoVos.get(i).getVideoId();
        }
        // Every video id is requested in one call, and the ids keep the list order.
        getPresenter().getDownloadInfo(videoIds, (videos, e) -> {
            if (e != null) {
                callback.call(false);
                return null;
            }
            // For each local video, the first server entry with the same id is used. Example:
            // videos [7, 9] and a reply holding id 9 with types 1 and 3 leave video 7 untouched
            // and give video 9 both its audio (type 1) and video (type 3) URLs.
            for (int j = 0; j < videoVos.size(); j++) {
                VideoVo c = videoVos.get(j);
                for (VideoDownloadInfoVo x : videos) {
                    if (x.getVideoId() != c.getVideoId()) {
                        continue;
                    }
                    // Other download types are ignored, and when one type appears twice the later
                    // URL wins.
                    for (VideoDownloadInfoVo.DownloadInfoListBean z : x.getDownloadInfoList()) {
                        if (z.getDownLoadType() == 1) {
                            c.setAudioDownloadUrl(z.getUrl());
                        } else if (z.getDownLoadType() == 3) {
                            c.setVideoDownloadUrl(z.getUrl());
                        }
                    }
                    // Stops at the first matching entry, so a later duplicate id in the reply is
                    // never read.
                    break;
                }
            }
            callback.call(true);
            return null;
        });
    }

    public BusinessVideoFragment getVideoFragment() {
        return mVideoFragment;
    }

    public PlaylistFragment getPlaylistFragment() {
        return mPlaylistFragment;
    }

    /**
     * Entry point of the download button. Storage permission is requested, then the playlist's
     * videos go to the network and payment checks.
     */
    public void onDownloadClick() {
        VodPlayerActivity.this.requestStoragePermission();
        if (mPlaylistFragment != null) {
            final int index = mPlaylistFragment.getIndex();
            final List<VideoVo> videoVos = mPlaylistFragment.getVideoVos();
            if (ListUtils.isEmpty(videoVos)) {
                return;
            }
            // Without a connection, a no-network dialog is shown and the download flow stops
            // there.
            if (!NetWorkUtils.isNetworkConnected(this)) {
                CommonDialog.create().setMessage("当前网络无连接，请检查网络再重试")
                        .show(getSupportFragmentManager());
            } else {
                hasNetWorkDownloadClick(index, videoVos);
            }
            // Logged only when the playlist has videos, whether or not the network check passed.
            AnalyzeUtils.event("缓存按钮点击量");
        }
    }

    private void hasNetWorkDownloadClick(int index, List<VideoVo> videoVos) {
        // Paying users get the download panel, and everyone else gets the purchase prompt.
        if (mPresenter.isPaid()) {
            PlaybackInfo playbackInfo = mPresenter.getPlaybackInfo();
            VodModule vodModule = mPresenter.getVodModule();
            if (playbackInfo == null || vodModule == null) {
                return;
            }
            // The download kind follows the current mode: NORMAL while watching video and AUDIO
            // while listening.
            vodModule.setDownloadType(playbackInfo.isVideoModel ? DownloadType.NORMAL : DownloadType.AUDIO);
            delegateDownloadClick(index, (ArrayList<VideoVo>) videoVos, vodModule);
        } else {
            showNonVip();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open download panel and consumes the key. Only when no panel is
            // open does the default handling run.
            return removeDownListFragment() || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Removes the download panel with the same animations used to add it. Returns true only when a
     * panel was actually removed.
     */
    public boolean removeDownListFragment() {
        Fragment downloadFragment = getFragment(R.id.download_container);
        if (downloadFragment != null && downloadFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_in_from_bottom, R.anim.fragment_out_from_top)
                    .remove(downloadFragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Main-thread sink for DLNA control and event results. Each handled code updates the renderer
     * or shows a tip on the video fragment.
     */
    static class DlnaHandler extends Handler {

        private WeakReference<VodPlayerActivity> weakReference;

        public DlnaHandler(WeakReference<VodPlayerActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected, in which case the message is dropped.
            if (weakReference.get() == null) {
                return;
            }
            VodPlayerActivity activity = weakReference.get();
            // message codes are sent by MediaEventBiz and MediaControlBiz
            switch (msg.what) {
                // Handled by handleSetAvtUri, which starts playback on the renderer.
                case 20:
                    handleSetAvtUri(activity);
                    break;
                case 101:
                    Ln.e("MediaEventWhat.AV_TRANSPORT");
                    AVTransportInfo avTransportInfo = (AVTransportInfo) msg.obj;
                    HashMap<String, Boolean> valueIsChangeMap = avTransportInfo.getValueIsChange();
                    boolean mediaDurationChange = valueIsChangeMap.get("CurrentMediaDuration");
                    if (valueIsChangeMap.get("TransportState")) {
                        String transportState = avTransportInfo.getTransportState();
                        TransportState.PLAYING.equals(transportState);
                    }
                    break;
                // These codes are received but deliberately produce no action.
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                    break;
                // A connection failure stops the renderer and shows a retry tip.
                case 27:
                    handleConnError(activity);
                    break;
                // Codes 15 and 26 only change the tip text on the video fragment, and are skipped
                // when it is absent.
                case 15:
                    if (activity.mVideoFragment != null) {
                        activity.mVideoFragment.showDlnaPlayTips("正在投屏");
                    }
                    break;
                case 26:
                    if (activity.mVideoFragment != null) {
                        activity.mVideoFragment.showDlnaPlayTips("播放出错，请重试");
                    }
                    break;
                default:
                    break;
            }
        }

        private void handleConnError(VodPlayerActivity activity) {
            if (activity.mMediaControlBiz != null) {
                activity.mMediaControlBiz.stop();
            }
            if (activity.mVideoFragment != null) {
                activity.mVideoFragment.showDlnaPlayTips("连接电视失败，请重试");
            }
        }

        /**
         * Starts the renderer, then marks the session as casting and shows the connected device.
         * The flag is set only when the video fragment exists, so without it back and close exit
         * without asking.
         */
        private void handleSetAvtUri(VodPlayerActivity activity) {
            if (activity.mMediaControlBiz != null) {
                activity.mMediaControlBiz.play();
            }
            if (activity.mVideoFragment != null) {
                activity.mIsShareDlna = true;
                activity.mVideoFragment.showDlnaConnectTips(activity.mDeviceDisplay);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any background audio started while this screen was away is halted again on return.
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        ARManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().stopPlaybackByVod();
        ARManager.getInstance().onPause();
    }

    /**
     * In landscape, back rotates to portrait instead of leaving. In portrait it closes the DLNA
     * panel first, then asks before leaving while casting, and otherwise finishes.
     */
    @Override
    public void onBackPressed() {
        boolean fullScreen = !ScreenUtils.isScreenPortrait(this) && !isFinish();
        if (fullScreen) {
            // Any exception from the orientation request is swallowed, so back handling continues
            // either way.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } catch (Exception e) {
            }
            Fragment fragment = getFragment(R.id.video_container);
            // Tells the video fragment the new orientation so its controls match the forced
            // portrait.
            if (fragment instanceof BusinessVideoFragment) {
                ((BusinessVideoFragment) fragment).setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else {
            if (mVideoFragment != null && mVideoFragment.checkDlnaLayoutVisible()) {
                mVideoFragment.hideDlnaLayout();
            } else if (mIsShareDlna) {
                showExitDlnaDialog();
            } else {
                super.onBackPressed();
            }
        }
        // Runs on every branch, including a plain rotation back to portrait, so pressing back
        // always stops audio playback.
        if (mAudioFragment != null) {
            mAudioFragment.stopAudio();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // From API 24 on, the superclass is skipped, so the system writes no state into the bundle
        // for this activity. Below that level the default saving runs.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Releases playback, casting, the receiver and the AR and audio singletons, and posts events
     * so other screens can refresh their watch records.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        closeDlna();
        EventBus.getDefault().post(new NpsVodEvent());
        // The receiver may already be unregistered (after the persistable-bundle save) or never
        // registered (if loadAnotherView did not run), and both cases throw here.
        try {
            unregisterReceiver(lockScreenReceiver);
        } catch (Exception e) {
            Ln.e(e);
        }
        EventBus.getDefault().post(new DownloadWatchRecordEvent());
        // Entry type 602 additionally posts a work-room video event.
        if (mFromType == 602) {
            EventBus.getDefault().post(new WorkRoomVideoEvent());
        }
        ARManager.getInstance().release();
        AudioPlayerManager.getInstance().destroy();
    }

    /**
     * Jumps to an outline entry. The seek time goes to the current player only when advertiseId is
     * positive and equals videoIndex, for example index 4 with advertiseId 4, and the playlist is
     * always told the new index.
     */
    @Override
    public void switchOutline(int videoIndex, int advertiseId, int seekOutlineTime) {
        if (advertiseId > 0) {
            if (mPresenter != null && videoIndex == advertiseId) {
                PlaybackInfo playbackInfo = mPresenter.getPlaybackInfo();
                if (playbackInfo != null && playbackInfo.isVideoModel) {
                    mVideoFragment.analysisEndTime(seekOutlineTime);
                } else {
                    mAudioFragment.analysisEndTime(seekOutlineTime);
                }
            }
        }
        if (mPlaylistFragment != null) {
            mPlaylistFragment.switchOutline(videoIndex);
        }
    }

    @Override
    public void managePausePlayUI() {
        if (mPlaylistFragment != null) {
            mPlaylistFragment.managePauseUI();
        }
    }

    @Override
    public void manageStartPlayUI() {
        if (mPlaylistFragment != null) {
            mPlaylistFragment.managePlayUI();
        }
    }

    /**
     * Seeks the active player to an outline point. The time is passed through unchanged.
     */
    public void switchOutlineTime(int seekOutlineTimeLeft) {
        boolean isVideoModel = mPresenter.getPlaybackInfo().isVideoModel;
        if (isVideoModel) {
            if (mVideoFragment != null) {
                mVideoFragment.seekOutlinePoint(seekOutlineTimeLeft);
            }
        } else {
            if (mAudioFragment != null) {
                mAudioFragment.seekOutlinePoint(seekOutlineTimeLeft);
            }
        }
    }

    /**
     * Reads the presenter's finished flag, and reports false when there is no presenter.
     */
    public boolean isPlayFinish() {
        if (mPresenter == null) {
            return false;
        }
        return mPresenter.getPlaybackInfo().isFinish;
    }

    @Override
    public VodPlayerActivity getVodPlayerActivity() {
        return VodPlayerActivity.this;
    }

    private int getPositionByCurrentTime(long millis) {
        return 0;
    }

    /**
     * Opens the device picker. The dialog is built once and kept, and picking a device stores it
     * and starts casting right away.
     */
    public void dlnaSearch() {
        Ln.e("dlnaSearch");
        if (mVideoDlnaDialog == null) {
            mVideoDlnaDialog = new VideoDlnaDialog();
            mVideoDlnaDialog.setUpnpServiceBiz(mUpnpServiceBiz);
            mVideoDlnaDialog.setOnDlnaSelectListener(deviceDisplay -> {
                mDeviceDisplay = deviceDisplay;
                dlnaPlay();
            });
        }
        // Checked after construction, so the dialog and its listener exist even when nothing is
        // shown.
        if (isFinish()) {
            return;
        }
        mVideoDlnaDialog.show(getSupportFragmentManager());

    }

    public void showExitDlnaDialog() {
        CommonDialog.create().setMessage("退出将停止投屏")
                .setOnBtnClickListener(new OnBtnClickListener() {

                    @Override
                    public void onPositiveClick() {
                        if (mMediaControlBiz != null) {
                            mMediaControlBiz.stop();
                        }
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .show(getSupportFragmentManager());
    }

    public void checkClose() {
        if (mIsShareDlna) {
            showExitDlnaDialog();
        } else {
            finish();
        }
    }

    /**
     * Builds a one-item DIDL description of the current video and hands it to a fresh control
     * helper. Each missing prerequisite ends the call silently.
     */
    private void dlnaPlay() {
        if (mPresenter == null) {
            return;
        }
        if (mDeviceDisplay == null) {
            return;
        }
        if (mVideoDlnaDialog == null) {
            return;
        }
        final Device device = mDeviceDisplay.getDevice();
        if (device == null) {
            return;
        }
        // dismissAllowingStateLoss avoids an exception if state was already saved when the device
        // is picked.
        mVideoDlnaDialog.dismissAllowingStateLoss();
        Ln.e("dlnaPlay device = " + device.toString());
        PlaybackInfo playbackInfo = mPresenter.getPlaybackInfo();
        if (playbackInfo == null) {
            return;
        }
        // The same DIDLContent is reused across casts, and its item list is replaced below.
        if (mPlayItem == null) {
            mPlayItem = new DIDLContent();
        }
        mPlayItem.setParentID("1");

        List<Item> didlItemList = new ArrayList<>();
        Item didlItem = new Item();
        // The playlist duration in seconds becomes milliseconds before TimeUtils formats it. For
        // example, 125 s gives 125000.
        final String duration = TimeUtils.getHourMSTimeFromUtc(getDuration() * 1000);
        didlItem.setDuration(duration);
        Ln.e("dlnaPlay duration = " + duration);
        Ln.e("dlnaPlay dlnaUrl = " + playbackInfo.dlnaUrl);
        didlItem.setUrl(playbackInfo.dlnaUrl);
        // The resource is always typed video/mp4, whatever the current mode.
        MimeType mimeType = MimeType.valueOf("video/mp4");
        didlItem.addResource(new Res(mimeType));
        didlItemList.add(didlItem);
        mPlayItem.setItems(didlItemList);
        mPlayItem.setTitle(playbackInfo.title);
        mPlayItem.setId(String.valueOf(playbackInfo.videoId));

        Ln.e("dlnaPlay videoUrl = " + mPlayItem.getFirstItem().getUrl());

        // New event and control helpers are made for each cast, and both post their results to
        // mMyHandler. Renderer playback itself starts from DlnaHandler.handleSetAvtUri, not here.
        mMediaEventBiz = new MediaEventBiz(mUpnpServiceBiz, device, mMyHandler);
        mMediaEventBiz.addRenderingEvent();
        mMediaEventBiz.addAVTransportEvent();

        mMediaControlBiz = new MediaControlBiz(mUpnpServiceBiz, device, mMyHandler, 0L);
        mMediaControlBiz.setPlayUri(mPlayItem);
    }

    /**
     * Static entry points that pack a VodModule and extras into the intent that onCreate hands to
     * the presenter.
     */
    public static class Router {

        /**
         * Same as toVodActivity with no question source, passed as -1.
         */
        public static void toSimpleVodActivity(BaseActivity context,
                                               VideoVo vo,
                                               List<VideoVo> videoList,
                                               GoodsModuleVo module,
                                               Goods4SaleVo saleVo,
                                               boolean isHas,
                                               int from) {
            toVodActivity(context, vo, videoList, module, saleVo, isHas, from, -1);
        }

        /**
         * Opens a single video with no goods module or sale data, so the question-source extras
         * are set, and the course is marked not free.
         */
        public static void toVodActivityAddSourceId(BaseActivity context,
                                                    VideoVo vo,
                                                    int entryVideo,
                                                    int questionSourceId) {
            if (vo == null) {
                return;
            }
            List<VideoVo> videoList = new ArrayList<>();
            videoList.add(vo);
            toVodActivity(context, vo, videoList, null, null, false, entryVideo, questionSourceId);
        }

        /**
         * A null video aborts. Without a module the intent is flagged as coming from a question,
         * and the source id is carried along.
         */
        public static void toVodActivity(Activity activity,
                                         VideoVo vo,
                                         List<VideoVo> videoList,
                                         GoodsModuleVo module,
                                         Goods4SaleVo saleVo,
                                         boolean isHas,
                                         int from,
                                         int questionSourceId) {
            if (vo == null) {
                return;
            }
            Intent intent = new Intent(activity, VodPlayerActivity.class);
            intent.putExtra("GOODS_SALE_VO", saleVo);
            VodModule vm = new VodModule();
            vm.setSubjectId(vo.getSubjectId());
            vm.setSubjectName(vo.getSubjectShortName());
            if (module != null) {
                vm.setGoodsId(module.getGoodsId());
                vm.setParentId(module.getGoodsCatalogId());
                vm.setParentName(module.getModuleName());
                vm.setModuleId(module.getModuleId());
                vm.setModuleName(module.getModuleName());
            } else {
                intent.putExtra("GOODS_FROM_QUESTION", true);
                intent.putExtra("REALQUESTIONSOURCEID", questionSourceId);
            }
            // A year that does not parse as an integer is left unset, without an error.
            String examYear = vo.getExamYear();
            if(!TextUtils.isEmpty(examYear)){
                try {
                    vm.setYear(Integer.valueOf(examYear));
                } catch (NumberFormatException n){

                }
            }
            vm.setVideoId(vo.getVideoId());
            vm.setVideoName(vo.getVideoName());
            vm.setFreeCourse(isHas);
            // An unpurchased sale keeps only items that have a video URL. For example, 5 items of
            // which 2 have URLs give a playlist of 2. With no sale data, or once purchased, the
            // full list is kept.
            if (null == saleVo || saleVo.isPurchased()) {
                vm.setPlaylist(videoList);
            } else {
                List<VideoVo> tempList = new ArrayList<>();
                for (VideoVo item : videoList) {
                    if (!TextUtils.isEmpty(item.getVideoUrl())) {
                        tempList.add(item);
                    }
                }
                vm.setPlaylist(tempList);
            }
            intent.putExtra("VIDEO_MODULE", vm);
            intent.putExtra("FROM_ENTRY_VIDEO", from);
            activity.startActivity(intent);
        }
    }
}
