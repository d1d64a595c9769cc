package com.draremex.academy.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.gensee.download.VodDownLoader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.LiveDownloadCCManager;
import com.draremex.academy.download.LiveDownloadHtManager;
import com.draremex.academy.download.LiveDownloadManager;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.GenseeReportDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.RxConsumer;
import unnamed.RxEmitter;
import unnamed.RxMainSchedulers;
import unnamed.RxObservable;
import unnamed.RxOnSubscribe;
import unnamed.RxSchedulers;

/**
 * 直播业务基类
 */

public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener,
        BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {
    protected LiveVo mLiveVo;
    protected boolean mIsLiveNotStart;
    protected boolean mIsLiveEnd;
    protected boolean mIsPlayBack;
    protected boolean mIsDownloadLive;
    protected boolean mIsLockScreen;
    protected boolean mIsAudiGoods;
    protected LiveDownload mDownloadData;
    protected List<LiveDownload> mLiveDownloads;
    protected LiveMoudle mLiveMoudle;
    protected boolean mIsPublicCourse;

    private long mDownloadedTotalsize;
    private long mAvaiableTotalsize;


    @BindView(R.id.imv_lock)
    ImageView imvLock;

    @BindView(R.id.txt_cache_size)
    TextView txtCachedSize;
    @BindView(R.id.txt_surplus_size)
    TextView txtSurplusSize;
    @BindView(R.id.txt_download_count)
    TextView txtDownloadCount;

    protected boolean mIsFunTalk;


    private void setDownloadListener(boolean add, String id) {
        Ln.e("setDownloadListener videoId = " + id);
        // The Ht observer is keyed by video id, so it is only registered when an id is present.
        // The other two managers listen to all downloads.
        if (add) {
            LiveDownloadManager.getInstance().addOnDownloadListener(this);
            if (StringUtils.isNotBlank(id)) {
                LiveDownloadHtManager.getInstance().addDownloadObserver(id, this);
            }
            LiveDownloadCCManager.getInstance().addOnDownloadListener(ccDownloadListenerImpl);
        } else {
            LiveDownloadManager.getInstance().removeOnDownloadListener(this);
            LiveDownloadHtManager.getInstance().removeDownloadObserver(this);
        }
    }

    @OnClick({R.id.imv_more, R.id.imv_evaluate, R.id.imv_play, R.id.imv_full, R.id.imv_back,
            R.id.txt_play_speed, R.id.imv_download, R.id.imv_close_download, R.id.imv_ppt,
            R.id.imv_full_ppt, R.id.imv_video_close, R.id.imv_buy, R.id.imv_advert_close,
            R.id.imv_advert, R.id.txt_video_play_current, R.id.txt_video_play_next,
            R.id.txt_play_net_retry, R.id.txt_video_cache_switch, R.id.imv_lock,
            R.id.layout_switch_line_definition,R.id.layout_download_view, R.id.exam_button, R.id.exam_button_onPlay,
            R.id.imv_advert_text_close, R.id.imv_gensson_report})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.IdRes.imv_more) {
            if (mIsLiveNotStart) {//未开始
                showNotifyToast(ResourceIds.StringRes.video_not_start);
            } else if (mIsLiveEnd) {//已结束
                showNotifyToast(ResourceIds.StringRes.video_end_tips);
            } else if (mIsFunTalk) {
                getNetworkList(true);
            } else {
                showSwitchLayout(true);
            }
        } else if (viewId == ResourceIds.IdRes.imv_evaluate) {
            long mCurrentTime = SharedSession.getInstance().getServerTime();
            // Times are in milliseconds from the server clock, so the device clock cannot affect
            // them. Rating opens 30 min after the live start (1,800,000 ms) and closes 20 min
            // after the live end (1,200,000 ms). mLiveVo must be non-null here.
            if (mCurrentTime < mLiveVo.getLiveStartTime() + 1000 * 60 * 30) {
                ToastAlone.shortToast("直播开始30min后才可以评价哦");
                return;
            } else if (mCurrentTime > mLiveVo.getLiveEndTime() + 1000 * 60 * 20) {
                ToastAlone.shortToast("直播已结束，课程评价关闭啦");
                return;
            }
            handleEvaluateDialog();

        } else if (viewId == ResourceIds.IdRes.imv_play) {
            pausePlayBack();
        } else if (viewId == ResourceIds.IdRes.imv_full) {//横竖屏
            switchFullScreen();
        } else if (viewId == ResourceIds.IdRes.imv_back) {
            onBackPressed();
        } else if (viewId == ResourceIds.IdRes.txt_play_speed) {
            changePlaySpeed();
        } else if (viewId == ResourceIds.IdRes.imv_download) {
            requestStoragePermission();

            Log.e("===z","mIsDownloadLive="+mIsDownloadLive);
            Log.e("===z","mIsPublicCourse="+mIsPublicCourse);
            Log.e("===z","mLiveMoudle="+mLiveMoudle);


            // The download panel can open at once for downloaded sessions, public courses, or when
            // the module is already loaded. Otherwise the module info is fetched first. The
            // permission request above does not block this branch.
            if (mIsDownloadLive || mIsPublicCourse || mLiveMoudle != null) {
                showDownloadView(true, false, true);
            } else {
                requestLiveMoudleInfo(true);
            }
        } else if (viewId == ResourceIds.IdRes.imv_close_download) {
            showDownloadView(false, false, false);
        } else if (viewId == ResourceIds.IdRes.imv_ppt || viewId == ResourceIds.IdRes.imv_full_ppt) {
            switchPPT();
        } else if (viewId == ResourceIds.IdRes.imv_video_close) {
            closeVideoBox();
        } else if (viewId == ResourceIds.IdRes.imv_buy) {
            liveAdvertBuy();
        } else if (viewId == ResourceIds.IdRes.imv_advert_close) {
            closeImageAdvert();
        } else if (viewId == ResourceIds.IdRes.imv_advert_text_close) {
            closeTextAdvert();
        } else if (viewId == ResourceIds.IdRes.imv_advert) {
            startAdvert();
        } else if (viewId == ResourceIds.IdRes.txt_video_play_current) {
            replayCurrent();
        } else if (viewId == ResourceIds.IdRes.txt_video_play_next) {
            playNextSubsection();
        } else if (viewId == ResourceIds.IdRes.txt_play_net_retry) {
            retryPlay();
        } else if (viewId == ResourceIds.IdRes.txt_video_cache_switch) {
            playSwitch();
        } else if (viewId == ResourceIds.IdRes.imv_lock) {//锁屏
            lockScreen();
        } else if (viewId == ResourceIds.IdRes.layout_switch_line_definition) {
            hideSwitchLayout(true);
        } else if (viewId == ResourceIds.IdRes.layout_download_view) {
            CommonStart.toLiveDownloadActivity(getActivity());
        } else if (viewId == ResourceIds.IdRes.exam_button || viewId == ResourceIds.IdRes.exam_button_onPlay) {
            // Audit goods always get the VIP dialog. Otherwise live data is preferred over
            // downloaded data, and nothing happens when both are null.
            if(mIsAudiGoods){
                showVipDialog();
            }else if (mLiveVo != null) {
                CommonLive.toLiveTestActivity(this, mLiveVo);
            } else if (mDownloadData != null) {
                CommonLive.toLiveTestActivity(this, mDownloadData);
            }
        } else if (viewId == ResourceIds.IdRes.imv_gensson_report) {//Gensee意见调查

            // The report dialog is shown in portrait, so landscape is left first and the screen
            // lock is cleared to match.
            if (!ScreenUtils.isScreenPortrait(this)) {
                ScreenUtils.setScreenPortrait(this, false);
                switchFullScreen();
                mIsLockScreen = false;
                imvLock.setSelected(false);
            }
            // The dialog type is 1 for playback and 2 for live.
            if (mIsPlayBack) {
                GenseeReportDialog.showGenseeOpinion(this, 1);
            } else {
                GenseeReportDialog.showGenseeOpinion(this, 2);
            }
        }
    }

    protected void updateDownloadSize() {
        if (isFinish()) {
            return;
        }
        RxObservable.create(new RxOnSubscribe<String>() {
            @Override
            public void subscribe(RxEmitter<String> e) throws Exception {
                // The total is rebuilt from zero on every call, so repeated progress callbacks
                // never add to a stale sum.
                mDownloadedTotalsize = 0;

                DBController dbController = DBController.getInstance();
                List<LiveDownload> downloadedList = dbController.queryLiveDownloadedsGroup(mSharedSession.getCategoryId());
                if (ListUtils.isNotEmpty(downloadedList)) {
                    for (LiveDownload download : downloadedList) {
                        // Each downloaded group is filled in with its own children, and its size
                        // is the sum of their file sizes. Groups with no children add whatever
                        // size they already carry.
                        List<LiveDownload> downloadedChildList = dbController.queryLiveDownloadedsByModuleId(download.getModuleId());
                        if (!ListUtils.isEmpty(downloadedChildList)) {
                            download.setChildList(downloadedChildList);
                            download.setDownloadedCount(downloadedChildList.size());
                            long downloadedTotalSize = 0;
                            for (LiveDownload downloadChild : downloadedChildList) {
                                downloadedTotalSize += downloadChild.getFileSize();
                            }
                            download.setDownloadedTotalSize(downloadedTotalSize);
                        }
                        mDownloadedTotalsize += download.getDownloadedTotalSize();
                    }
                }
                List<LiveDownload> downloadingList = dbController.queryLiveDownloadings(mSharedSession.getCategoryId());
                if (ListUtils.isNotEmpty(downloadingList)) {
                    long downloadingTotalSize = 0;
                    for (LiveDownload downloading : downloadingList) {
                        // Partially downloaded items count by their progress percentage. For
                        // example, 200 MB at 45 percent adds 90 MB. Multiplying before dividing
                        // keeps the integer result from dropping to zero for small percentages.
                        downloadingTotalSize += downloading.getFileSize() * downloading.getPrecent() / 100;
                    }
                    mDownloadedTotalsize += downloadingTotalSize;
                }
                mAvaiableTotalsize = FileUtils.getSdcardAvaiableSize();
                // The emitted string carries no data. It only tells the main thread the two totals
                // are ready.
                e.emit("");
            }
        }).subscribeOn(RxSchedulers.background())
                .observeOn(RxMainSchedulers.mainThread())
                .subscribe(new RxConsumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The activity may finish while the database query runs in the background,
                        // so this is checked again before touching views.
                        if (isFinish()) {
                            return;
                        }
                        txtCachedSize.setText("已缓存" + FileUtils.formatFileSize(mDownloadedTotalsize));
                        txtSurplusSize.setText(", 剩余" + FileUtils.formatFileSize(mAvaiableTotalsize));
                    }
                });
    }

    protected void updateDownloadCount() {
        int unfinnish = 0;
        if (!ListUtils.isEmpty(mLiveDownloads)) {
            for (LiveDownload liveDownload : mLiveDownloads) {
                DownloadStatus downloadStatus = liveDownload.getDownloadStatus();
                // Paused and failed items still count as unfinished. DONE and NOT_DOWNLOAD are the
                // only states left out of the badge.
                if (downloadStatus == DownloadStatus.LOADING || downloadStatus == DownloadStatus.START ||
                        downloadStatus == DownloadStatus.WAITING || downloadStatus == DownloadStatus.PAUSE ||
                        downloadStatus == DownloadStatus.ERROR) {
                    unfinnish++;
                }
            }
        }
        Ln.e("updateDownloadCount count = " + unfinnish);
        if (unfinnish == 0) {
            txtDownloadCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) txtDownloadCount, View.GONE);
        } else {
            txtDownloadCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) txtDownloadCount, View.VISIBLE);
            txtDownloadCount.setText(String.valueOf(unfinnish));
            // Counts above 99 are shown as "99+" in a smaller text size so the badge keeps its
            // width.
            if (unfinnish > 99) {
                txtDownloadCount.setText("99+");
                txtDownloadCount.setTextSize(9);
            } else {
                txtDownloadCount.setTextSize(10);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reopens the download panel whatever the result code is.
        if (requestCode == 100) {
            showDownloadView(true, true, false);
        }
    }

    @Override
    public void onLiveContentChanged(LiveVo liveVo, int liveDocType, boolean isLiveNotStart) {

    }

    @Override
    public void onRecordInfo(String recordId, long currentTime, long serverTime, long downloadEndTime) {

    }

    protected void updateChatEditView(int state) {
    }

    /**
     * This saves nothing and does not call super, so no view or fragment state is restored after
     * recreation. The annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only finish and progress events refresh the cached-size text. The other callbacks change the
     * status only.
     */
    @Override
    public void onDLFinish(String id, String archiveId) {
        Ln.e("onDLFinish");
        updateDownloadList(DownloadStatus.DONE, id);
        updateDownloadSize();
    }

    @Override
    public void onDLPrepare(String s) {
        updateDownloadList(DownloadStatus.WAITING, s);
    }

    @Override
    public void onDLPosition(String s, int i) {
        updateDownloadList(DownloadStatus.LOADING, s);
        updateDownloadSize();
    }

    @Override
    public void onDLStart(String s) {
        updateDownloadList(DownloadStatus.START, s);
    }

    @Override
    public void onDLStop(String s) {
        updateDownloadList(DownloadStatus.PAUSE, s);
    }

    @Override
    public void onDLError(String s, int i) {
        updateDownloadList(DownloadStatus.ERROR, s);
    }

    @Override
    public void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode) {
        if (downloadInfoMode == null || isFinish()) {
            return;
        }
        Ln.e("onDownLoadInfoChange finishSize = " + downloadInfoMode.finishSize);
        Ln.e("onDownLoadInfoChange totalSize = " + downloadInfoMode.totalSize);
        Ln.e("onDownLoadInfoChange state = " + downloadInfoMode.state);
        // States not listed below keep WAITING as their status.
        DownloadStatus downloadStatus = DownloadStatus.WAITING;
        switch (downloadInfoMode.state) {
            case 4:// 错误
                downloadStatus = DownloadStatus.ERROR;
                break;
            case 5:
                downloadStatus = DownloadStatus.DONE;
                break;
            case 0:
                downloadStatus = DownloadStatus.NOT_DOWNLOAD;
                break;
            case 2:// 暂停
                downloadStatus = DownloadStatus.PAUSE;
                break;
            case 1:// 下载中
                downloadStatus = DownloadStatus.LOADING;
                break;
            default:
                break;
        }
        // infoId is used as the same id that the other download callbacks pass in.
        updateDownloadList(downloadStatus, downloadInfoMode.infoId);
    }

    /**
     * The hooks below do nothing here. Subclasses override the ones their player needs, and the
     * click handler calls them unconditionally.
     */
    protected void releasePlay() {
    }

    protected void switchPPT() {
    }

    protected void hideSwitchLayout(boolean isAdvert) {
    }

    protected void playNextSubsection() {

    }

    protected void retryPlay() {

    }

    protected void playSwitch() {

    }

    protected void showSwitchLayout(boolean isAdvert) {

    }

    protected void getNetworkList(boolean isAdvert) {
    }

    protected void clearGsView() {

    }

    protected void releasePlayBack() {

    }

    protected void pausePlayBack() {
    }

    protected void switchFullScreen() {

    }

    protected void stopPlayBack() {

    }

    protected void continuePlay() {
    }

    protected void initPlay() {
    }

    protected void initPlayBack() {
    }

    protected void seekPosition(int time) {
    }

    //显示播放速率
    protected void showPlaySpeed() {
    }

    /**
     * By default the activity is not in desktop mode.
     */
    protected boolean isDesktopMode() {
        return false;
    }
}
