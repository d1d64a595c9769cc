package com.draremex.academy.live;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnLiveDownloadClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.download.LiveDownloadManager;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AppRaiseEvaluationVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AppRaiseGetRequest;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.EvaluateVideoOrLiveDialog;
import com.draremex.academy.view.dialog.GenseeReportDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;

import java.io.File;
import java.util.List;

import unnamed.CachePolicy;
import unnamed.EventBus2;
import unnamed.ListItemAnimator;
import unnamed.MainThreadSchedulers;
import unnamed.R;
import unnamed.RxConsumer;
import unnamed.RxEmitter;
import unnamed.RxObservable;
import unnamed.RxOnSubscribe;
import unnamed.RxSchedulers;

public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView,
        LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {
    protected Handler mHandler = new Handler();

    protected String mVideoId;
    protected String mVideoPsw;
    protected int mUserUid;

    protected boolean mIsDownloadLive;
    protected boolean mIsFunTalk;
    protected boolean mIsLatestSubsection;
    protected boolean mIsHaveMultiSubsection;

    @BindView(R.id.layout_video_play_next)
    LinearLayout layoutVideoPlayNext; //播放下一节布局

    @BindView(R.id.txt_video_play_next)
    TextView txtVideoPlayNext;

    @BindView(R.id.exam_button_on_play)
    TextView examButtonOnPlay;

    @BindView(R.id.ll_play_result)
    LinearLayout llPlayResult;

    @BindView(R.id.txt_play_result)
    TextView txtPlayResult;

    @BindView(R.id.iv_playResult)
    ImageView imvPlayResult;

    @BindView(R.id.layout_download)
    RelativeLayout layoutDownload;

    @BindView(R.id.line_module)
    View lineModule;

    @BindView(R.id.txt_module)
    BoldTextView txtModule;

    @BindView(R.id.exam_button_imv)
    TextView examButton;

    @BindView(R.id.tv_exam_tip)
    TextView tvExamTip;

    @BindView(R.id.imv_lock)
    ImageView imvLock;

    @BindView(R.id.recycler)
    CustomRecycleView recyclerView;

    @BindView(R.id.ll_play_net_retry)
    LinearLayout llPlayNetRetry;

    protected LiveDownloadListAdapter mDownloadAdapter;

    protected boolean mIsLiveEnd;
    protected boolean mIsLiveNotStart; //是否是活动没开始
    protected boolean mIsShowedNext;

    protected LiveVo mLiveVo;
    protected LiveMoudle mLiveMoudle;
    protected LiveDownload mDownloadData;
    protected List<LiveDownload> mLiveDownloads;
    private int mLiveDownloadIndex;
    protected String mLiveCachePath;
    protected int mLiveId;
    protected boolean mIsLockScreen;
    private EvaluateVideoOrLiveDialog evaluateVideoOrLiveDialog;

    //错误检查
    protected String checkCachePathValid() {
        // Returns a playable cache path, or null when none is found. A null return may also
        // trigger a report or a dialog as a side effect.
        Ln.e("checkCachePathValid mVideoId = " + mVideoId);
        // The download record is loaded lazily, once. The password is filled from the record's
        // playback token only when no password was set, so a passed-in one wins.
        if(mDownloadData == null){
            mDownloadData = DBController.getInstance().queryLiveDownloaded(mVideoId);
            if(StringUtils.isBlank(mVideoPsw) && mDownloadData != null){
                mVideoPsw = mDownloadData.getPlaybackToken();
            }
        }

        if (mDownloadData == null) { //不存在
            Ln.e("checkCachePathValid \u6ca1\u6709\u4e0b\u8f7d\u8fc7\u8be5\u6570\u636e\uff0c\u6216\u8005\u76f4\u64ad\u7f13\u5b58\u5217\u8868\u8fdb\u5165\u4f46\u662f\u4e0b\u8f7d\u4fe1\u606f\u4e3a\u7a7a\uff08\u4e00\u822c\u4e0d\u53ef\u80fd\uff09");
            checkDownloadInfo(mVideoId);
        } else {
            String filePath = mDownloadData.getPlayPath();
            Ln.e("checkCachePathValid filePath =" + filePath);
            // A record with a blank play path returns null without any error report or dialog.
            if (StringUtils.isBlank(filePath))
                return null;

            File file = new File(filePath);
            if (file.exists()) { //视频缓存文件存在
                return filePath;
            } else {
                // The fallback locations below are searched only when mIsFunTalk is false. When it
                // is true, a missing file goes straight to the error reporting.
                if (!mIsFunTalk) {
                    // 按用户目录和下载目录再找一次缓存
                    if (!filePath.contains(FileUtils.sdcardPath()) || filePath.contains("draremex3")) {
                        String filePathUserId = FileUtils.sdcardPath() + "/GSVod/DownLoad/" + mUserUid + "/" + mVideoId + "/record.xml";
                        File fileUserId = new File(filePathUserId);
                        if (fileUserId.exists()) {
                            return filePathUserId;
                        }
                    }

                    String filePathDownloadLive = CommonDownload.getDownloadLivePath(mVideoId, false) + "/record.xml";
                    File fileDownloadLive = new File(filePathDownloadLive);
                    if (fileDownloadLive.exists()) {
                        return filePathDownloadLive;
                    }
                }

                //路径失效
                if (mIsDownloadLive) {//直播缓存列表进入
                    showNotFoundTips();
                    errorReport("\u76f4\u64ad\u7f13\u5b58\u53ef\u80fd\u4e22\u5931,\u7f13\u5b58\u5217\u8868\u8fdb\u5165\uff1a");
                } else {//非缓存列表进入
                    errorReport("\u76f4\u64ad\u7f13\u5b58\u53ef\u80fd\u4e22\u5931\uff0c\u975e\u7f13\u5b58\u5217\u8868\u8fdb\u5165\uff1a");
                }
            }
        }

        return null;
    }


    //提示未找到资源
    protected void showNotFoundTips() {
        // The dialog is skipped once the activity is finishing, so it is never shown over a
        // closing screen.
        if (isFinish())
            return;
        CommonDialog.create().setMessage(getString(R.string.download_not_found)).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirm retries playback setup. Cancel deletes the stale record, posts
                // LiveDeleteEvent, then leaves.
                initPlayBack();
            }

            @Override
            public void onNegativeClick() {
                LiveDownloadManager.getInstance().deleteLiveDownload(mDownloadData);
                EventBus2.getDefault().post(new LiveDeleteEvent());
                onBackPressed();
            }
        }).show(getSupportFragmentManager());
    }


    protected void showPlayResult(final int flag) {

        // Posted to the UI thread so player callbacks on other threads can call this. The
        // finishing check runs inside the post, because the activity may close before it executes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinish())
                    return;
                // The result layout is shown for any flag. A flag outside 1 to 4 shows it with
                // whatever text was set before.
                llPlayResult.setVisibility(View.VISIBLE);
                if (flag == 1) {//尚未开始
                    txtPlayResult.setText(R.string.video_not_start);
                    mIsLiveEnd = false;
                    mIsLiveNotStart = true;
                    imvPlayResult.setSelected(false);
                } else if (flag == 2) {//播放完毕
                    txtPlayResult.setText(R.string.video_end_tips);
                    mIsLiveEnd = true;
                    mIsLiveNotStart = false;
                    imvPlayResult.setSelected(true);

                    // With no mLiveVo, the exam button and result icon keep their previous
                    // visibility.
                    if (null != mLiveVo) {
                        if (mLiveVo.getExamCount() > 0) { //是否有随堂测试
                            examButtonOnPlay.setVisibility(View.VISIBLE);
                            imvPlayResult.setVisibility(View.GONE);
                        } else {
                            examButtonOnPlay.setVisibility(View.GONE);
                            imvPlayResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // No evaluation request is sent while the report dialog is open, so the two
                    // dialogs are never stacked.
                    if(GenseeReportDialog.isShowDialog()){
                        Log.e("GenseeReportDialog","GenseeReportDialog is show!");
                    }else{
                        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(BaseLiveActivity.this, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc~", Toast.LENGTH_SHORT).show();
                        } else {
                            showProgressDialog();
                            RequestExcutor.execute(getActivity(), CachePolicy.NO_CACHE, new AppRaiseGetRequest("1", mLiveId), new HxJsonCallBack<AppRaiseEvaluationVo>(getActivity()) {
                                @Override
                                public void onFail(Throwable e) {
                                    closeProgressDialog();
                                    // A failed request still shows the evaluation dialog.
                                    handleEvaluateDialog();
                                }

                                @Override
                                public void onSuccess(LzyResponse<AppRaiseEvaluationVo> response) {
                                    closeProgressDialog();
                                    AppRaiseEvaluationVo evaluationVo = response.getData();
                                    // On success the dialog is shown only when the response
                                    // carries no data. Any returned evaluation suppresses it.
                                    if (evaluationVo == null) {
                                        handleEvaluateDialog();
                                    }
                                }
                            });
                        }
                    }
                } else if (flag == 3) {//缓存无效
                    txtPlayResult.setText(R.string.video_cache_invalid);
                    // Flags 3 and 4 leave mIsLiveEnd and mIsLiveNotStart as they were.
                    examButtonOnPlay.setVisibility(View.GONE);
                    imvPlayResult.setVisibility(View.GONE);
                } else if (flag == 4) {//被踢
                    txtPlayResult.setText(R.string.live_kick_out);
                    examButtonOnPlay.setVisibility(View.GONE);
                    imvPlayResult.setVisibility(View.GONE);
                }
            }

        });

    }

    private void handleEvaluateDialog() {
        // Before the dialog, landscape is forced back to portrait and the screen lock is cleared,
        // so the dialog opens in portrait.
        if (!ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, false);
            switchFullScreen();
            mIsLockScreen = false;
            imvLock.setSelected(false);
        }
        // One dialog instance is reused for the activity's life. The visibility check stops
        // repeated end events from showing it twice.
        if(evaluateVideoOrLiveDialog == null){
            evaluateVideoOrLiveDialog = EvaluateVideoOrLiveDialog.create(1, mLiveId);
        }
        if (!evaluateVideoOrLiveDialog.isVisible()) {
            evaluateVideoOrLiveDialog.show(getSupportFragmentManager());
        }
    }

    protected void showPlayNotStart(boolean isStart) {
        Ln.e("showPlayNotStart isStart = " + isStart);
        if (isStart) {
            mIsLiveNotStart = false;
            llPlayResult.setVisibility(View.GONE);
            // Starting playback also hides the network-retry layout if it was showing.
            if(llPlayNetRetry.getVisibility() == View.VISIBLE){
                llPlayNetRetry.setVisibility(View.GONE);
            }
        } else {
           showPlayResult(1);
        }
    }

    protected void processPlayStart(final boolean isStart) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               showPlayNotStart(isStart);
            }
        });

        // This runs on the calling thread, not inside the posted runnable, so it can run before
        // the UI update.
        showProgressBar(false);
    }

    /** 播放结束：自动播放下一节，或显示结束布局 **/
    protected void showPlayNext() {
        Ln.e("showPlayNext");
        // Guards against repeated end-of-play callbacks. The flag is reset only when the delayed
        // next-subsection runnable runs. On the last or only subsection it stays set.
        if (mIsShowedNext) {
            return;
        }
        mIsShowedNext = true;
        if (mIsHaveMultiSubsection&& !mIsLatestSubsection) { //下一节 (多节课程)
            // Autoplay starts 500 ms after the end event, not immediately.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinish())
                        return;
                    mIsShowedNext = false;
                    playNextSubsection();
                }
            }, 500);
            return;
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pauseVodUI(true);
                    layoutVideoPlayNext.setVisibility(View.VISIBLE);
                    if(mIsHaveMultiSubsection && !mIsLatestSubsection){//多节课程的最后一节也不显示"播放下一节"
                        txtVideoPlayNext.setVisibility(View.VISIBLE);
                    }else{
                        txtVideoPlayNext.setVisibility(View.GONE);

                        boolean isHasExam;
                        // The exam count comes from mLiveVo first, then from the download record.
                        // With neither, the exam button is hidden.
                        if (null != mLiveVo) {
                            isHasExam = mLiveVo.getExamCount() > 0;
                        } else if (null != mDownloadData) {
                            isHasExam = mDownloadData.getExamCount() > 0;
                        } else {
                            isHasExam = false;
                        }

                        if (!isHasExam) {
                            examButton.setVisibility(View.GONE);
                            tvExamTip.setVisibility(View.GONE);
                        } else {
                            examButton.setVisibility(View.VISIBLE);
                            tvExamTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        showProgressBar(false);
    }

    //明确提示文件异常
    protected void processFileError() {
        Ln.e("processFileError");
        if(isFinish())
            return;
        CommonDialog.create().setMessage(getString(R.string.video_play_error)).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                LiveDownloadManager.getInstance().deleteLiveDownload(mDownloadData);
                // The cache path is cleared before release and re-init, so the deleted file's path
                // is not kept for the next playback.
                mLiveCachePath = null;
                releasePlayBack();
                initPlayBack();
                // Both buttons delete the record and post LiveDeleteEvent. Only the positive one
                // stays on this screen.
                EventBus2.getDefault().post(new LiveDeleteEvent());
            }

            @Override
            public void onNegativeClick() {
                LiveDownloadManager.getInstance().deleteLiveDownload(mDownloadData);
                EventBus2.getDefault().post(new LiveDeleteEvent());
                onBackPressed();
            }
        }).show(getSupportFragmentManager());
    }

    private void showDownloadView(boolean isShow, boolean needRest, final boolean scroll) {
        if (isShow) {
            // The slide-in animation runs only when the panel changes from hidden to shown, not on
            // every refresh.
            if (layoutDownload.getVisibility() != View.VISIBLE) {
                layoutDownload.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
                layoutDownload.startAnimation(animation);
            }

            // Without a module name from either source, the module line and label are hidden.
            if (null != mLiveMoudle) {
                txtModule.setText(mLiveMoudle.getModuleName());
            } else if (null != mDownloadData) {
                txtModule.setText(mDownloadData.getModuleName());
            } else {
                lineModule.setVisibility(View.GONE);
                txtModule.setVisibility(View.GONE);
            }

            // An existing adapter is refilled only when no reset is requested. Otherwise the
            // layout manager, animator, adapter and click listener are all rebuilt, and the list
            // is reloaded.
            if (!needRest && null != mDownloadAdapter) {
                mDownloadAdapter.setList(mLiveDownloads);
            } else {
                recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
                recyclerView.setItemAnimator(new ListItemAnimator());
                mDownloadAdapter = new LiveDownloadListAdapter(this, mLiveDownloads);
                recyclerView.setAdapter(mDownloadAdapter);
                mDownloadAdapter.setOnLiveClickListener(new OnLiveDownloadClickListener() {
                    @Override
                    public void onItemClick(int position, View view, LiveDownload liveDownload) {
                        checkDownload(position, view, liveDownload);
                    }
                });

                // 后台加载下载列表，完成后在主线程刷新
                RxObservable.create(new RxOnSubscribe<String>() {
                    @Override
                    public void subscribe(RxEmitter<String> e) throws Exception {
                        // initDownloadList runs on an io thread. The empty string only signals
                        // completion to the main thread.
                        initDownloadList(scroll);
                        e.onNext("");
                    }
                }).subscribeOn(RxSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                        .subscribe(new RxConsumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The activity may finish, or the adapter may be cleared, while
                                // loading runs. Either case drops the result.
                                if(isFinish() || null == mDownloadAdapter){
                                    return;
                                }

                                mDownloadAdapter.setList(mLiveDownloads);
                                Ln.e("showDownloadView scroll = " + scroll + " mLiveDownloadIndex = " + mLiveDownloadIndex);
                                // Index 0 is already the top of the list, so scrolling is skipped
                                // for it.
                                if (scroll && mLiveDownloadIndex != 0) {
                                    recyclerView.moveToPosition(mLiveDownloadIndex);
                                }

                                // The count is updated only after loading finishes, while
                                // updateDownloadSize below runs at once on every show.
                                updateDownloadCount();
                            }
                        });

            }
            updateDownloadSize();
        } else {
            // Hiding always sets GONE and plays the slide-out animation, even when the panel is
            // already hidden.
            layoutDownload.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
            layoutDownload.startAnimation(animation);
        }
    }
}
