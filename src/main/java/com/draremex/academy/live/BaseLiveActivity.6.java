package com.draremex.academy.live;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.SharedAppSession;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.LiveDownloadCCManager;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.event.NetworkChangeEvent;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveExamStatics;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.network.databean.LiveRecord;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.network.requests.AdvertRequest;
import com.draremex.academy.network.requests.GetLiveExamStatisricsRequest;
import com.draremex.academy.network.requests.SaveExamRecordRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.AnswerCard.AnswerCardView;
import com.draremex.academy.view.LoadingProgressView;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import unnamed.EventBus2;
import unnamed.Subscribe;

public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView
        , LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver{
    @BindView(R2.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R2.id.loading_progress)
    LoadingProgressView loadingProgress;
    @BindView(R2.id.ll_play_net_retry)
    LinearLayout llPlayNetRetry;
    @BindView(R2.id.live_answer_card)
    AnswerCardView liveAnswerCard;
    @BindView(R2.id.ll_play_teacher_pause)
    LinearLayout llPlayTeacherPause;
    @BindView(R2.id.imv_advert)
    ImageView imvAdvert;
    protected boolean mIsJoinSuccess = false;
    protected int mPlayBackDuration;
    protected WebcastPlaybackItemVo mPlayBackEntity;
    protected int mLastVideoProgress;
    protected int mCurrentVideoProgress;
    protected Handler mHandler = new Handler();
    protected boolean mIsPlayBack;
    protected boolean mIsDownloadLive;
    protected boolean mIsFromLesson;
    protected String mVideoId;
    protected int mLiveId;
    protected boolean mIsInitSuccess = false;
    protected boolean mIsPlayFinish;
    protected LiveVo mLiveVo;
    protected LiveMoudle mLiveMoudle;
    protected LiveDownload mDownloadData;
    protected WatchTimer watchTimerKt = new WatchTimer();
    protected boolean mIsLiveAuditionStart;
    protected int mUserUid;
    protected LiveQuestion mLiveQuestion;
    protected boolean mIsShowStatics;
    protected int mCategoryId;
    protected int mPPTHeight;
    protected boolean mIsPublicCourse;
    protected AdVo mAdvo;
    protected AdParamEntity mAdParamEntry;
    /**
     * After a single tap is handled, the double-tap time is reset so the next tap starts a new
     * detection.
     */
    protected Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
            mDoubleTapTime = 0;
        }
    };
    protected boolean mIsFunTalk;

    protected void requestLiveMoudleInfo(final boolean show) {
        // Returns early for public courses, when the module is already loaded, or when there is no
        // live info. This means a second call never repeats the request.
        if (mIsPublicCourse || mLiveMoudle != null || mLiveVo == null) {
            return;
        }
        Ln.e("requestLiveMoudleInfo");
        if (show) {
            showProgressDialog();
        }
        DataProvider.getLiveDownloadParams(this,
                mLiveVo.getLiveId(),
                new DataProvider.OnRespondListener<List<LiveMoudle>>() {
                    @Override
                    protected void onSuccess(List<LiveMoudle> data) {
                        // The response can arrive after the activity has finished, so dialogs and
                        // fields are left alone in that case.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        Ln.e("requestLiveMoudleInfo onSuccess");
                        // An empty list marks the course as public, which stops all later requests
                        // from this method.
                        if (ListUtils.isEmpty(data)) {
                            mIsPublicCourse = true;
                        } else {
                            // Only the first module is used. If that entry is null, the method
                            // returns without setting a category and without showing the download
                            // view, even when show is true.
                            mLiveMoudle = data.get(0);
                            if (mLiveMoudle == null) {
                                return;
                            }
                            mLiveMoudle.setCategoryId(mSharedSession.getCategoryId());
                            Ln.e("requestLiveMoudleInfo" + " mLiveMoudle = " + mLiveMoudle.toString());
                        }
                        // The download view is opened after both success and failure when show is
                        // true, so the user still gets it if the module request fails.
                        if (show) {
                            showDownloadView(true, false, true);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        Ln.e("requestLiveMoudleInfo onFail");
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        if (show) {
                            showDownloadView(true, false, true);
                        }
                    }
                });
    }

    /**
     * Does nothing without an active question or a non-empty choice. Saves a record with a single
     * detail entry for that question, using the live id as the outline id.
     */
    protected void submitAnwser(String userChoosedItem, boolean equals) {
        if (mLiveQuestion == null || TextUtils.isEmpty(userChoosedItem)) {
            return;
        }
        Ln.e("submitAnwser" + " userChoosedItem = " + userChoosedItem
                + " equals = " + equals);
        ExamRecordSaveVo data = new ExamRecordSaveVo();
        data.setCustomerId(mUserUid);
        data.setCategoryId(mCategoryId);
        data.setSubjectId(mLiveQuestion.getSubjectId());
        data.setTextSourcese(99);
        data.setOutlineId(mLiveId);
        ExamRecordSaveDetailVo detail = new ExamRecordSaveDetailVo();
        detail.setIsMaterial(false);//是否套题，
        detail.setIsCorrect(equals);
        detail.setAnswer(userChoosedItem);
        detail.setItemId(mLiveQuestion.getExamQuestionId());//题库ID
        detail.setExamQuestionTypeId(mLiveQuestion.getExamQuestionTypeId());
        ArrayList<ExamRecordSaveDetailVo> detailList = new ArrayList<ExamRecordSaveDetailVo>();
        detailList.add(detail);
        data.setExamRecordSaveDetailVos(detailList);
        SaveExamRecordRequest request = new SaveExamRecordRequest(data);
        showProgressDialog();
        RequestExcutor.execute(this, request, new HxJsonCallBack<ExamReportVo>(this) {
            @Override
            public void onSuccess(LzyResponse<ExamReportVo> response) {
                Ln.e("submitAnwser" + " onSuccess");
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
            }

            @Override
            public void onFail(Throwable error) {
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
            }
        });
    }

    /**
     * Failures are ignored, so the card keeps whatever it showed before.
     */
    protected void requestStatics() {
        GetLiveExamStatisricsRequest request = new GetLiveExamStatisricsRequest(mLiveId);
        RequestExcutor.execute(this, request, new HxJsonCallBack<ArrayList<LiveExamStatics>>(this) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<LiveExamStatics>> response) {
                Ln.e("requestStatics" + " onSuccess");
                if (isFinish()) {
                    return;
                }
                ArrayList<LiveExamStatics> data = response.getData();
                showStaticsData(data);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    /**
     * Nothing is recorded unless initialization succeeded.
     */
    private void recordCurrentVideoProgress() {
        if (!mIsInitSuccess) {
            return;
        }
        // If a record already exists for this video, only its end position is updated, and the
        // fields it was first saved with are kept.
        LiveRecord record = DBController.getInstance().queryLiveRecordByVideoId(mVideoId, 0);
        if (record != null) {
            record.setWatchEnd(mCurrentVideoProgress);
        } else {
            // For a FunTalk live stream (not playback) with no stored record, a new record is
            // created only when the SDK reports the initial live status "start". In any other
            // state nothing is saved.
            if (mIsFunTalk && !mIsPlayBack && !"start".equals(HtSdk.getInstance().getInitLiveStatus())) {
                return;
            }
            int playBackSource = 0;
            if (mIsFunTalk) {
                playBackSource = 3;
            }
            record = new LiveRecord(mLiveId,
                    mVideoId,
                    0,
                    mPlayBackDuration,
                    mLastVideoProgress,
                    mCurrentVideoProgress,
                    0,
                    0,
                    getLiveRecordType(),
                    playBackSource);
            // Source info is attached in priority order: playback entity, then download data, then
            // webcast info. At most one is set.
            if (mPlayBackEntity != null) {
                record.setPlayBackEntity(mPlayBackEntity);
            } else if (mDownloadData != null) {
                record.setDownloadInfo(mDownloadData);
            } else if (mLiveVo != null) {
                record.setWebcastInfo(mLiveVo.getWebcast());
            }
        }
        DBController.getInstance().saveLiveRecord(record);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared live list held by the app session.
        SharedAppSession.getInstance().setLiveVos(null);
        LiveDownloadCCManager.getInstance().removeOnDownloadListener(ccDownloadListenerImpl);
        // Progress is written before the players are released further down.
        recordCurrentVideoProgress();
        clearCard();
        EventBus2.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mIsJoinSuccess) {
            // Cleanup that applies only after a successful join: the pending question for this
            // live is removed, and audition time is saved if audition was running.
            PushConfig.getInstance().removeLiveQuestion(mLiveId);
            if (mIsLiveAuditionStart) {
                saveLiveAuditionTime(false);
            }
        }
        ////发送科目最近播放记录
        if (mIsInitSuccess && mIsPlayBack && mIsFromLesson && mLiveMoudle != null && mLiveVo != null) {
            // A last-play entry is saved only for an initialized playback opened from a lesson,
            // with both module and live info present. For FunTalk the progress is scaled, so 125
            // becomes 125000.
            LessonLastPlay model = new LessonLastPlay(true);
            model.setTime(System.currentTimeMillis());
            model.setLiveMoudle(mLiveMoudle);
            model.setLiveVo(mLiveVo);
            model.setPlayFinish(mIsPlayFinish);
            long position = mCurrentVideoProgress;
            if (mLiveVo.isFunTalk()) {//需要把秒变成毫秒
                position = position * 1000;
            }
            Ln.e("onDestroy" + " position = " + position);
            model.setLiveWatchPisition(position);
            DBController.getInstance().saveLastWatchRecord(mLiveMoudle.getSubjectId(), mLiveMoudle.getModuleId(), model);
            EventBus2.getDefault().post(new SubjectLastPlayEvent());
        }
        setDownloadListener(false, null);
        stopPlayAuditionTimer();
        stopPlayMenuTimer();
        stopAdvertTimer();
        releasePlay();
        releasePlayBack();
        clearGsView();
        watchTimerKt.onDestroy();
        mHandler.removeCallbacks(mClickRunnable);
        Ln.e("onDestroy");
    }

    protected void requestAdvert() {
        // No advert is requested for downloaded lives or when there is no network connection.
        if (mIsDownloadLive || !NetWorkUtils.isNetworkConnected(this)) {
            return;
        }
        AdvertRequest request = new AdvertRequest(mCategoryId, mSharedSession.getDirectionId(), String.valueOf(3));
        RequestExcutor.execute(this, request, new HxJsonCallBack<ArrayList<AdVo>>(this) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<AdVo>> response) {
                Ln.e("requestAdvert onSuccess");
                List<AdVo> data = response.getData();
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                // Only the first advert is used. Its close count is taken from the locally stored
                // advert with the same id, so earlier dismissals carry over to the fresh copy.
                mAdvo = data.get(0);
                if (mAdvo == null) {
                    return;
                }
                GrowingIO.setViewContent(imvAdvert, "直播点击底部广告" + "-" + mAdvo.getAdId());
                AdVo adVo = DBController.getInstance().queryAdVoById(mAdvo.getId());
                if (adVo != null) {
                    mAdvo.setCloseTimes(adVo.getCloseTimes());
                }
                Ln.e("requestAdvert" + " mAdvertCloseTimes = " + mAdvo.getCloseTimes());
                // If the param string fails to parse, mAdParamEntry keeps its previous value,
                // which is null if it was never set.
                try {
                    Gson gson = new Gson();
                    mAdParamEntry = gson.fromJson(mAdvo.getParam(), AdParamEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveQuestion question) {
        Ln.e("onUserEvent" + " LiveQuestion");
        if (question == null || isFinish()) {
            return;
        }
        // Questions are ignored during playback, for downloaded lives, and when they belong to
        // another live.
        if (mIsPlayBack || mIsDownloadLive) {
            return;
        }
        if (mLiveId != question.getLiveId()) {
            return;
        }
        // The card is shown only within 60 seconds of the question start, measured on the local
        // clock plus the session's time offset. For example, a question starting at T is shown at
        // T+59000 ms and dropped at T+61000 ms.
        long outTime = System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset();
        long maxTime = question.getQuestionStartTime() + 60 * 1000;
        if (outTime > maxTime) {
            return;
        }
        // A new question resets the statics flag, so in landscape the card opens at the narrow
        // answering width.
        mIsShowStatics = false;
        liveAnswerCard.setVisibility(View.VISIBLE);
        liveAnswerCard.setQuestion(question);
        mLiveQuestion = question;
        initCardListener();
        initCardWidth();
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(NetworkChangeEvent event) {
        if (event == null) {
            return;
        }
        // net type 2: mobile network
        if (event.getNetType() == 2) {
            showNotifyToastOnMain(getString(R.string.network_4g_play_toast));
        }
    }

    protected void initCardHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveAnswerCard.getLayoutParams();
        // Card height is the display height minus the status bar and the PPT area. For example,
        // 1920 - 60 - 608 = 1252 px.
        int height = ScreenUtils.getDisplayHeight(this) - ScreenUtils.getStatusHeight(this) - mPPTHeight;
        Ln.e("initCardHeight height = " + height);
        layoutParams.height = height;
        liveAnswerCard.setLayoutParams(layoutParams);
    }

    private void initCardWidth() {
        // In portrait the card slides up from a distance of its own height. In landscape it is
        // switched to side layout first and slides in from 130 dp to the right, both over 300 ms.
        if (ScreenUtils.isScreenPortrait(getActivity())) {
            ObjectAnimator.ofFloat(liveAnswerCard,
                    "translationY",
                    new float[]{liveAnswerCard.getLayoutParams().height, 0}).setDuration(300).start();
            Ln.e("liveAnswerCard.getLayoutParams().height = " + liveAnswerCard.getLayoutParams().height);
        } else {
            setCardFullScreen(true);
            ObjectAnimator.ofFloat(liveAnswerCard, "translationX", new float[]{ScreenUtils.dip2px(this, 130), 0}).setDuration(300).start();
        }
    }

    protected void setCardFullScreen(boolean isFull) {
        if (liveAnswerCard == null) {
            return;
        }
        Ln.e("setCardFullScreen" + " isFull = " + isFull);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveAnswerCard.getLayoutParams();
        boolean isShowOpen = false;
        boolean isShowTitle = true;
        // Side layout is 130 dp wide with no title while answering, and 350 dp wide with title and
        // open button once statics are shown. Outside side layout the card takes the full display
        // width.
        if (isFull) {
            int width = ScreenUtils.dip2px(this, 130);
            if (mIsShowStatics) {
                isShowOpen = true;
                width = ScreenUtils.dip2px(this, 350);
            } else {
                isShowTitle = false;
            }
            layoutParams.width = width;
        } else {
            layoutParams.width = ScreenUtils.getDisplayWidth(this);
        }
        liveAnswerCard.setLayoutParams(layoutParams);
        liveAnswerCard.showOpenButton(isShowOpen);
        liveAnswerCard.showShadow(isFull);
        liveAnswerCard.showTitle(isShowTitle);
    }

    protected void showCardStatics() {
        // Runs only once per question. In landscape it widens the card to the statics layout.
        if (mIsShowStatics) {
            return;
        }
        mIsShowStatics = true;
        if (!ScreenUtils.isScreenPortrait(this)) {
            setCardFullScreen(true);
        }
    }

    protected void clearCard() {
        liveAnswerCard.release();
    }

    protected void initCardListener() {
        liveAnswerCard.setOnAnswerClickListener(new AnswerCardView.OnAnswerClickListener() {
            @Override
            public void onAnwser(String userChoosedItem, boolean equals) {
                // Answer and time-up callbacks are dropped once the activity is finishing.
                if (BaseLiveActivity.this.isFinish()) {
                    return;
                }
                showCardStatics();
                submitAnwser(userChoosedItem, equals);
            }
        });
        liveAnswerCard.setOnTimeUpListener(new AnswerCardView.OnTimeUpListener() {
            @Override
            public void onTimeUp() {
                if (BaseLiveActivity.this.isFinish()) {
                    return;
                }
                requestStatics();
            }
        });
    }

    protected void showStaticsData(List<LiveExamStatics> staticsData) {
        // The card is reopened before statics are set, so the results are visible even if the user
        // had closed it.
        liveAnswerCard.setCloseCard(false);
        liveAnswerCard.setStatics(staticsData);
    }

    protected void showProgressBar(final boolean isShow) {
        Ln.e("showProgressBar isShow = " + isShow);
        // Finishing is checked both before posting and inside the runnable, because the activity
        // can finish in between.
        if (isFinish()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                if (isShow) {
                    layoutLoading.setVisibility(View.VISIBLE);
                    loadingProgress.setVisible(true);
                } else {
                    layoutLoading.setVisibility(View.GONE);
                    loadingProgress.setVisible(false);
                }
            }
        });
    }

    protected void showPlayNetErrorView(final boolean show) {
        // The loading indicator is hidden first so it does not stay over the error view.
        showProgressBar(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                llPlayNetRetry.setVisibility(show ? View.VISIBLE : View.GONE);
                // The player UI is paused only when the error view is shown, not when it is
                // hidden.
                if (show) {
                    pauseVodUI(true);
                }
                hideController();
            }
        });
    }

    protected void showPlayTeacherPause(final boolean show) {
        showProgressBar(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                llPlayTeacherPause.setVisibility(show ? View.VISIBLE : View.GONE);
                // Unlike the network error view, this pauses the UI whether the overlay is being
                // shown or hidden.
                pauseVodUI(true);
                hideController();
            }
        });
    }
}
