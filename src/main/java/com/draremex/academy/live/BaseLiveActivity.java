/*
 * Base activity for the live and playback screens. It parses the course entry, drives the
 * on-screen controls and leaves the actual player to subclasses through empty hooks such as
 * initPlay, seekPosition, pausePlayBack and switchFullScreen. initData fills mLiveVo,
 * mDownloadData and mLiveMoudle from either an H5 URL's query parameters or Intent extras, and the
 * backend flags it sets (mIsFunTalk, mIsCC, mIsDownloadLive) later decide time units, download
 * manager and record format. Touches on the video mask become tap, double-tap, seek, volume or
 * brightness actions, while CountDownTimers hide the controls, cap the live audition and schedule
 * the advert. The watch timer listener set in onCreate writes duration records to the database and
 * can upload them on an IO thread. The playback download list is built off the main thread and
 * kept current by three listener paths that feed updateDownloadList; onDestroy saves progress and
 * the last-played record before releasing listeners, timers and players.
 */
package com.draremex.academy.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.PushConfig;
import com.draremex.academy.common.SharedAppSession;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnLiveDownloadClickListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.download.LiveDownloadCCManager;
import com.draremex.academy.download.LiveDownloadHtManager;
import com.draremex.academy.download.LiveDownloadManager;
import com.draremex.academy.download.listener.LiveDownloadListener;
import com.draremex.academy.duration.AppExecutorsKt;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.upload.SyncWatchRecord;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.CloseKeyBoardEvent;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.NetworkChangeEvent;
import com.draremex.academy.event.SubjectLastPlayEvent;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.live.util.LiveEventCollection;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.AppRaiseEvaluationVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveExamStatics;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.network.databean.LiveRecord;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.StudyDownloadRecord;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.network.requests.AdvertRequest;
import com.draremex.academy.network.requests.AppRaiseGetRequest;
import com.draremex.academy.network.requests.GetLiveExamStatisricsRequest;
import com.draremex.academy.network.requests.SaveExamRecordRequest;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ObjectId;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.AnswerCard.AnswerCardView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.EvaluateVideoOrLiveDialog;
import com.draremex.academy.view.dialog.GenseeReportDialog;
import com.draremex.academy.vod.NonVipDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import org.greenrobot.eventbus.ThreadMode;
import com.lzy.okgo.cache.CacheMode;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DownloadAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.H5UrlConfig;
import androidx.recyclerview.widget.DefaultItemAnimator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shared base for live and playback screens: it handles drag gestures on the video mask, lets the
 * small video box be dragged, and lays out the PPT area for portrait or full screen.
 * <p>
 * Base screen for live and playback courses. It holds the shared controller, lock, advert,
 * PPT/video-box animations, tap handling, touch seeking, watch timing, the non-VIP dialog and the
 * coupon lookup.
 * <p>
 * This is the base for live playback screens. It lists playback downloads and starts them through
 * one of three backends: FunTalk, CC, or the default manager.
 * <p>
 * 直播业务基类
 */
public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener,
        BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {

    public static final String DOMAIN = "webcast.example";
    /**
     * Millisecond spans. ADVERT_TIME is 300000, the same value written as a literal in
     * checkPlayAdvert and startAdvertTimer. ADVERT_FOR_END_TIME is 30000, the end-of-video window
     * in checkPlayAdvert. AUDITION_TIME is 600000, the cap used by the audition timer and
     * saveLiveAuditionTime.
     */
    public static final int ADVERT_TIME = 1000 * 60 * 5;
    public static final int ADVERT_FOR_END_TIME = 1000 * 30;
    public static final int AUDITION_TIME = 1000 * 60 * 10;
    /**
     * These four values match the flag branches 1 to 4 in showPlayResult, and showPlayNotStart
     * passes the first of them as the literal 1.
     */
    public static final int PLAY_RESULT_NOT_START = 1;
    public static final int PLAY_RESULT_END = 2;
    public static final int PLAY_RESULT_CACHE_INVALID = 3;
    public static final int PLAY_RESULT_KICK_OUT = 4;
    /**
     * 课程播放进度
     */
    protected int mCurrentVideoProgress;
    // 直播试看当前时长
    protected long mLiveAuditionCurrentTime;
    // 直播试看开始时间
    protected long mLiveAuditionStartTime;
    // 直播试看总时长
    protected long mLiveAuditionTotalTime;
    /**
     * Counter on a 0..mMaxVolumeProgress scale, seeded in initData from the music stream volume.
     * The gesture handler moves it one step at a time, but changeVolume sets the real volume in
     * stream steps, not from this value.
     */
    protected int mCurrentVolumeProgress;
    /**
     * Counter kept in 0..mMaxProgress by the brightness gesture. The window brightness itself is
     * stepped separately by changeLight.
     */
    protected int mCurrentLightProgress;
    /**
     * Passed into a new LiveRecord in recordCurrentVideoProgress next to the current progress.
     */
    protected int mLastVideoProgress;
    /**
     * Snapshotted from mCurrentVideoProgress on ACTION_DOWN. touchFastSeek moves it in the same
     * units, clamped to 0..mPlayBackDuration, and ACTION_UP hands it to seekPosition.
     */
    protected int mPlayTouchSeekPosition; // 播放模式 滑动seek的位置
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Width captured only on the first getScreenSize call, so later calls made after rotation
     * leave it at the starting width.
     */
    protected int mSrcScreenWidth;
    // 是否试看
    protected boolean mIsAuditioned;
    // 直播试看是否开始
    protected boolean mIsLiveAuditionStart;
    /**
     * Chooses which icon closeVideoBox puts on the two PPT toggle buttons. initData sets it to
     * true.
     */
    protected boolean mIsShowPpt;

    /**
     * Index into the LiveVo's playback items; generateRecord reads the playback id at this
     * position.
     */
    protected int mSubsectionIndex;
    /**
     * The floating video box geometry. mBoxLeft and mBoxTop become its left and top margins in
     * initBoxLayout. mInitBoxTop caches the portrait top once, with 0 meaning "not yet computed".
     * mPPTHeight is the PPT area height in portrait.
     */
    protected int mBoxWidth;
    protected int mBoxHeight;
    protected int mBoxTop;
    protected int mBoxLeft;
    protected int mInitBoxTop;
    protected int mPPTHeight;

    // 是否显示广告
    protected boolean mIsShowAdvert;

    // 优惠券
    protected CouponVo mCoupon;
    // 收银台相关
    // 待购买商品
    protected Goods4SaleVo mGoodSaleVo;
    /**
     * Parsed from the advert's param JSON in requestAdvert. Its content text is shown in the text
     * advert bar.
     */
    protected AdParamEntity mAdParamEntry;

    // 是否锁屏
    protected boolean mIsLockScreen;
    protected boolean mIsSeeking;
    protected WatchTimer mWatchTimer;

    /**
     * The playback item being played. initDownloadList uses it to find the list position to scroll
     * to, and recordCurrentVideoProgress stores it with a new record.
     */
    protected WebcastPlaybackItemVo mPlayBackEntity;
    // 视频时长
    protected int mPlayBackDuration;
    /**
     * When true, the answer card in landscape uses its wide 350dp layout with the open button
     * instead of the 130dp one.
     */
    protected boolean mIsShowStatics;
    protected boolean mIsPlayError;
    protected boolean mIsPlaying;
    // 广告是否需要再次显示
    protected boolean mIsNeedShowAgain;
    protected boolean mIsPlayLocal;
    protected boolean mIsFromLesson;         //是否由课程中center直播进入
    // 是否免费课程
    protected boolean mIsFreeCourse;         //是否为免费课
    protected boolean mIsPublicCourse;       //true表示公开课,false表示内部课
    protected boolean mIsCC;                 //是否为CC直播
    protected boolean mIsHaveMultiSubsection;
    // 是否全屏显示
    protected boolean mIsFullScreen;
    /**
     * Set by showPlayResult. Both end and not-started states stop ACTION_MOVE gestures, and
     * onViewClicked's more button shows a toast instead of the line switch.
     */
    protected boolean mIsLiveEnd;
    protected boolean mIsLiveNotStart; //是否是活动没开始
    // 是否是点播视频播放
    protected boolean mIsPlayBack;
    protected boolean mIsPlayFinish;
    /**
     * mIsFirstScroll stays true until a move passes the dead zone and picks mVideoMode. mIsMove
     * records that at least one seek, volume or brightness step happened, so ACTION_UP consumes
     * the event.
     */
    protected boolean mIsFirstScroll;
    protected boolean mIsMove;
    /**
     * Time of the first tap of a possible double tap, or 0 when no tap is pending; see
     * consideredDoubleTap.
     */
    protected long mDoubleTapTime;
    protected TranslateAnimation mAnimationControllerOut;
    protected TranslateAnimation mAnimationTitleOut;
    // 锁屏退场动画
    protected TranslateAnimation mAnimationLockOut;
    protected TranslateAnimation mAnimationControllerIn;
    protected TranslateAnimation mAnimationTitleIn;
    // 锁屏入场动画
    protected TranslateAnimation mAnimationLockIn;
    protected AnimationSet mAnimationSetBoxIn;
    protected AnimationSet mAnimationSetBoxOut;

    /**
     * One ObjectId string per activity instance, written into every duration record generateRecord
     * builds, so all segments from this screen share it.
     */
    private String rid = ObjectId.get().toString();

    public static final float SENSITIVE = 5;
    public static final int QUERY_TIME = 10000;
    /**
     * The values of mVideoMode. The touch handler compares mVideoMode with the literals 0, 1 and 2
     * rather than with these names.
     */
    public static final int VIDEO_MODE = 0;
    public static final int VOLUME_MODE = 1;
    public static final int LIGHT_MODE = 2;

    /**
     * Nickname sent in initDownloadParams. That method resets it to this default if it has become
     * null.
     */
    protected String mUserName = "匿名用户";
    // 用户UID
    protected int mUserUid;
    protected int mLiveId;
    protected int mCategoryId;
    protected boolean mIsJoinSuccess = false;
    protected boolean mIsLatestSubsection;

    protected BaseLivePresenter mPresenter;

    /**
     * Chosen on the first qualifying move of each gesture and kept until the next ACTION_DOWN.
     */
    protected int mVideoMode;  //0 fast 1 volume 2 light

    protected ListLiveFragment liveTableFragment;

    // 当前播放速度的位置
    protected int mVideoSpeedIndex = 0;

    /**
     * True only while the user drags seekBar, between onStartTrackingTouch and
     * onStopTrackingTouch.
     */
    protected boolean mIsTouch = false;
    protected int mMaxProgress = 100;
    protected int mMaxVolumeProgress = 100;

    /**
     * Created during instance setup, so it posts to the thread that built the activity. It runs
     * the delayed single-tap runnable and the auto play-next step, and onDestroy clears it.
     */
    protected Handler mHandler = new Handler();

    // 视频ID
    protected String mVideoId;
    /**
     * Playback token. If it is blank, checkCachePathValid fills it from the downloaded record.
     */
    protected String mVideoPsw;
    protected int mChatMode = 1;

    /**
     * Gate for recordCurrentVideoProgress and for the last-play record in onDestroy, so nothing is
     * written when playback never initialised.
     */
    protected boolean mIsInitSuccess = false;

    public static final int EDIT_ANIMATION_DURATION = 250;


    // 下载的直播对象
    protected LiveDownload mDownloadData;
    /**
     * Current rows of the download panel. initDownloadList replaces it as a whole on an IO thread;
     * updateDownloadList changes item statuses in place.
     */
    protected List<LiveDownload> mLiveDownloads;
    protected LiveDownloadListAdapter mDownloadAdapter;
    protected LiveMoudle mLiveMoudle;


    protected boolean shouldShowViewStubMain = false;
    protected boolean shouldShowViewStubMin = false;

    /**
     * Entry channel. It is read from the Intent, defaulting to -1, or from the H5 query, and stays
     * 0 if that parse fails. It is stored as the record channel, and 203 with download data
     * selects the offline-playback branches.
     */
    protected int fromType;


    // 音量硬件操作对象
    protected AudioManager mAudioManager;
    /**
     * maxVolume and currentVolume are read once in initData to seed mCurrentVolumeProgress.
     * changeVolume reads fresh values from AudioManager each time.
     */
    protected int maxVolume;
    protected int currentVolume;
    protected float preSrc;

    /**
     * onActivityResult compares the request code with the literal 100, which equals this value,
     * and rebuilds the download panel when it matches.
     */
    public static final int REQUEST_CODE_DOWNLOAD_ADMIN = 100;
    /**
     * Segment timer for watch statistics. Its listener, set in onCreate, receives each segment and
     * saves it through durationRecordBean.
     */
    protected com.draremex.academy.duration.WatchTimer watchTimerKt = new com.draremex.academy.duration.WatchTimer();

    /**
     * A single bean reused across segments. generateRecord resets it whenever the timer reports a
     * new segment, and the timer listener writes back the database id after each save.
     */
    DurationRecordBean durationRecordBean = new DurationRecordBean();

    /**
     * Written on the IO thread in updateDownloadSize and read on the main thread when the labels
     * are set.
     */
    private long mAvaiableTotalsize;
    private long mDownloadedTotalsize;

    protected boolean shouldShowGoodsWindow = false;

    private CommonNavigator commonNavigator;

    public BaseLivePresenter getPresenter() {
        return mPresenter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Rebuilds the shared record for a new timing segment. Start and end point both equal the
     * current progress, and start and end time both equal the server-corrected clock; the timer
     * listener later overwrites all four. Offline playback (fromType 203 with download data) takes
     * ids from mDownloadData. Otherwise a LiveVo that supports playback records the item at
     * mSubsectionIndex, and a live one records media item -1 with no speed or duration. tt is
     * stored in seconds: a 3,600,000 ms duration becomes 3600, while a FunTalk duration is already
     * in seconds. With neither source set, only the common fields are filled.
     */
    private void generateRecord() {
        durationRecordBean.setId(0);//数据库id
        durationRecordBean.setAppId(PackageUtils.isHxlx(this) ? DurationRecordBean.Companion.getAPPID_HXLX() : DurationRecordBean.Companion.getAPPID_HXKT());
        durationRecordBean.setChannel(fromType);
        durationRecordBean.setSp(mCurrentVideoProgress);
        durationRecordBean.setEp(mCurrentVideoProgress);
        durationRecordBean.setSt(System.currentTimeMillis()  + SharedSession.getInstance().getTimeOffset());
        durationRecordBean.setEt(System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset());
        //203: 播放已下载的回放
        if(fromType == 203 && mDownloadData != null){
            durationRecordBean.setCategoryId(mDownloadData.categoryId);
            durationRecordBean.setSubjectId(mDownloadData.subjectId);
            durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE_PLAYBACK());
            durationRecordBean.setMediaId(mDownloadData.getLiveId());
            durationRecordBean.setMediaItemId(mDownloadData.getPlaybackId());
            durationRecordBean.setSr(getSr());
            durationRecordBean.setTt(mIsFunTalk ? mPlayBackDuration : mPlayBackDuration / 1000);
            durationRecordBean.setRid(rid);
        } else if (mLiveVo != null) {
            durationRecordBean.setRid(rid);
            durationRecordBean.setCategoryId(mLiveVo.getCategoryId());
            durationRecordBean.setSubjectId(mLiveVo.getSubjectId());
            durationRecordBean.setMediaId(mLiveVo.getLiveId());
            if(mLiveVo.isSupportPlayBack()){
                durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE_PLAYBACK());
                durationRecordBean.setMediaItemId(mLiveVo.getWebcast().getPlaybackItems().get(mSubsectionIndex).getPlaybackId());
                durationRecordBean.setSr(getSr());
                durationRecordBean.setTt(mIsFunTalk ? mPlayBackDuration : mPlayBackDuration / 1000);
            }else {
                durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE());
                durationRecordBean.setMediaItemId(-1L);
            }
        }

    }


    // 业务对象
    protected LiveVo mLiveVo;
    /**
     * Row of the playing item in mLiveDownloads, computed in initDownloadList and used to scroll
     * the panel.
     */
    private int mLiveDownloadIndex;
    /**
     * Cleared in processFileError before playback is restarted from the network.
     */
    protected String mLiveCachePath;
    protected boolean mIsAudiGoods;          //是否为试听商品
    // FUNTALK业务
    protected boolean mIsFunTalk;            //是否为云讯云直播

    protected LiveQuestion mLiveQuestion;


    /**
     * Posted 300 ms after a first tap by consideredDoubleTap. If no second tap cancels it, it runs
     * the single-tap action and clears mDoubleTapTime so the next tap starts a new cycle.
     */
    protected Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
            mDoubleTapTime = 0;
        }
    };

    protected ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * getTitleView reads this array by fragment position, so fragments must never hold more
     * entries than there are titles here.
     */
    protected String[] titles = new String[]{"聊天", "课表"};

    // 是否是下载视频播放
    protected boolean mIsDownloadLive;       //是否下载的直播课

    // 试听定时器
    protected CountDownTimer mCountTimerAudition;
    // 控制器显示或消失定时器
    /**
     * 倒计时
     */
    protected CountDownTimer mCountTimerMenu;
    // 广告控制定时器
    protected CountDownTimer mCountTimerAdvert;

    /**
     * Other lives whose playbacks appear in the download panel. initData falls back to the list
     * held in SharedAppSession, and onDestroy clears that shared copy.
     */
    protected ArrayList<LiveVo> mLiveVos;
    // 广告参数对象
    protected AdVo mAdvo;
    protected boolean mIsReStartOrNext;
    // 是否显示广告（视频结束）
    protected boolean mIsShowAdvertForEnd;
    /**
     * Guard so showPlayNext acts only once per end of playback. It is reset only just before the
     * automatic next subsection starts.
     */
    protected boolean mIsShowedNext;


    protected boolean mIsNotShowToast;

    /**
     * Listener registered with LiveDownloadCCManager. Each callback maps a task state to a
     * DownloadStatus and finds the row by the task tag stored under key 861, turned into a string
     * and compared with getGenseeId in updateDownloadList. setDownloadListener(true) adds it, but
     * only onDestroy removes it.
     */
    private DownloadAdapter ccDownloadListenerImpl = new LiveDownloadListener() {

        @Override
        public void onPending(BaseDownloadTask task, int totalSize, int completedSize) {
            super.onPending(task, totalSize, completedSize);
            updateDownloadList(DownloadStatus.WAITING, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onConnected(BaseDownloadTask task, String responseProvider, boolean isReentry, int totalSize, int completedSize) {
            super.onConnected(task, responseProvider, isReentry, totalSize, completedSize);
            updateDownloadList(DownloadStatus.LOADING, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onProgress(BaseDownloadTask task, int progress, int total) {
            super.onProgress(task, progress, total);
            updateDownloadList(DownloadStatus.LOADING, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onWarn(BaseDownloadTask task) {
            super.onWarn(task);
        }

        @Override
        public void onPaused(BaseDownloadTask task, int completedSize, int totalSize) {
            super.onPaused(task, completedSize, totalSize);
            updateDownloadList(DownloadStatus.PAUSE, String.valueOf(task.getTag(861)));
        }

        // A finished transfer is only ZIP_WAIT. The row reaches DONE in onUnZipFinish, which also
        // refreshes the cache size label.
        @Override
        public void onCompleted(BaseDownloadTask task) {
            super.onCompleted(task);
            updateDownloadList(DownloadStatus.ZIP_WAIT, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onUnZipFinish(BaseDownloadTask task, String localUrl) {
            super.onUnZipFinish(task, localUrl);
            updateDownloadList(DownloadStatus.DONE, String.valueOf(task.getTag(861)));
            updateDownloadSize();
        }

        @Override
        public void onUnZipError(BaseDownloadTask task) {
            super.onUnZipError(task);
            updateDownloadList(DownloadStatus.ZIP_ERROR, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            super.onError(task, e);
            updateDownloadList(DownloadStatus.ERROR, String.valueOf(task.getTag(861)));
        }

        @Override
        public void onChanged(String taskId, LiveDownload download) {
        }
    };

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.txt_video_play_current)
    TextView txtVideoPlayCurrent;
    @BindView(R.id.txt_video_play_next)
    TextView txtVideoPlayNext;
    @BindView(2131429144)
    SeekBar seekBar;
    @BindView(R.id.loading_progress_view)
    LoadingProgressView loadingProgress;
    @BindView(R.id.layout_video_box)
    FrameLayout layoutVideoBox; // 视频框区域
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    @BindView(R.id.layout_ppt)
    FrameLayout layoutPpt;
    @BindView(R.id.layout_ppt_box)
    RelativeLayout layoutPptBox;
    @BindView(R.id.tv_goods_title)
    FirstLabelTextView tvGoodsTitle;
    @BindView(R.id.layout_download)
    RelativeLayout layoutDownload;
    @BindView(R.id.layout_subsection)
    LinearLayout layoutSubsection;
    @BindView(2131428331)
    LinearLayout layoutPlay;
    @BindView(R.id.layout_play_control_child)
    LinearLayout layoutPlayControlChild;
    @BindView(R.id.tv_live_time_touch)
    TextView tvLiveTimeTouch;
    @BindView(R.id.tv_current_progress_touch)
    TextView tvCurrentProgressTouch;
    @BindView(R.id.layout_fast_box)
    LinearLayout layoutFastBox;
    @BindView(R.id.txt_module)
    BoldTextView txtModule;
    @BindView(R.id.line_module)
    View lineModule;
    @BindView(R.id.iv_progress_icon)
    ImageView ivProgressIcon;
    @BindView(R.id.imv_download)
    ImageView imvDownload; // 下载
    @BindView(R.id.ll_play_net_retry)
    LinearLayout llPlayNetRetry;
    @BindView(2131428537)
    LinearLayout llPlayTeacherPause;
    @BindView(2131428320)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy; // 购买
    @BindView(R.id.imv_buy)
    ImageView imvBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.layout_download_view)
    LinearLayout layoutDownloadView;
    @BindView(2131428269)
    LinearLayout layoutCachedSize;
    @BindView(R.id.txt_cached_size)
    TextView txtCachedSize;
    @BindView(R.id.txt_surplus_size)
    TextView txtSurplusSize;
    /**
     * 全屏模式下横屏PPT
     */
    @BindView(R.id.imv_full_ppt)
    ImageView imvFullPpt;
    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;
    @BindView(R.id.layout_download_info)
    LinearLayout layoutDownloadInfo;
    @BindView(R.id.txt_download_count)
    TextView txtDownloadCount;
    @BindView(R.id.view_stub_main)
    ViewStub viewStubMain;
    @BindView(R.id.view_stub_min)
    ViewStub viewStubMin;
    @BindView(R.id.imv_more)
    ImageView imvMore; // 更多
    @BindView(R.id.layout_video_cache)
    LinearLayout layoutVideoCache;
    @BindView(R.id.txt_video_cache_tips)
    TextView txtVideoCacheTips;
    @BindView(R.id.view_video_cache_seat)
    View viewVideoCacheSeat;
    @BindView(2131427927)
    ImageView imvAdvert;
    @BindView(R.id.txt_advert)
    TextView txtAdvert;
    @BindView(R.id.txt_audition_dif)
    TextView txtAuditionDif;
    @BindView(2131427928)
    ImageView imvAdvertClose;
    @BindView(2131427929)
    ImageView imvAdvertTextClose;
    /**
     * 广告
     */
    @BindView(R.id.layout_advert)
    LinearLayout layoutAdvert;
    @BindView(R.id.layout_advert_text)
    LinearLayout layoutAdvertText;

    @BindView(R.id.view_advert_seat)
    View viewAdvertSeat;
    @BindView(R.id.view_advert_text_seat)
    View viewAdvertTextSeat;
    @BindView(R.id.txt_switch_line)
    TextView txtSwitchLine;
    @BindView(R.id.imv_evaluate)
    ImageView imvEvaluate;
    @BindView(2131428423)
    AnswerCardView liveAnswerCard;
    @BindView(R.id.imv_gensson_report)
    ImageView imv_gensson_report;
    @BindView(2131428425)
    GsLiveEditView liveEditView;
    @BindView(2131428426)
    CCLiveEditView liveEditViewCC;
    @BindView(2131428427)
    HtLiveEditView liveEditViewHt;
    @BindView(R.id.progress_bar_change_volume)
    ProgressBar progressBarChangeVolume; // 调整音量
    @BindView(R.id.progress_bar_change_light)
    ProgressBar progressBarChangeLight;  // 调整亮度
    @BindView(2131427965)
    ImageView imvPlayResult;

    @BindView(R.id.txt_play_result)
    TextView txtPlayResult;
    @BindView(2131430324)
    TextView txtPlayNetRetry;
    @BindView(R.id.sk_progress)
    SeekBar skProgress;
    @BindView(R.id.txt_play_speed)
    TextView txtPlaySpeed; // 播放速度
    @BindView(R.id.txt_progress_time)
    TextView txtProgressTime;
    @BindView(R.id.txt_total_time)
    TextView txtTotalTime;
    @BindView(R.id.layout_subsection_inner)
    LinearLayout layoutSubsectionInner;
    @BindView(R.id.tv_exam_tip)
    TextView tvExamTip;
    @BindView(R.id.txt_video_cache_switch)
    TextView txtVideoCacheSwitch;
    @BindView(R.id.txt_anim)
    TextView txtAnim;
    @BindView(R.id.ll_play_result)
    LinearLayout llPlayResult;
    @BindView(2131430305)
    TextView txtLiveTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.exam_button)
    TextView examButton;
    @BindView(R.id.exam_button_onPlay)
    TextView examButtonOnPlay;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle; // 标题栏
    @BindView(R.id.layout_chat_box)
    RelativeLayout layoutChatBox;
    @BindView(R.id.layout_play_control)
    LinearLayout layoutPlayControl; // 播放控制栏

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.layout_switch_line_definition_child)
    LinearLayout layoutSwitchLineDefinitionChild;
    @BindView(R.id.imv_full)
    ImageView imvFull;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.layout_switch_line_definition)
    LinearLayout layoutSwitchLineDefinition;
    @BindView(R.id.layout_switch_definition)
    LinearLayout layoutSwitchDefinition;
    @BindView(R.id.layout_switch_definition_grid)
    CustomGridView layoutSwitchDefinitionGrid;
    @BindView(R.id.layout_switch_line_grid)
    CustomGridView layoutSwitchLineGrid;
    @BindView(R.id.layout_switch_line_count_grid)
    CustomGridView layoutSwitchLineCountGrid;
    @BindView(R.id.layout_video_play_next)
    LinearLayout layoutVideoPlayNext; //播放下一节布局
    /**
     * 普通模式下竖屏PPT
     */
    @BindView(R.id.imv_ppt)
    ImageView imvPpt; // 切换视频与PPT
    @BindView(2131427972)
    ImageView imvVideoClose;
    @BindView(R.id.imv_lock)
    ImageView imvLock; // 锁屏
    @BindView(R.id.layout_change_volume)
    LinearLayout layoutChangeVolume;
    @BindView(R.id.layout_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R.id.layout_video_mask)
    FrameLayout layoutVideoMask;
    @BindView(2131429003)
    RelativeLayout rlGoodsWindow;
    @BindView(R.id.iv_goods_window_close)
    ImageView ivGoodsWindowClose;

    /**
     * Created lazily by handleEvaluateDialog and reused, so the evaluation dialog is built at most
     * once per activity.
     */
    private EvaluateVideoOrLiveDialog evaluateVideoOrLiveDialog;
    private FmPagerAdapter pagerAdapter;

    /**
     * Reads the entry data and derives flags from it. Both volume values come in stream steps and
     * are scaled to 0..100: maxVolume 15 and currentVolume 6 give 6 * 100 / 15 = 40. A zero
     * maximum would throw ArithmeticException, which the catch turns into an error report.
     */
    @Override
    public void initData() {
        super.initData();
        Ln.e("initData");
        mIsShowPpt = true;
        try {
            mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentVolumeProgress = currentVolume * mMaxVolumeProgress / maxVolume;
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, "" + e.getMessage());
        }
        mCategoryId = mSharedSession.getCategoryId();
        Ln.e("initData mCategoryId = " + mCategoryId);
        Intent intent = getIntent();
        // h5 添加时间统计跳转
        if (H5UrlConfig.isH5Url(getIntent())) {
            try {
                String mGoodsData = intent.getData().getQueryParameter("LIVE_ENTRY");
                //LiveEntry
                if (mGoodsData != null) {
                    mLiveVo = new Gson().fromJson(URLDecoder.decode(mGoodsData, "utf-8"), LiveVo.class);
                }
                String mLiveVoData = intent.getData().getQueryParameter("GOODS_INTENT_DATA");
                if (mLiveVoData != null) {
                    mLiveMoudle = new Gson().fromJson(URLDecoder.decode(mLiveVoData, "utf-8"), LiveMoudle.class);
                }
                fromType = Integer.valueOf(intent.getData().getQueryParameter("FROM_ENTRY_LIVE"));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            mLiveVo = (LiveVo) intent.getSerializableExtra("LIVE_ENTRY");
            mLiveVos = (ArrayList) intent.getSerializableExtra("LIVE_LIST");
            mGoodSaleVo = (Goods4SaleVo) intent.getSerializableExtra("GOODS_SALE_VO");
            mLiveMoudle = (LiveMoudle) intent.getSerializableExtra("GOODS_INTENT_DATA");
            // Intent path. A missing FROM_ENTRY_LIVE gives -1, and COURSE_FREE defaults to false.
            fromType = intent.getIntExtra("FROM_ENTRY_LIVE", -1);
            mDownloadData = (LiveDownload) intent.getSerializableExtra("DOWNLOAD_INFO");
            mIsFreeCourse = intent.getBooleanExtra("COURSE_FREE", false);
        }
        if (ListUtils.isEmpty(mLiveVos)) {
            mLiveVos = SharedAppSession.getInstance().getLiveVos();
        }

        // Download data is applied after the LiveVo on purpose. When both are present, its live
        // id, FunTalk/CC flags and chat mode replace those taken from the LiveVo.
        if (mLiveVo != null) {
            mLiveId = mLiveVo.getLiveId();
            mIsPublicCourse = mLiveVo.isPublic();
            mIsFunTalk = mLiveVo.isFunTalk();
            mIsCC = mLiveVo.isCC();
            mChatMode = mLiveVo.getInterActive();
            Ln.e("initData mLiveVo = " + mLiveVo.toString());
        }
        if (mDownloadData != null) {
            mVideoId = mDownloadData.getGenseeId();
            mLiveId = mDownloadData.getLiveId();
            mVideoPsw = mDownloadData.getPlaybackToken();
            mIsDownloadLive = true;
            mIsFunTalk = mDownloadData.isFunTalk();
            mIsCC = mDownloadData.isCC();
            mChatMode = mDownloadData.getReservedInt1();
            Ln.e("initData mDownloadData = " + mDownloadData.toString());
        }
        if (mLiveMoudle != null) {
            mIsFromLesson = true;
            Ln.e("initData mLiveMoudle = " + mLiveMoudle.toString());
        }

        Ln.e("initData mIsPublicCourse = " + mIsPublicCourse);
        Ln.e("initData mLiveId = " + mLiveId + " mVideoId = " + mVideoId);
        Ln.e("initData mIsFreeCourse = " + mIsFreeCourse);
        Ln.e("initData mIsDownloadLive = " + mIsDownloadLive);
        // Only unpurchased goods count as an audition. That sets mIsAudiGoods, which later routes
        // download and exam taps to the VIP dialog, and starts the coupon lookup.
        if (mGoodSaleVo != null && !mGoodSaleVo.isPurchased()) {
            mIsAudiGoods = true;
            getCouponInfo();
        }
        //注意此方法必须在mLiveVo、mDownloadData获取之后调用
        setDownloadListener(true, null);
        if (fromType == 203 && mDownloadData != null) {
            CrmBuryUtils.getInstance().watchLiveEvent(this, mDownloadData.getLiveId(),
                    mDownloadData.getGoodsName(), mDownloadData.getName());
        } else if (mLiveVo != null) {
            CrmBuryUtils.getInstance().watchLiveEvent(this, mLiveVo.getLiveId(), mLiveVo.getTypeName(), mLiveVo.getLiveName());
        }
        // 播放离线直播时,下载界面默认gone
        if (fromType == 203) {
            layoutDownloadView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current playback speed as a multiplier, or -1 when none applies. In LiveActivity
     * the enum value 0..4 maps to 1, 1.25, 1.5, 1.75 and 2, so value 2 gives 1.5f. Any other value
     * falls through to -1. CC and Ht screens read the multiplier straight from their float arrays
     * at mVideoSpeedIndex. The onCreate timer listener treats -1 as "keep the record's speed".
     */
    protected float getSr() {
        float nowVideoSpeed = -1.0F;
        if (this instanceof LiveActivity) {
            int value = LiveActivity.mPlaySpeeds[mVideoSpeedIndex].getValue();
            Log.e("===z", "当前倍数index = " + value);
            switch (value) {
                case 0:
                    return 1f;
                case 1:
                    return 1.25f;
                case 2:
                    return 1.5f;
                case 3:
                    return 1.75f;
                case 4:
                    return 2.0f;
                default:
            }
        } else if (this instanceof LiveCCActivity) {
            nowVideoSpeed = LiveCCActivity.getMPlaySpeeds()[mVideoSpeedIndex];
        } else {
            nowVideoSpeed = LiveHtActivity.mPlaySpeeds[mVideoSpeedIndex];
        }
        return nowVideoSpeed;
    }

    //屏幕状态变化回调接口
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Ln.e("onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横向
            mIsFullScreen = true;
            initPPTLayout(true);
            hideAdvertForScreen(true);
            setCardFullScreen(true);
            showLockStatus(true, false); //默认显示锁定按钮
            if (evaluateVideoOrLiveDialog != null) {
                evaluateVideoOrLiveDialog.dismiss();
            }
            //横屏收起提问的输入框
            if (!isFinish()) {
                GenseeReportDialog.hideGenseeOpinion();
            }
            EventBus.getDefault().post(new CloseKeyBoardEvent());
        } else {
            mIsFullScreen = false;
            mIsLockScreen = false;
            initPPTLayout(false);
            hideAdvertForScreen(false);
            setCardFullScreen(false);
            showLockStatus(false, false);
        }
        initTitleLayout();
    }

    /**
     * Back closes, in this order: the line/definition panel, then the download panel, then full
     * screen. Only when none of these applies in portrait does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (layoutSwitchLineDefinition != null && layoutSwitchLineDefinition.getVisibility() == View.VISIBLE) {
            hideSwitchLayout(true);
            return;
        }
        if (layoutDownload != null && layoutDownload.getVisibility() == View.VISIBLE) {
            showDownloadView(false, false, false);
            return;
        }
        if (!ScreenUtils.isScreenPortrait(this)) {
            switchFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the same two panels as onBackPressed but always finishes, even in landscape. It is
     * used by the non-cancelable leave dialog.
     */
    private void forceQuit() {
        if (layoutSwitchLineDefinition != null && layoutSwitchLineDefinition.getVisibility() == View.VISIBLE) {
            hideSwitchLayout(true);
        }
        if (layoutDownload != null && layoutDownload.getVisibility() == View.VISIBLE) {
            showDownloadView(false, false, false);
        }
        finish();
    }

    /**
     * Playback shows the speed button, hides evaluation, offers download only in portrait and the
     * more menu only for online FunTalk. Live shows more and evaluate and hides speed and
     * download.
     */
    protected void initTitleLayout() {
        //回放重新设置标准布局
        if (mIsPlayBack) {
            txtPlaySpeed.setVisibility(View.VISIBLE);
            imvEvaluate.setVisibility(View.GONE);
            if (mIsFullScreen) {
                imvDownload.setVisibility(View.GONE);
            } else {
                imvDownload.setVisibility(View.VISIBLE);
            }
            if (mIsFunTalk && !mIsDownloadLive) {
                imvMore.setVisibility(View.VISIBLE);
            } else {
                imvMore.setVisibility(View.GONE);
            }
        } else {
            txtPlaySpeed.setVisibility(View.GONE);
            imvDownload.setVisibility(View.GONE);
            imvMore.setVisibility(View.VISIBLE);
            imvEvaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one page, the schedule fragment, which receives the whole launching Intent under
     * "LIVE_DATA". Page events are mirrored to the magic indicator by hand, because the ViewPager
     * is not attached to it. Page selection also reaches the updateChatEditView hook.
     */
    protected void initTabLayout() {
        liveTableFragment = new ListLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LIVE_DATA", getIntent());
        liveTableFragment.setArguments(bundle);
        fragments.add(liveTableFragment);
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                updateChatEditView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.grayText));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.basePrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Ln.e("initTabLayout getTitleView FragmentPagerAdapter fragments setOnClickListener index=" + index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.basePrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Order matters. getScreenSize must run before initFloatBoxView, which derives the portrait
     * PPT height from the width, and initCardHeight must follow it because it subtracts that
     * height. EventBus registration here is undone in onDestroy.
     */
    @Override
    public void initViews() {
        super.initViews();
        layoutCachedSize.setBackgroundResource(R.color.list_background_color);
        //白色背景字体变深色
        setStatusBarLightMode();
        EventBus.getDefault().register(this);
        getScreenSize();
        initFloatBoxView();
        initAnim();
        initCardHeight();
        mIsFullScreen = !ScreenUtils.isScreenPortrait(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for the whole screen, not only while video plays.
        super.onCreate(savedInstanceState);
        //防止直播间切断电
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_play);
        mPresenter = new BaseLivePresenter(this);
        Ln.e("onCreate");
        BaseLiveActivity activity = this;
        // Called for each timer segment. On a new segment (isCreated) the bean is rebuilt, and a
        // real speed (not -1) replaces the one generateRecord chose. The segment bounds are then
        // copied in and saved. On success the newest row id is written back to the bean and marked
        // as the one being timed, so later saves of the same segment carry that id. Save errors
        // are only logged. Uploads run on a single IO thread, off the UI.
        watchTimerKt.setTimeListener((sp, ep, st, et, sr, isNeedUpload, isCreated) -> {
            Ln.e("onTimerOutput sp=" + sp);
            Ln.e("onTimerOutput ep=" + ep);
            Ln.e("onTimerOutput st=" + st);
            Ln.e("onTimerOutput et=" + et);
            Ln.e("onTimerOutput isCreated=" + isCreated);

            Ln.e("onTimerOutput isNeedUpload=" + isNeedUpload);

            if (isCreated) {
                //每一次创建时都要保证durationRecordBean的生成、
                activity.generateRecord();
                if (sr != -1F) {
                    activity.durationRecordBean.setSr(sr);
                }
                Ln.e("onTimerOutput fromType=" + activity.fromType);

            }
            activity.durationRecordBean.setSp(sp);
            activity.durationRecordBean.setEp(ep);
            activity.durationRecordBean.setSt(st);
            activity.durationRecordBean.setEt(et);
            try {
                boolean saveRecord = StatisticsHelper.Companion
                        .getInstance()
                        .getDurationRecordDao(AppContext.getContext()).saveRecord(activity.durationRecordBean);
                if (saveRecord) {
                    activity.durationRecordBean.setId(
                            StatisticsHelper.Companion
                                    .getInstance()
                                    .getDurationRecordDao(AppContext.getContext()).getNewestRecordId());
                    StatisticsHelper.Companion
                            .getInstance()
                            .setIsTimingRecordId(activity.durationRecordBean.getId());
                }

            } catch (Exception e) {
                Ln.e(e);
            }
            if (isNeedUpload) {
                AppExecutorsKt.runSingleIoThread(() -> {
                    Ln.e("runSingleIoThread 从BaseLiveActivity处调用了！！！");
                    SyncWatchRecord.Companion.uploadRecord(activity.getApplicationContext());
                });
            }

        });
        // Browse tracking. Every field defaults to an empty string when neither mLiveVo nor
        // mDownloadData is set, and any exception is reported instead of stopping onCreate.
        try {
            String fromService = StatisticsHelper.channelString(fromType);
            String playType = mIsPlayBack ? "回放" : "直播";
            String categoryName = SharedConfig.getInstance().getCategoryName();
            String liveId = "";
            String liveType = "";
            String liveName = "";
            String provider = "";
            if (mLiveVo != null) {
                liveType = mLiveVo.liveTypeString();
                liveId = String.valueOf(mLiveVo.getLiveId());
                liveName = mLiveVo.getLiveName();
                provider = mLiveVo.providerString();
            } else if (mDownloadData != null) {
                liveType = "";
                liveId = String.valueOf(mDownloadData.getLiveId());
                liveName = mDownloadData.getName();
                provider = mDownloadData.providerString();
            }

            LiveEventCollection.trackLiveDetailBrowse(fromService, liveType,
                    liveId, liveName, playType, categoryName, provider);


        } catch (Exception e) {
            //上报错误
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_GIO_UPLOAD, e);
        }

    }

    /**
     * The progress bar seeks only when the drag ends, using its progress in the same units as its
     * max, mPlayBackDuration.
     */
    @Override
    public void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTouch = true;
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                mIsTouch = false;
                seekPosition(seekBar.getProgress());
            }
        });

        // Gesture handler on the video area. It remembers the start point of the current step and
        // the offsets from it. Offsets are start minus current, so a positive distanceY means the
        // finger moved up and a positive distanceX means it moved left.
        layoutVideoMask.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            private float endX;
            private float endY;

            private float distanceX;
            private float distanceY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPlayTouchSeekPosition = mCurrentVideoProgress;
                        startX = event.getX();
                        startY = event.getY();
                        mIsFirstScroll = true;
                        mIsMove = false;
                        // consideredDoubleTap always returns true, so the down event is consumed
                        // and the later move and up events reach this listener.
                        return consideredDoubleTap();
                    case MotionEvent.ACTION_UP:
                        // Runs only if a move passed the dead zone and picked a mode. It hides
                        // that mode's overlay, and in seek mode applies the accumulated position
                        // once. On a live stream touchFastSeek never moves the position, so the
                        // seek goes to the position captured on ACTION_DOWN.
                        if (!mIsFirstScroll) {
                            if (mVideoMode == 0) {
                                Ln.e("onTouch ACTION_UP mIsPlayBack");
                                layoutFastBox.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutFastBox, View.GONE);
                                seekPosition(mPlayTouchSeekPosition);
                            } else if (mVideoMode == 2) {
                                layoutChangeLight.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutChangeLight, View.GONE);
                            } else if (mVideoMode == 1) {
                                layoutChangeVolume.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutChangeVolume, View.GONE);
                            }
                        }
                        if (mIsMove) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // No seek, volume or brightness changes once playback has finished, the
                        // live has ended or it has not started. Returning true still consumes the
                        // move.
                        if (mIsPlayFinish || mIsLiveEnd|| mIsLiveNotStart) return true;
                        endX = event.getX();
                        endY = event.getY();
                        distanceX = startX - endX;
                        distanceY = startY - endY;
                        int dpDistance = ScreenUtils.dip2px(BaseLiveActivity.this, 10);
                        // 防抖
                        if (!(Math.abs(distanceX) >= dpDistance || Math.abs(distanceY) >= dpDistance)) {
                            return true;
                        }
                        // 第一次初始化滑动动作
                        if (mIsFirstScroll) {
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                mVideoMode = 0;
                            } else {
                                if (ScreenUtils.getScreenWidth(BaseLiveActivity.this) / 2 > startX) { // 屏幕左半边调节亮度
                                    mVideoMode = 2;
                                } else { // 屏幕右半边调节音量
                                    mVideoMode = 1;
                                }
                            }
                            mIsFirstScroll = false;
                        }
                        if (mVideoMode == 2) {// 调节亮度
                            layoutChangeLight.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutChangeLight, View.VISIBLE);
                            // Moving up raises and moving down lowers. Each step moves startY to
                            // the current point so the next step is measured from here.
                            if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 亮度增大
                                if (mCurrentLightProgress < mMaxProgress) {
                                    mCurrentLightProgress += 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeLight(1);
                            } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 亮度减小
                                if (mCurrentLightProgress > 0) {
                                    mCurrentLightProgress -= 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeLight(-1);
                            }
                        } else if (mVideoMode == 1) {
                            layoutChangeVolume.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutChangeVolume, View.VISIBLE);
                            // The progress bar is rescaled to stream steps on every move, matching
                            // the value changeVolume writes into it.
                            int mMaxValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            progressBarChangeVolume.setMax(mMaxValue);
                            if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 音量增大
                                if (mCurrentVolumeProgress < mMaxVolumeProgress) {
                                    mCurrentVolumeProgress += 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeVolume(1);
                            } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 音量减小
                                if (mCurrentVolumeProgress > 0) {
                                    mCurrentVolumeProgress -= 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeVolume(-1);
                            }
                        } else {
                            // vod 进度跳转
                            if (mIsPlayBack) {
                                Ln.e("onTouch ACTION_MOVE mIsPlayBack");
                                if (layoutFastBox.getVisibility() != View.VISIBLE) {
                                    layoutFastBox.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(layoutFastBox, View.VISIBLE);
                                }
                                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                    ivProgressIcon.setSelected(true);
                                    startX = endX;
                                    mIsMove = true;
                                    touchFastSeek(false);
                                } else if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                    ivProgressIcon.setSelected(false);
                                    startX = endX;
                                    mIsMove = true;
                                    touchFastSeek(true);
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });

        // Tapping an empty area of the line grid closes the switch panel.
        layoutSwitchLineGrid.setOnTouchBlankPositionListener(new CustomGridView.OnTouchBlankPositionListener() {

            @Override
            public void onTouchBlank(MotionEvent event) {
                hideSwitchLayout(true);
            }

        });
    }
    /**
     * Called again on each layout change, because width and height swap after rotation.
     */
    protected void getScreenSize() {
        mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        mScreenHeight = ScreenUtils.getScreenHeight(getActivity());
        if(mSrcScreenWidth == 0) {
            mSrcScreenWidth = mScreenWidth;
        }
        Ln.e("getScreenSize mScreenWidth = " + mScreenWidth + " ");
    }

    /**
     * 显示预览窗口
     */
    protected void initFloatBoxView() {
        Ln.e("initFloatBoxView");
        mIsFullScreen = !ScreenUtils.isScreenPortrait(this);
        mBoxWidth = getResources().getDimensionPixelSize(R.dimen.d_160);
        mBoxHeight = getResources().getDimensionPixelSize(R.dimen.d_120);
        mPPTHeight = getResources().getDimensionPixelSize(R.dimen.d_270);
        Ln.e("initFloatBoxView mPPTHeight = " + mPPTHeight);

        if (!mIsFullScreen) {
            mPPTHeight = (int) (mScreenWidth * 0.75);
        }
        Ln.e("initFloatBoxView 2 mPPTHeight = " + mPPTHeight);
        layoutPptBox.post(new Runnable() {
            @Override
            public void run() {
                if(isFinish()) {
                    return;
                }
                initPPTLayout(mIsFullScreen);
                showPlaySpeed();
            }
        });
        layoutVideoBox.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutVideoBox, View.VISIBLE);
        layoutVideo.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutVideo, View.VISIBLE);
        // Lets the user drag the video box. Each move adds the raw finger delta since the previous
        // event and clamps the box inside the screen. For example, with a 1080 px screen and a 480
        // px box at left 900, dx = 100 gives right 1480, so right becomes 1080 and left 600.
        // Returning true keeps every event for this box.
        layoutVideoBox.setOnTouchListener(new View.OnTouchListener() {
            public int lastX, lastY; // 记录移动的最后的位置

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {
                    case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
                        final int dx = (int) event.getRawX() - lastX;
                        final int dy = (int) event.getRawY() - lastY;

                        mBoxLeft = v.getLeft() + dx;
                        mBoxTop = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        // 判断移动是否超过屏幕边缘
                        if (mBoxLeft < 0) {
                            mBoxLeft = 0;
                            right = mBoxLeft + v.getWidth();
                        }
                        if (right > mScreenWidth) {
                            right = mScreenWidth;
                            mBoxLeft = right - v.getWidth();
                        }
                        if (mBoxTop < 0) {
                            mBoxTop = 0;
                            bottom = mBoxTop + mBoxHeight;
                        }
                        if (bottom > mScreenHeight) {
                            bottom = mScreenHeight;
                            mBoxTop = mScreenHeight - mBoxHeight;
                        }
                        // 设置视图的新位置：
                        initBoxLayout();
                        // 将当前的位置再次设置为移动的最后位置：
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP: // 捕获手指触摸离开动作
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 设置seekbar 开关
     *
     * @param enable true:生效 false: 不生效
     */
    protected void setSeekBarEnable(final boolean enable) {
        Ln.e("setSeekBarEnable enable = " + enable);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinish()) {
                    return;
                }
                seekBar.setEnabled(enable);
            }
        });
    }
    /**
     * Tells the watch timer whether this session is playback or live, and shows the title from the
     * LiveVo or the download data.
     */
    protected void checkPlayMode() {
        watchTimerKt.setPlayBack(this.mIsPlayBack);
        String liveName = getLiveName();
        txtLiveTitle.setText(liveName);
    }
    /**
     * Relays out the PPT area for the given orientation. Full screen adds the window fullscreen
     * flag (only on API 21 and above) and stretches the PPT box. Portrait clears the flags and
     * restores mPPTHeight. The exam button margin changes from 18dp to 40dp and back. The box is
     * repositioned each time, and only the PPT toggle for the current mode stays visible.
     */
    protected void initPPTLayout(final boolean isFull) {
        Ln.e("initPPTLayout isFull = "+ isFull);
        getScreenSize();
        LinearLayout.LayoutParams lp;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if(isFull) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }
            lp = (LinearLayout.LayoutParams) layoutPptBox.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutPptBox.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) examButton.getLayoutParams();
            lp.leftMargin = DimentionUtils.convertDpToPx(40);
            examButton.setLayoutParams(lp);

        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            lp = (LinearLayout.LayoutParams) layoutPptBox.getLayoutParams();
            lp.height = mPPTHeight;
            layoutPptBox.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) examButton.getLayoutParams();
            lp.leftMargin = DimentionUtils.convertDpToPx(18);
            examButton.setLayoutParams(lp);
        }

        initPPPPosition(isFull);
        imvPlay.setVisibility(View.VISIBLE);
        imvFullPpt.setVisibility(isFull ? View.VISIBLE : View.GONE);
        imvPpt.setVisibility(isFull ? View.GONE : View.VISIBLE);
    }
    /**
     * Full screen pins the box to the right edge below the xxxlarge_space offset. Portrait puts it
     * just under the PPT area: with mPPTHeight 810 the top is 813, plus a header height for
     * non-FunTalk courses with several subsections. The portrait value is computed once and cached
     * in mInitBoxTop.
     */
    protected void initPPPPosition(boolean isFull) {
        if(isFull) {
            mBoxTop = ScreenUtils.getPixelSize(this,R.dimen.xxxlarge_space);
            mBoxLeft = mScreenWidth - mBoxWidth;
        } else {
            if(mInitBoxTop == 0) {
                mInitBoxTop = mPPTHeight + 3;
                if(!mIsFunTalk && mIsHaveMultiSubsection) {
                    mInitBoxTop += ScreenUtils.getPixelSize(this, R.dimen.header_height);
                }
            }
            Ln.e("initPPPPosition mInitBoxTop = " + mInitBoxTop);
            mBoxTop = mInitBoxTop;
            mBoxLeft = mScreenWidth - mBoxWidth;
        }
        Ln.e("initPPPPosition mBoxTop = "+ mBoxTop + " mBoxLeft = "+ mBoxLeft);
        initBoxLayout();
    }
    /**
     * Applies the margins only while the box fits vertically. On a 1920 px screen with a 360 px
     * box, a top of 1600 exceeds 1560, so the box keeps its previous place.
     */
    protected void initBoxLayout() {
        if(mBoxTop <= mScreenHeight - mBoxHeight) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVideoBox.getLayoutParams();
            layoutParams.setMargins(mBoxLeft, mBoxTop, 0, 0);
            layoutVideoBox.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both progress bars use the raw duration units as their max. Only the text is converted to
     * milliseconds, so a FunTalk duration of 3600 seconds is shown from 3,600,000 ms. Controls are
     * not shown once the audition has been used up.
     */
    protected void initVodUI() {
        seekBar.setMax(mPlayBackDuration);
        skProgress.setMax(mPlayBackDuration);
        long mMax = mPlayBackDuration;
        if(mIsFunTalk) {
            mMax = mPlayBackDuration*1000;
        }
        Ln.e("initVodUI max = " + mMax);
        txtTotalTime.setText(TimeUtils.getMinuteSTime(mMax));
        tvLiveTimeTouch.setText("/" + TimeUtils.getMinuteSTime(mMax));
        pauseVodUI(false);
        if(!mIsAuditioned) {
            showController();
        }
    }

    protected void pauseVodUI(boolean isPause) {
        imvPlay.setSelected(isPause);
    }
    /**
     * The progress row inside the controller stays INVISIBLE rather than GONE for live, so the
     * controller keeps its height.
     */
    protected void showPlayUI() {
        Ln.e("showPlayUI mIsPlayBack = " + mIsPlayBack);
        layoutPlayControl.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutPlayControl, View.VISIBLE);
        if(mIsPlayBack) {
            layoutPlayControlChild.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControlChild, View.VISIBLE);
        } else {
            layoutPlayControlChild.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControlChild, View.INVISIBLE);
        }
    }

    /**
     * Here this only starts a new watch segment at point 0. Subclasses that override it handle
     * restarting the player.
     */
    protected void replayCurrent() {
        watchTimerKt.startTimer(0);
    }

    /**
     * Locking hides the controller at once. Unlocking brings nothing back; the next tap does that.
     */
    protected void lockScreen() {
        mIsLockScreen = !mIsLockScreen;

        imvLock.setSelected(mIsLockScreen);

        if (mIsLockScreen) {
            hideController();
        }
    }

    private boolean isShowLock() {
        return imvLock.getVisibility() == View.VISIBLE;
    }

    /**
     * In portrait the lock button is always hidden. With animation, showing sets it VISIBLE before
     * sliding it in and is skipped if it is already visible. Hiding leaves it VISIBLE while it
     * slides out; the out-animation's end listener then calls this method without animation to set
     * it GONE.
     */
    private void showLockStatus(boolean isShow, boolean isAnim) {
        if (isFinish()) {
            return;
        }

        imvLock.setSelected(mIsLockScreen);

        if (!mIsFullScreen) {
            imvLock.setVisibility(View.GONE);
        } else {
            if (isAnim) {
                if (isShow) {
                    if (imvLock.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    imvLock.setVisibility(View.VISIBLE);
                    imvLock.clearAnimation();
                    imvLock.startAnimation(mAnimationLockIn);
                } else {
                    if (imvLock.getVisibility() == View.VISIBLE) {
                        imvLock.clearAnimation();
                        imvLock.startAnimation(mAnimationLockOut);
                    }
                }
            } else {
                imvLock.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示标题栏
     */
    protected void showTitle() {
        layoutTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutTitle, View.VISIBLE);
    }

    /**
     * 隐藏标题栏
     */
    protected void hiddenTitle() {
        layoutTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutTitle, View.GONE);
    }

    /**
     * 显示播放控制面板
     *
     * @param isTouchShow 是否显示
     */
    protected void showPlayControll(boolean isTouchShow) {
        if (isTouchShow) {
            layoutPlayControl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControl, View.VISIBLE);
        } else {
            layoutPlayControl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPlayControl, View.GONE);
        }
    }

    /**
     * 播放速度调整
     */
    protected void changePlaySpeed() {
        CommonLive.postSpeedChangeEvent(mIsFullScreen, true, mVideoSpeedIndex, false);
    }

    /**
     * 音量调整
     */
    protected void changeVolume(int flag) {
        boolean adjustVolFlg = (flag > 0);
        // 当前音量
        int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 最大音量
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int exeVolume;
        if (adjustVolFlg) {
            exeVolume = currVolume + 1;
            if (exeVolume > maxVolume) {
                exeVolume = maxVolume;
            }
        } else {
            exeVolume = currVolume - 1;
            if (exeVolume < 0) {
                exeVolume = 0;
            }
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, exeVolume, 8);

        progressBarChangeVolume.setProgress(exeVolume);
    }

    /**
     * 亮度调整
     */
    protected void changeLight(int flag) {
        float currLight;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = layoutParams.screenBrightness < 0
                ? 0 : layoutParams.screenBrightness;
        if (flag > 0) {
            currLight = layoutParams.screenBrightness + 0.05f;
            if (currLight > 1) {
                currLight = 1;
            }
        } else {
            currLight = layoutParams.screenBrightness - 0.05f;
            if (currLight < 0) {
                currLight = 0;
            }
        }
        layoutParams.screenBrightness = currLight;
        getWindow().setAttributes(layoutParams);

        progressBarChangeLight.setProgress((int) (currLight * 100));
    }

    /**
     * 1 for playback or downloaded content, 0 for live. It is stored with each new LiveRecord.
     */
    protected int getLiveRecordType() {
        return mIsDownloadLive || mIsPlayBack ? 1 : 0;
    }

    /**
     * Resume point taken from the download's saved progress, or else from the LiveRecord for
     * mVideoId, moved back by 5 seconds in the backend's units and floored at 0. For example 12000
     * ms becomes 7000, 3000 ms becomes 0, and a FunTalk value of 40 seconds becomes 35.
     */
    protected long getLastPlaybackPosition() {
        long watchEnd = 0;

        if (mDownloadData != null) {
            watchEnd = mDownloadData.getProgress();
        } else {
            LiveRecord liveRecord = DBController.getInstance()
                    .queryLiveRecordByVideoId(mVideoId);
            if (liveRecord != null) {
                watchEnd = liveRecord.getWatchEnd();
            }
        }
        if (mIsFunTalk) {
            watchEnd = watchEnd - 5;
        } else {
            watchEnd = watchEnd - 5 * 1000;
        }
        return watchEnd < 0 ? 0 : watchEnd;
    }

    private long getLeaveTime() {
        return mSharedSession.getTimeOffset() + System.currentTimeMillis();
    }

    protected String getLiveName() {
        if (mLiveVo != null) {
            return mLiveVo.getLiveName();
        } else if (mDownloadData != null) {
            return mDownloadData.getName();
        }

        return "";
    }

    /**
     * Shows the image advert only while it has been closed at most 3 times. In landscape it stays
     * hidden and is flagged so hideAdvertForScreen brings it back in portrait. The seat view is
     * shown only for an end-of-play advert, and the text bar only when isText is set and the
     * parsed content is not blank.
     */
    protected void showAdvert(boolean isPlayEnd, boolean isText) {
        if (isFinish()) {
            return;
        }

        if (mAdvo != null && mAdvo.getCloseTimes() <= 3) {
            ImageLoader.load(this, mAdvo.getImgUrl(), imvAdvert);

            if (!ScreenUtils.isScreenPortrait(this)) {
                layoutAdvert.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.GONE);
                mIsNeedShowAgain = true;
            } else {
                layoutAdvert.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.VISIBLE);
            }

            layoutAdvertText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutAdvertText, View.GONE);

            viewAdvertSeat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewAdvertSeat, View.GONE);
            if (isPlayEnd) {
                viewAdvertSeat.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewAdvertSeat, View.VISIBLE);
            }

            if (isText) {
                if (mAdParamEntry != null && !StringUtils.isBlank(mAdParamEntry.getContent())) {
                    layoutAdvertText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutAdvertText, View.VISIBLE);
                    txtAdvert.setText(mAdParamEntry.getContent());
                }
            }
        }
    }

    /**
     * The watch timer is stopped on the calling thread straight away. The UI change is posted to
     * the main thread: it hides the controls and the video box and leaves only the title and the
     * buy bar. The bar includes a coupon line when a coupon was found.
     */
    protected void showAuditionBuy() {
        // 暂停计时器
        watchTimerKt.stopTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }

                Ln.e("showAuditionBuy");

                // 隐藏控制区域
                hideController();

                layoutVideoBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutVideoBox, View.GONE);

                closeVideoBox();

                imvPpt.setVisibility(View.GONE);
                imvDownload.setVisibility(View.GONE);
                imvMore.setVisibility(View.GONE);
                txtPlaySpeed.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtPlaySpeed, View.GONE);

                layoutTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutTitle, View.VISIBLE);
                layoutTitle.clearAnimation();

                layoutBuy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutBuy, View.VISIBLE);

                if (mCoupon != null) {
                    tvCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvCoupon, View.VISIBLE);
                    tvCoupon.setText(getString(R.string.play_audition_coupon, (int) mCoupon.getNominalAmount()));
                } else {
                    tvCoupon.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvCoupon, View.GONE);
                }
            }
        });
    }

    // 直播试看去购买
    protected void liveAdvertBuy() {
        if (!mIsAudiGoods) {
            return;
        }

        if (mIsFreeCourse) {
            CommonStart.toFreeCourseActivity(this);
        } else {
            CommonStart.toPayOrderActivity(this, mGoodSaleVo, true);
        }
    }

    /**
     * playTime is in milliseconds. The image advert shows once per activity after 5 minutes of
     * play. The text advert shows within 30 s of the end: with a 3,600,000 ms video it starts at
     * 3,570,000. Seeking back before that point clears the flag so it can appear again.
     */
    protected void checkPlayAdvert(int playTime) {
        if (mAdvo == null || mAdvo.getCloseTimes() > 3) {
            return;
        }

        // mIsAuditioned 操作项不放入判断项内
        if (!mIsShowAdvert && playTime >= 300000) { // 视频播放超过5分钟
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsShowAdvert = true;
                    showAdvert(false, false);
                }
            });
        }

        if (!mIsShowAdvertForEnd && (playTime + 30000) >= mPlayBackDuration) { // 视频播放完成前30秒
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsShowAdvertForEnd = true;
                    showAdvert(false, true);
                }
            });
        } else if (mIsShowAdvertForEnd && (playTime + 30000) < mPlayBackDuration) {
            mIsShowAdvertForEnd = false;
        }
    }

    /**
     * Called on rotation. Landscape hides a visible image advert and remembers it; portrait
     * restores it once and clears the flag.
     */
    protected void hideAdvertForScreen(boolean isHide) {
        if (isHide) {
            if (layoutAdvert.getVisibility() == View.VISIBLE) {
                mIsNeedShowAgain = true;
                layoutAdvert.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.GONE);
            }
        } else {
            if (mIsNeedShowAgain) {
                layoutAdvert.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.VISIBLE);
                mIsNeedShowAgain = false;
            }
        }
    }

    protected void showNoSpaceDialog() {
        if (isFinish()) {
            return;
        }

        CommonDialog.create()
                .setMessage(getString(R.string.sdcard_no_space))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .show(getSupportFragmentManager());
    }

    protected void checkDownloadInfo(String liveId) {
        if (DBController.getInstance().queryLiveDownloading(liveId) != null) {
            return;
        }

        if (DBController.getInstance().queryLiveDownloaded(liveId) != null) {
            return;
        }
    }

    /**
     * Reports a live-type error with the course data appended (see getLiveErrorDetail).
     */
    protected void errorReport(String error) {
        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, getLiveErrorDetail(error, mLiveVo, mDownloadData));
    }

    /**
     * Appends a space and the LiveVo's text form, or the download's when there is no LiveVo. With
     * neither, only the space is added.
     */
    public static String getLiveErrorDetail(String error, LiveVo liveVo, LiveDownload liveDownload) {
        error = error + " ";
        if (liveVo != null) {
            error = error + liveVo.toString();
        } else if (liveDownload != null) {
            error = error + liveDownload.toString();
        }

        return error;
    }

    /**
     * Cancelling and setting the field to null lets the timer be started again later and makes
     * repeated calls harmless.
     */
    protected void stopPlayAuditionTimer() {
        Ln.e("stopPlayAuditionTimer");
        if (mCountTimerAudition != null) {
            mCountTimerAudition.cancel();
            mCountTimerAudition = null;
        }
    }

    protected void stopAdvertTimer() {
        Ln.e("stopAdvertTimer");
        if (mCountTimerAdvert != null) {
            mCountTimerAdvert.cancel();
            mCountTimerAdvert = null;
        }
    }

    // 5分钟后显示广告
    protected void startAdvertTimer() {
        Ln.e("startAdvertTimer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountTimerAdvert = new CountDownTimer(300000L, 1000L) {
                    @Override
                    public void onFinish() {
                        Ln.e("startAdvertTimer onFinish");
                        showAdvert(true, false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                mCountTimerAdvert.start();
            }
        });
    }

    /**
     * 保存直播试看时长
     *
     * @param isUsedUp 试看是否已用完，是则总时长至少记为10分钟
     */
    protected void saveLiveAuditionTime(boolean isUsedUp) {
        mLiveAuditionTotalTime += mLiveAuditionCurrentTime;
        if (isUsedUp && mLiveAuditionTotalTime < 600000L) {
            mLiveAuditionTotalTime = 600000L;
        }
        Ln.e("saveLiveAuditionTime mLiveAuditionTotalTime = " + mLiveAuditionTotalTime);
        if (mLiveVo != null) {
            SharedConfig.getInstance().setLiveAuditionTotalTime(mUserUid, mLiveVo.getLiveId(), mLiveAuditionTotalTime);
        }
    }

    /**
     * Cancels any earlier countdown, refreshes the progress text every second, and hides the
     * controller after 10 seconds without another call.
     */
    protected void startPlayMenuTimer() {
        stopPlayMenuTimer();
        mCountTimerMenu = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateProgressUI();
            }

            @Override
            public void onFinish() {
                hideController();
            }
        }.start();
    }

    // 直播试看计时，总共10分钟
    protected void startPlayAuditionTimer() {
        Ln.e("startPlayAuditionTimer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountTimerAudition = new CountDownTimer(600000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Ln.e("startPlayAuditionTimer onTick time = " + millisUntilFinished);
                        mLiveAuditionCurrentTime = System.currentTimeMillis() - mLiveAuditionStartTime;
                        Ln.e("startPlayAuditionTimer onTick mLiveAuditionCurrentTime = " + mLiveAuditionCurrentTime);
                        // Out of time: onFinish is called directly instead of waiting for the
                        // countdown to finish.
                        if (mLiveAuditionTotalTime + mLiveAuditionCurrentTime >= 600000L) {
                            mCountTimerAudition.onFinish();
                        } else if (layoutPlayControl.getVisibility() == View.VISIBLE) {
                            int remainTime = (int) (600000L - mLiveAuditionTotalTime - mLiveAuditionCurrentTime);
                            if (remainTime >= 0) {
                                // Splits the remaining milliseconds into minutes and seconds for a
                                // fixed label prefix followed by 00:MM:SS. 80000 ms gives minutes
                                // 1 and seconds 20, so the label ends in "01:20".
                                int minutes = remainTime / 60000;
                                int seconds = (remainTime - minutes * 60 * 1000) / 1000;
                                String strTime = "\u5269\u4f59\u8bd5\u542c\u65f6\u957f\uff1a00:"
                                        + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":"
                                        + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
                                txtAuditionDif.setText(strTime);
                                txtAuditionDif.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(txtAuditionDif, View.VISIBLE);
                                Ln.e("startPlayAuditionTimer onTick strTime = " + strTime);
                            }
                        } else {
                            txtAuditionDif.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(txtAuditionDif, View.GONE);
                            Ln.e("startPlayAuditionTimer onTick txtAuditionDif");
                        }
                    }

                    // Ends the audition. It marks it used, saves the total with the 10-minute
                    // floor, releases the player, shows the buy bar and cancels the ticker so no
                    // further ticks arrive.
                    @Override
                    public void onFinish() {
                        if (isFinish()) {
                            return;
                        }

                        mIsAuditioned = true;
                        saveLiveAuditionTime(true);
                        releasePlay();
                        mIsLiveAuditionStart = false;
                        showAuditionBuy();
                        stopPlayAuditionTimer();
                    }
                };
                mCountTimerAudition.start();
            }
        });
    }

    protected boolean isShowController() {
        return layoutPlayControl.getVisibility() == View.VISIBLE;
    }



    /**
     * Restarts the 10-second auto-hide countdown and slides the title and controller in. The seat
     * views are shown so the advert and cache bars sit clear of the controller.
     */
    protected void showController() {
        Ln.e("showController");

        startPlayMenuTimer();

        layoutTitle.setVisibility(View.VISIBLE);
        layoutTitle.clearAnimation();
        layoutTitle.startAnimation(mAnimationTitleIn);

        layoutPlayControl.setVisibility(View.VISIBLE);
        layoutPlayControl.clearAnimation();
        layoutPlayControl.startAnimation(mAnimationControllerIn);

        viewAdvertTextSeat.setVisibility(View.VISIBLE);
        viewVideoCacheSeat.setVisibility(View.VISIBLE);

        imvPpt.setVisibility(View.VISIBLE);
    }

    /**
     * Views are not set GONE here. The out-animation end listeners in initAnim do that, so a view
     * stays visible until its slide-out finishes.
     */
    protected void hideController() {
        Ln.e("hideController");
        layoutPlayControl.clearAnimation();
        layoutPlayControl.startAnimation(mAnimationControllerOut);

        layoutTitle.clearAnimation();
        layoutTitle.startAnimation(mAnimationTitleOut);

        viewAdvertTextSeat.setVisibility(View.GONE);
        viewVideoCacheSeat.setVisibility(View.GONE);

        txtAuditionDif.setVisibility(View.GONE);

        imvPpt.setVisibility(View.GONE);

        stopPlayMenuTimer();
    }


    /**
     * 设置当前播放进度
     */
    protected void updateProgressUI() {


        long mCourseCurrentValue =  mIsFunTalk ? mCurrentVideoProgress * 1000 : mCurrentVideoProgress;



        txtProgressTime.setText(TimeUtils.getMinuteSTime(mCourseCurrentValue));
        seekBar.setProgress(mCurrentVideoProgress);

    }


    /**
     * Rebuilds the box animations from the current positions, because the toggle button moves with
     * orientation. Then it hides the box and plays the shrink-out animation. The PPT toggles
     * switch to the icon for the view that can be brought back.
     */
    protected void closeVideoBox() {

        initVideoAnim();

        layoutVideoBox.clearAnimation();
        layoutVideoBox.setVisibility(View.GONE);
        layoutVideoBox.startAnimation(mAnimationSetBoxOut);

        if(mIsShowPpt) {
            imvPpt.setImageResource(R.drawable.live_teacher);
            imvFullPpt.setImageResource(R.drawable.live_teacher);
        } else {
            imvPpt.setImageResource(R.drawable.live_ppt);
            imvFullPpt.setImageResource(R.drawable.live_ppt);
        }
    }


    /**
     * 暂停倒计时
     */
    protected void stopPlayMenuTimer() {
        if (mCountTimerMenu != null) {
            mCountTimerMenu.cancel();
        }
    }


    /************************************************************************************************************
     ********************************************时间统计********************************************************
     ************************************************************************************************************/
    protected void OnSeekToBefore() {

        Ln.e("wfs_cc::OnSeekToBefore");
        Ln.e("watch timer sp is " + watchTimerKt.getStartPoint() );
        Ln.e("watch timer mCurrentVideoProgress is " + mCurrentVideoProgress / 1000 );


        if(mIsFunTalk) {
            watchTimerKt.restartTimer(mCurrentVideoProgress, -1f);
        } else if(mIsCC) {
            watchTimerKt.restartTimer(mCurrentVideoProgress / 1000, -1f);
        } else {
            watchTimerKt.stopTimer();
        }


    }


    /**
     * Starts a new segment at the current point with the speed getSr reports. A non-FunTalk
     * progress of 90500 ms gives point 90.
     */
    protected void OnSpeedChangedBefore() {

        Ln.e("OnSpeedChangedBefore");
        Ln.e("watch timer sp is " + watchTimerKt.getStartPoint() );
        Ln.e("watch timer mCurrentVideoProgress is " + mCurrentVideoProgress / 1000 );

        int currentPoint =  mIsFunTalk ? mCurrentVideoProgress : mCurrentVideoProgress / 1000;
        watchTimerKt.restartTimer(currentPoint, getSr());
    }


    // 触摸快进功能 ------------------------------------------------------------
    /**
     * @param right 是否是从左向右滑动
     */
    protected void touchFastSeek(boolean right) {
        Ln.e("touchFastSeek isRight = " + right);

        if (! mIsPlayBack) {
            return;
        }

        if ((mPlayTouchSeekPosition > mPlayBackDuration) || (mPlayTouchSeekPosition < 0)) {
            return;
        }

        //几秒
        int time = 7 * 1000;
        if(mIsFunTalk) {
            time = 7;
        }

        if(right) {
            if(mPlayTouchSeekPosition >= mPlayBackDuration) {
                return;
            }

            mPlayTouchSeekPosition += time;

            mPlayTouchSeekPosition = mPlayTouchSeekPosition > mPlayBackDuration ? mPlayBackDuration : mPlayTouchSeekPosition;

        } else {
            if(mPlayTouchSeekPosition <= 0) {
                return;
            }

            mPlayTouchSeekPosition -= time;

            mPlayTouchSeekPosition = mPlayTouchSeekPosition < 0 ? 0 : mPlayTouchSeekPosition;
        }

        long showTime = mIsFunTalk ? 1000L * mPlayTouchSeekPosition : mPlayTouchSeekPosition;

        tvCurrentProgressTouch.setText(TimeUtils.getMinuteSTime(showTime));
        skProgress.setProgress(mPlayTouchSeekPosition);
    }

    // 双击事件 ------------------------------------------------------------
    /**
     * 区分单击和双击：双击暂停或继续播放，否则按单击处理
     */
    protected boolean consideredDoubleTap() {

        if (mDoubleTapTime > 0) {
            mHandler.removeCallbacks(mClickRunnable);

            long doubleTime = System.currentTimeMillis() - mDoubleTapTime;
            if (doubleTime > 40 && doubleTime < 300) {
                pausePlayBack();
            } else {
                onSingleClick();
            }

            mDoubleTapTime = 0;
        } else {
            mDoubleTapTime = System.currentTimeMillis();
            mHandler.postDelayed(mClickRunnable, 300);
        }
        return true;
    }

    /**
     * 单击事件
     * 试听状态不显示控件布局
     */
    protected void onSingleClick() {
        Ln.e("onSingleClick");
        if(mIsAuditioned) {
            return;
        }

        if (mIsLockScreen) {
            showLockStatus(!isShowLock(), true);
            return;
        }

        if (isShowController()) {
            hideController();
            showLockStatus(false, true);
        } else {
            showController();
            showLockStatus(true, true);
        }

    }

    // 广告 ------------------------------------------------------------
    protected void closeImageAdvert() {
        layoutAdvert.setVisibility(View.GONE);

        if (mAdvo != null) {
            mAdvo.setCloseTimes(mAdvo.getCloseTimes() + 1);

            DBController.getInstance().saveAdVo(mAdvo);
        }


    }


    protected void closeTextAdvert() {
        layoutAdvertText.setVisibility(View.GONE);
    }

    /**
     * The image advert is hidden only when AdvertManager reports that it handled the route.
     */
    protected void startAdvert() {
        if (AdvertManager.getInstance().dispatchRoute(this, mAdvo)) {
            layoutAdvert.setVisibility(View.GONE);
        }
    }



    // 动画功能 ------------------------------------------------------------

    protected void showLiveLeaveDialog(String message) {
        if (isFinish()) {
            return;
        }

        CommonDialog.create()
                .setMessage(message)
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        forceQuit();
                    }
                })
                .show(getSupportFragmentManager())
                .setCancelable(false);
    }

    /**
     * Box animations that grow from, or shrink into, the PPT toggle. The offset runs from the
     * box's top-left corner to the bottom centre of the toggle, or of the full-screen toggle in
     * landscape. Over 400 ms the box scales between 0.1 and 1 around its own top-left corner,
     * moves by that offset and fades between 0.3 and 1. Both sets are rebuilt on each call, so
     * they always use the current positions.
     */
    protected void initVideoAnim() {

        mAnimationSetBoxIn = new AnimationSet(true);

        float xDelta = imvPpt.getX() + imvPpt.getWidth() / 2  - layoutVideoBox.getX();
        float yDelta = imvPpt.getY() + imvPpt.getHeight() - layoutVideoBox.getY() ;


        if(mIsFullScreen) {
            xDelta = imvFullPpt.getX() + imvFullPpt.getWidth() / 2  - layoutVideoBox.getX();
            yDelta = imvFullPpt.getY() + imvFullPpt.getHeight() - layoutVideoBox.getY();
        }

        TranslateAnimation animationTransBoxIn = new TranslateAnimation(
                Animation.ABSOLUTE, xDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, yDelta,
                Animation.ABSOLUTE, 0);

        animationTransBoxIn.setDuration(400);

        AlphaAnimation alphaBoxIn = new AlphaAnimation(0.3f, 1f);
        alphaBoxIn.setDuration(400);

        ScaleAnimation scaleBoxIn = new ScaleAnimation(0.1f, 1f, 0.1f, 1f);
        scaleBoxIn.setDuration(400);

        mAnimationSetBoxIn.addAnimation(scaleBoxIn);
        mAnimationSetBoxIn.addAnimation(animationTransBoxIn);
        mAnimationSetBoxIn.addAnimation(alphaBoxIn);
        mAnimationSetBoxIn.setInterpolator(new LinearInterpolator());

        mAnimationSetBoxIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        mAnimationSetBoxOut = new AnimationSet(true);

        TranslateAnimation animationTransBoxOut = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, xDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, yDelta);

        animationTransBoxOut.setDuration(400);

        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0.3f);
        alphaOut.setDuration(400);

        ScaleAnimation scaleBoxOut = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
        scaleBoxOut.setDuration(400);


        mAnimationSetBoxOut.addAnimation(scaleBoxOut);
        mAnimationSetBoxOut.addAnimation(animationTransBoxOut);
        mAnimationSetBoxOut.addAnimation(alphaOut);
        mAnimationSetBoxOut.setInterpolator(new LinearInterpolator());

        mAnimationSetBoxOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Slide animations for the title (from one own height above), the controller (from one height
     * below) and the lock button (from one width to the left). Entry takes 500 ms with
     * deceleration, exit 300 ms with acceleration. The end listeners set the final visibility,
     * which is why hideController only starts the animations.
     */
    protected void initAnim() {

        mAnimationTitleIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mAnimationTitleIn.setDuration(500);
        mAnimationTitleIn.setInterpolator(new DecelerateInterpolator());
        mAnimationTitleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationTitleOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mAnimationTitleOut.setDuration(300);
        mAnimationTitleOut.setInterpolator(new AccelerateInterpolator());
        mAnimationTitleOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        mAnimationControllerIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mAnimationControllerIn.setDuration(500);
        mAnimationControllerIn.setInterpolator(new DecelerateInterpolator());
        mAnimationControllerIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPlayControll(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationControllerOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mAnimationControllerOut.setDuration(300);
        mAnimationControllerOut.setInterpolator(new AccelerateInterpolator());
        mAnimationControllerOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPlayControll(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        mAnimationLockIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mAnimationLockIn.setDuration(500);
        mAnimationLockIn.setInterpolator(new DecelerateInterpolator());
        mAnimationLockIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                showLockStatus(true, false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationLockOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mAnimationLockOut.setDuration(300);
        mAnimationLockOut.setInterpolator(new AccelerateInterpolator());
        mAnimationLockOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLockStatus(false, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 非VIP时弹出购买提示框
     */
    protected void showVipDialog() {

        if(isFinish()) {
            return;
        }


        if (mGoodSaleVo == null) {
            return;
        }

        if(!ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, false);
        }

        NonVipDialog dialog = new NonVipDialog.Builder()
                .setGoods4SaleVo(mGoodSaleVo)
                .create();

        dialog.setOnBtnClickListener(new SimpleOnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                if(mIsFreeCourse) {
                    CommonStart.toFreeCourseActivity(BaseLiveActivity.this);
                } else {
                    CommonStart.toPayOrderActivity(BaseLiveActivity.this, mGoodSaleVo, false);
                }
            }
        });
        dialog.show(getSupportFragmentManager());

        if(mCoupon != null) {
            TextView tvCoupon = dialog.mCoupon;

            if(tvCoupon != null) {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(String.format(getString(R.string.play_audition_coupon), (int) mCoupon.getNominalAmount()));
            }


        }
    }


    // 优惠券 ------------------------------------------------------------
    protected void getCouponInfo () {

        if(mGoodSaleVo == null && !NetWorkUtils.isNetworkConnected(this)) {
            return;
        }

        DataProvider.getCouponList(this, mCategoryId, 0, new DataProvider.OnRespondListener<List<CouponVo>>() {
            @Override
            public void onSuccess(List<CouponVo> couponVos) {

                if(isFinish()) {
                    return;
                }

                if(ListUtils.isEmpty(couponVos)) {
                    return;
                }

                Collections.sort(couponVos);

                mCoupon = CommonCoupon.getAvailableCoupon(couponVos, mGoodSaleVo);

            }
        });
    }

    /**
     * Fetches the module needed to label and build downloads, unless the course is public, the
     * module is already known or there is no LiveVo. An empty answer marks the course public, so
     * later taps open the panel directly. When show is set the panel opens after success and also
     * after failure.
     */
    protected void requestLiveMoudleInfo(final boolean show) {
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
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        Ln.e("requestLiveMoudleInfo onSuccess");
                        if (ListUtils.isEmpty(data)) {
                            mIsPublicCourse = true;
                        } else {
                            mLiveMoudle = data.get(0);
                            if (mLiveMoudle == null) {
                                return;
                            }
                            mLiveMoudle.setCategoryId(mSharedSession.getCategoryId());
                            Ln.e("requestLiveMoudleInfo" + " mLiveMoudle = " + mLiveMoudle.toString());
                        }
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
     * Sends one answer as an exam record. The live id is used as the outline id, and the source
     * field is the literal 99. The progress dialog is closed on either result, and nothing else is
     * done with the response.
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
     * The answer statistics for this live go to the answer card. Failures are ignored, so the card
     * keeps its previous state.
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
     * Saves the watch end point for mVideoId, in the backend's units. An existing record only gets
     * its watchEnd updated. A new one is not created for a FunTalk live whose SDK status is not
     * "start". Otherwise it is created with source 3 for FunTalk and 0 for other backends, and it
     * carries the playback item, else the download data, else the LiveVo's webcast.
     */
    private void recordCurrentVideoProgress() {
        if (!mIsInitSuccess) {
            return;
        }
        LiveRecord record = DBController.getInstance().queryLiveRecordByVideoId(mVideoId, 0);
        if (record != null) {
            record.setWatchEnd(mCurrentVideoProgress);
        } else {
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

    /**
     * Teardown. Progress is saved before the players are released, while mCurrentVideoProgress
     * still holds the last position. The audition total is saved only if the live was joined and
     * an audition segment was running. The last-play record for the subject needs successful init,
     * playback, a lesson entry and both module and LiveVo; FunTalk positions are turned into
     * milliseconds, so 95 seconds becomes 95000. Download listeners, timers, players and the watch
     * timer are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedAppSession.getInstance().setLiveVos(null);
        LiveDownloadCCManager.getInstance().removeOnDownloadListener(ccDownloadListenerImpl);
        recordCurrentVideoProgress();
        clearCard();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mIsJoinSuccess) {
            PushConfig.getInstance().removeLiveQuestion(mLiveId);
            if (mIsLiveAuditionStart) {
                saveLiveAuditionTime(false);
            }
        }
        ////发送科目最近播放记录
        if (mIsInitSuccess && mIsPlayBack && mIsFromLesson && mLiveMoudle != null && mLiveVo != null) {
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
            EventBus.getDefault().post(new SubjectLastPlayEvent());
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

    /**
     * Not requested for downloaded content or when offline. Only the first advert is used. Its
     * close count is restored from the saved copy with the same id, so the close limit lasts
     * across sessions. A param that fails to parse leaves mAdParamEntry as it was.
     */
    protected void requestAdvert() {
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

    /**
     * Shows a pushed question only during a live (not playback or download), only for this live id
     * and only within 60 s of the question start measured on the server-corrected clock. For
     * example, a start of 1,000,000 ms and a current time of 1,065,000 ms is past 1,060,000, so it
     * is dropped. A shown question resets the statistics state and slides the card in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveQuestion question) {
        Ln.e("onUserEvent" + " LiveQuestion");
        if (question == null || isFinish()) {
            return;
        }
        if (mIsPlayBack || mIsDownloadLive) {
            return;
        }
        if (mLiveId != question.getLiveId()) {
            return;
        }
        long outTime = System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset();
        long maxTime = question.getQuestionStartTime() + 60 * 1000;
        if (outTime > maxTime) {
            return;
        }
        mIsShowStatics = false;
        liveAnswerCard.setVisibility(View.VISIBLE);
        liveAnswerCard.setQuestion(question);
        mLiveQuestion = question;
        initCardListener();
        initCardWidth();
        return;
    }

    /**
     * Network type 2 shows a toast on the main thread.
     */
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

    /**
     * The card fills the space under the PPT area: a 1920 px display with a 72 px status bar and
     * an 810 px PPT area gives 1038.
     */
    protected void initCardHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveAnswerCard.getLayoutParams();
        int height = ScreenUtils.getDisplayHeight(this) - ScreenUtils.getStatusHeight(this) - mPPTHeight;
        Ln.e("initCardHeight height = " + height);
        layoutParams.height = height;
        liveAnswerCard.setLayoutParams(layoutParams);
    }

    /**
     * In portrait the card slides up from its own height. In landscape it is first sized for full
     * screen and then slides in from 130dp to the right.
     */
    private void initCardWidth() {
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

    /**
     * Landscape uses a 130dp card without title, or a 350dp card with the open button once
     * statistics are showing. Portrait uses the full display width. The shadow shows only in
     * landscape.
     */
    protected void setCardFullScreen(boolean isFull) {
        if (liveAnswerCard == null) {
            return;
        }
        Ln.e("setCardFullScreen" + " isFull = " + isFull);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveAnswerCard.getLayoutParams();
        boolean isShowOpen = false;
        boolean isShowTitle = true;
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

    /**
     * Switches to the statistics layout once, and widens the card right away if the screen is in
     * landscape.
     */
    protected void showCardStatics() {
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

    /**
     * Answering switches the card to statistics before the answer is submitted. When time runs out
     * the statistics are fetched instead.
     */
    protected void initCardListener() {
        liveAnswerCard.setOnAnswerClickListener(new AnswerCardView.OnAnswerClickListener() {
            @Override
            public void onAnwser(String userChoosedItem, boolean equals) {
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
        liveAnswerCard.setCloseCard(false);
        liveAnswerCard.setStatics(staticsData);
    }

    /**
     * Checks isFinish both before posting and inside the runnable, since the activity may finish
     * between the two.
     */
    protected void showProgressBar(final boolean isShow) {
        Ln.e("showProgressBar isShow = " + isShow);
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

    /**
     * The play button is shown as paused only when the retry view appears. The controller is
     * hidden in both cases.
     */
    protected void showPlayNetErrorView(final boolean show) {
        showProgressBar(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                llPlayNetRetry.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    pauseVodUI(true);
                }
                hideController();
            }
        });
    }

    /**
     * Unlike the network error view, the paused icon is set whether the overlay is shown or
     * hidden.
     */
    protected void showPlayTeacherPause(final boolean show) {
        showProgressBar(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                llPlayTeacherPause.setVisibility(show ? View.VISIBLE : View.GONE);
                pauseVodUI(true);
                hideController();
            }
        });
    }

    //错误检查
    protected String checkCachePathValid() {
        Ln.e("checkCachePathValid mVideoId = " + mVideoId);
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
            if (StringUtils.isBlank(filePath))
                return null;

            File file = new File(filePath);
            if (file.exists()) { //视频缓存文件存在
                return filePath;
            } else {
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
        if (isFinish())
            return;
        CommonDialog.create().setMessage(getString(R.string.download_not_found)).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                initPlayBack();
            }

            @Override
            public void onNegativeClick() {
                LiveDownloadManager.getInstance().deleteLiveDownload(mDownloadData);
                EventBus.getDefault().post(new LiveDeleteEvent());
                onBackPressed();
            }
        }).show(getSupportFragmentManager());
    }


    /**
     * Result overlay for flags 1 to 4 (see the PLAY_RESULT constants). Flags 1 and 2 also set the
     * not-started and ended flags that block gestures. The end case shows the exam button when the
     * course has exams, otherwise the result icon.
     */
    protected void showPlayResult(final int flag) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinish())
                    return;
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

                    if (null != mLiveVo) {
                        if (mLiveVo.getExamCount() > 0) { //是否有随堂测试
                            examButtonOnPlay.setVisibility(View.VISIBLE);
                            imvPlayResult.setVisibility(View.GONE);
                        } else {
                            examButtonOnPlay.setVisibility(View.GONE);
                            imvPlayResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // The evaluation prompt is skipped while the report dialog is open. Offline,
                    // only a toast is shown. Otherwise the dialog opens when the evaluation
                    // request fails or returns no data.
                    if(GenseeReportDialog.isShowDialog()){
                        Log.e("GenseeReportDialog","GenseeReportDialog is show!");
                    }else{
                        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                            Toast.makeText(BaseLiveActivity.this, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc~", Toast.LENGTH_SHORT).show();
                        } else {
                            showProgressDialog();
                            RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new AppRaiseGetRequest("1", mLiveId), new HxJsonCallBack<AppRaiseEvaluationVo>(getActivity()) {
                                @Override
                                public void onFail(Throwable e) {
                                    closeProgressDialog();
                                    handleEvaluateDialog();
                                }

                                @Override
                                public void onSuccess(LzyResponse<AppRaiseEvaluationVo> response) {
                                    closeProgressDialog();
                                    AppRaiseEvaluationVo evaluationVo = response.getData();
                                    if (evaluationVo == null) {
                                        handleEvaluateDialog();
                                    }
                                }
                            });
                        }
                    }
                } else if (flag == 3) {//缓存无效
                    txtPlayResult.setText(R.string.video_cache_invalid);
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

    /**
     * Goes back to portrait, leaves full screen and unlocks before showing the dialog. The dialog
     * is created once and not shown again while it is already visible.
     */
    private void handleEvaluateDialog() {
        if (!ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, false);
            switchFullScreen();
            mIsLockScreen = false;
            imvLock.setSelected(false);
        }
        if(evaluateVideoOrLiveDialog == null){
            evaluateVideoOrLiveDialog = EvaluateVideoOrLiveDialog.create(1, (long) mLiveId);
        }
        if (!evaluateVideoOrLiveDialog.isVisible()) {
            evaluateVideoOrLiveDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Starting hides the result overlay and any retry view; not starting shows result flag 1.
     */
    protected void showPlayNotStart(boolean isStart) {
        Ln.e("showPlayNotStart isStart = " + isStart);
        if (isStart) {
            mIsLiveNotStart = false;
            llPlayResult.setVisibility(View.GONE);
            if(llPlayNetRetry.getVisibility() == View.VISIBLE){
                llPlayNetRetry.setVisibility(View.GONE);
            }
        } else {
           showPlayResult(1);
        }
    }

    /**
     * The spinner is hidden from the calling thread; showProgressBar posts its own work to the UI
     * thread.
     */
    protected void processPlayStart(final boolean isStart) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               showPlayNotStart(isStart);
            }
        });

        showProgressBar(false);
    }

    /** 播放结束：自动播放下一节，或显示结束布局 **/
    protected void showPlayNext() {
        Ln.e("showPlayNext");
        if (mIsShowedNext) {
            return;
        }
        mIsShowedNext = true;
        if (mIsHaveMultiSubsection&& !mIsLatestSubsection) { //下一节 (多节课程)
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
                mLiveCachePath = null;
                releasePlayBack();
                initPlayBack();
                EventBus.getDefault().post(new LiveDeleteEvent());
            }

            @Override
            public void onNegativeClick() {
                LiveDownloadManager.getInstance().deleteLiveDownload(mDownloadData);
                EventBus.getDefault().post(new LiveDeleteEvent());
                onBackPressed();
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Opens or closes the download panel. An existing adapter gets the current list unless
     * needRest asks for a rebuild. A rebuild builds the list on an IO thread, then on the main
     * thread fills the adapter, scrolls to the playing row when asked and that row is not the
     * first, and updates the pending count. The cache size label is refreshed on every open.
     */
    private void showDownloadView(boolean isShow, boolean needRest, final boolean scroll) {
        if (isShow) {
            if (layoutDownload.getVisibility() != View.VISIBLE) {
                layoutDownload.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
                layoutDownload.startAnimation(animation);
            }

            if (null != mLiveMoudle) {
                txtModule.setText(mLiveMoudle.getModuleName());
            } else if (null != mDownloadData) {
                txtModule.setText(mDownloadData.getModuleName());
            } else {
                lineModule.setVisibility(View.GONE);
                txtModule.setVisibility(View.GONE);
            }

            if (!needRest && null != mDownloadAdapter) {
                mDownloadAdapter.setList(mLiveDownloads);
            } else {
                recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                mDownloadAdapter = new LiveDownloadListAdapter(this, mLiveDownloads);
                recyclerView.setAdapter(mDownloadAdapter);
                mDownloadAdapter.setOnLiveClickListener(new OnLiveDownloadClickListener() {
                    @Override
                    public void onItemClick(int position, View view, LiveDownload liveDownload) {
                        checkDownload(position, view, liveDownload);
                    }
                });

                // 后台加载下载列表，完成后在主线程刷新
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        initDownloadList(scroll);
                        e.onNext("");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if(isFinish() || null == mDownloadAdapter){
                                    return;
                                }

                                mDownloadAdapter.setList(mLiveDownloads);
                                Ln.e("showDownloadView scroll = " + scroll + " mLiveDownloadIndex = " + mLiveDownloadIndex);
                                if (scroll && mLiveDownloadIndex != 0) {
                                    recyclerView.moveToPosition(mLiveDownloadIndex);
                                }

                                updateDownloadCount();
                            }
                        });

            }
            updateDownloadSize();
        } else {
            layoutDownload.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
            layoutDownload.startAnimation(animation);
        }
    }

	/**
	 * 有新的下载
	 * @param position
	 * @param v
	 * @param liveDownload
	 */
	protected void checkDownload(final int position, final View v, final LiveDownload liveDownload) {
		if (liveDownload == null || liveDownload.getInitStatus() == 3) {
            return;
        }
		Ln.e("checkDownload liveDownload = " +liveDownload.toString());
		if (mIsAudiGoods) {
			showVipDialog();
			return;
		}
		if (!FileUtils.sdcardAvailable()) {
			showNotifyToast(R.string.sdcard_error);
			errorReport("存储卡异常：");
			return;
		}
		if (!FileUtils.checkDownloadSpace(liveDownload.getFileSize())) {
			showNoSpaceDialog();
			return;
		}
		checkNetwork(true, new OnNetworkOkListener() {

			@Override
			public void onPositiveClick() {
				StudyDownloadRecord record = new StudyDownloadRecord();
				String downloadType = "6";
				record.setDownloadType(downloadType);
				record.setMediaId(String.valueOf(liveDownload.getLiveId()));
				record.setGoodsModuleId(String.valueOf(liveDownload.getModuleId()));
				DataProvider.saveStudyDownloadRecord(record, null);
				startDownload(position, v, liveDownload);
			}

			@Override
			public void onNegativeClick() {

			}
		});
	}

	/**
	 * Starts a download through the backend that matches the row. FunTalk adds a task
	 * asynchronously; on success it watches that id so onDownLoadInfoChange can update the row,
	 * starts it and saves WAITING, and error code 2 shows the no-space dialog. CC adds the row to
	 * its manager and shows WAITING at once. The default manager returns a code: 0 and 2 are
	 * accepted and saved as WAITING, 1 and the listed codes show a message, and -201 goes through
	 * preparDownload. Every code other than 0, 1 and 2 is reported.
	 */
	protected void startDownload(final int position, final View v, final LiveDownload liveDownload) {
		if (liveDownload == null || v == null) {
            return;
        }
		if (liveDownload.getInitStatus() == 3) {
			return;
		}

		
		if (liveDownload.isFunTalk()) {
			LiveDownloadHtManager instance = LiveDownloadHtManager.getInstance();
			if (instance.isDownloading(liveDownload.getGenseeId())){
				showNotifyToast("正在下载");
				return;
			}
			showProgressDialog();
			instance.addDownloadTask(liveDownload.getPlaybackToken(), liveDownload.getGenseeId(), getLiveName(), new PreDownLoad.OnappendDownloadListener() {
				@Override
				public void success() {
					Ln.e("checkDownload success");
					closeProgressDialog();
					setDownloadListener(true, liveDownload.getGenseeId());
					PlaybackDownloader.getInstance().startDownload(liveDownload.getGenseeId());
					liveDownload.setDownloadStatus(DownloadStatus.WAITING);
					DBController.getInstance().newOrUpdateLive(liveDownload);
					startDownloadAnim(v);
					if (mDownloadAdapter!=null) {
						mDownloadAdapter.notifyItemChanged(position);
					}
				}

				@Override
				public void fail(final int code, String msg) {
					Ln.e("checkDownload fail code = " +code+" msg = "+msg);
					closeProgressDialog();
					if (code == 2) {
						showNoSpaceDialog();
					} else {
						showNotifyToast("添加下载任务失败");
					}
					errorReport("直播回放下载 startDownload errorCode " + code + " videoid = " + liveDownload.getGenseeId() + " mVideoPsw = " + liveDownload.getPlaybackToken());
				}
			});
		} else  if (liveDownload.isCC()) {//CC直播
			LiveDownloadCCManager.getInstance().addLiveDownload(liveDownload);
			updateDownloadList(DownloadStatus.WAITING, liveDownload.getGenseeId());
			startDownloadAnim(v);
		}else {
            int errorCode = LiveDownloadManager.getInstance().startDownload(liveDownload.getGenseeId());
			Ln.e("startDownload errorCode :"+errorCode);
			String errorMsg = null;
			switch (errorCode) {
				case 3:
					errorMsg = "SD卡异常";
					break;
				case 1:
					errorMsg = "已在下载队列中";
					break;
				case 4:
					errorMsg = "目标不存在";
					break;
				case 5:
					errorMsg = "传入参数为空";
					break;
				case 6:
					errorMsg = "下载地址为空";
					break;
				case 9:
					errorMsg = "SD卡不可用";
					break;
				case 0:
				case 2:
					liveDownload.setDownloadStatus(DownloadStatus.WAITING);
					if (mLiveMoudle != null) {
						liveDownload.setYear(mLiveMoudle.getSuitableDate());
						Log.e("===z", "直播下载的时间date="+mLiveMoudle.getSuitableDate());
					}
					DBController.getInstance().newOrUpdateLive(liveDownload);
					startDownloadAnim(v);
					if (mDownloadAdapter != null) {
						mDownloadAdapter.notifyItemChanged(position);
					}
					break;
				case -201:
					// 先通过 VodSite 获取回放详情，再重新开始下载
                    preparDownload(position, v, liveDownload);
                    return;
				default:
					break;
			}

			if (StringUtils.isNotBlank(errorMsg)) {
				showNotifyToast(errorMsg);
			}

			if (errorCode != 0 && errorCode != 1 && errorCode != 2) {
				errorReport("直播回放下载 startDownload errorCode " + errorCode + " videoid = " + mVideoId + " mVideoPsw = " + mVideoPsw);
			}
		}
	}

	/**
	 * Flies a label from the tapped row toward the download entry. It starts at the row's height
	 * within the panel and moves left by half the screen width minus 180 px (-360 on a 1080 px
	 * screen) and down to the entry, over 400 ms. It hides again and refreshes the pending count
	 * when the animation ends.
	 */
	protected void startDownloadAnim(View v) {
		if (v == null) {
            return;
        }
		int location[] = new int[2];
		v.getLocationOnScreen(location);

		int downloadLocation[] = new int[2];
		layoutDownloadView.getLocationOnScreen(downloadLocation);
		txtAnim.setVisibility(View.VISIBLE);
		VdsAgent.onSetViewVisibility(txtAnim, View.VISIBLE);
		txtAnim.setTranslationX(0);
		txtAnim.setTranslationY(0);

		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) txtAnim.getLayoutParams();
		p.setMargins(0, (int) (location[1] - layoutDownload.getY()), 45, 0);
		txtAnim.setLayoutParams(p);

		float endX = mScreenWidth / 2 - 180;
		float endY = downloadLocation[1] - location[1] - 30;
		Ln.e("startDownloadAnim tranX = " +endX + " tranY = "+endY);
		ObjectAnimator animator = ObjectAnimator.ofFloat(txtAnim, "translationX", -endX);
		animator.setDuration(400);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(txtAnim, "translationY", endY);
		animator2.setDuration(400);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator, animator2);
		set.start();
		set.addListener(new DefaultAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (isFinish()) {
                    return;
                }
				txtAnim.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(txtAnim, View.GONE);
				updateDownloadCount();
			}
		});
	}

	/**
	 * Fetches playback details before a retry: getVodObject leads to onVodObject, then
	 * getVodDetail leads to onVodDetail. The row is marked ready only when both size and duration
	 * are positive, and startDownload then runs again on the UI thread. Error -104 shows a network
	 * toast, other errors are reported, and in both cases the row is marked as failed.
	 */
	private void preparDownload(final int position, final View v, final LiveDownload liveDownload) {
		if (liveDownload == null) {
            return;
        }
		final InitParam initParam = initDownloadParams(liveDownload.getGenseeId(), liveDownload.getPlaybackToken());
		showProgressDialog();

		final VodSite site = new VodSite(this);
		site.setVodListener(new VodSite.OnVodListener() {
			@Override
			public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
				Ln.e("onChatHistory pageIndex = " +i + " more = " +b);
			}

			@Override
			public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
				Ln.e("preparDownload onQaHistory pageIndex = " +i + " more = " + b);
			}

			@Override
			public void onVodErr(int errCode) {
				if (isFinish()) {
                    return;
                }
				closeProgressDialog();
				Ln.e("preparDownload onVodErr errCode = " +errCode);
				if (errCode == -104) {
					showNotifyToastOnMain("网络异常，请稍后再试");
				} else {
					errorReport("直播回放下载 preparDownload onVodErr " + errCode + " videoid = " + mVideoId + " mVideoPsw = " + mVideoPsw);
				}
				liveDownload.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinish()) {
                            return;
                        }
						if (mDownloadAdapter!=null) {
							mDownloadAdapter.notifyItemChanged(position);
						}
					}
				});
			}

			@Override
			public void onVodObject(String vodId) {
				Ln.e("preparDownload onVodObject vodId = " + vodId);
				site.getVodDetail(vodId);
			}

			@Override
			public void onVodDetail(VodObject vodObject) {
				if (vodObject == null || isFinish()) {
                    return;
                }
				liveDownload.setFileSize(vodObject.getStorage());
				liveDownload.setTotalTime(vodObject.getDuration());
				Ln.e("preparDownload onVodDetail getDuration = " +vodObject.getDuration());
				Ln.e("preparDownload onVodDetail getStorage = " +vodObject.getStorage());
				if (liveDownload.getFileSize() > 0 && liveDownload.getTotalTime() > 0) {
					liveDownload.setInitStatus(LiveDownload.INIT_STATUS_FINISH);
				} else {
					liveDownload.setInitStatus(LiveDownload.INIT_STATUS_FAILED);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinish()) {
                            return;
                        }
						closeProgressDialog();
						if (mDownloadAdapter!=null) {
							mDownloadAdapter.notifyItemChanged(position);
						}
						startDownload(position, v, liveDownload);
					}
				});
			}
		});
		site.getVodObject(initParam);
	}

	/**
	 * Download parameters for VodSite. The domain is fixed, the nickname falls back to the
	 * default, and the user id is the uid plus 1000000000.
	 */
	private InitParam initDownloadParams(String id, String pswd) {
		InitParam param = new InitParam();
		param.setDomain("webcast.example");
		param.setLiveId(id);
		if (mUserName == null) {
			mUserName = "匿名用户";
		}
		param.setNickName(mUserName);
		param.setJoinPwd(pswd);
		param.setServiceType(ServiceType.WEBCAST);
		param.setUserId(mUserUid + 1000000000L);
		param.setDownload(true);
		return param;
	}

	/**
	 * Builds download rows from a LiveVo's playback items, at most 6 of them. Non-FunTalk lives
	 * with more than one item get one row per item, named with a 1-based suffix, so 8 items become
	 * "Name(1)" to "Name(6)". Otherwise there is a single row, keyed by the live's id for FunTalk
	 * and by the item's url id otherwise. Saved rows get the current exam count, and rows marked
	 * DELETE can be downloaded again. The row being played takes the measured duration when it
	 * differs.
	 */
	protected List<LiveDownload> getLiveDownloadInfo(LiveVo liveVo) {
		if (liveVo == null || liveVo.getWebcast() == null) {
            return null;
        }
		List<WebcastPlaybackItemVo> downloads = liveVo.getWebcast().getPlaybackItems();
		if (ListUtils.isEmpty(downloads)) {
            return null;
        }
		List<LiveDownload> list = new ArrayList<>();
		int size = downloads.size();
		if (size > 6) {
			size = 6;
		}
		if (!liveVo.isFunTalk() && size > 1) {
			for (int i = 0; i < size; i++) {
				WebcastPlaybackItemVo acitivity = downloads.get(i);
				if (acitivity == null) {
					continue;
				}
				LiveDownload liveDownload = DBController.getInstance().queryLiveDownload(acitivity.getPlaybackUrlId());
				if (liveDownload == null) {
					String liveName = liveVo.getLiveName() + "(" + (i + 1) +")" ;
					liveDownload = new LiveDownload(mLiveMoudle, liveVo, acitivity, liveName, liveVo.getLiveId(), liveVo.getFileSize());
				} else {
					if (liveVo.getExamCount() != liveDownload.examCount) {
						liveDownload.setExamCount(liveVo.getExamCount());
					}
					if (liveDownload.getDownloadStatus() == DownloadStatus.DELETE) {
						liveDownload.setDownloadStatus(DownloadStatus.NOT_DOWNLOAD);
					}
				}
				if (StringUtils.isNotBlank(mVideoId) && mVideoId.equals(liveDownload.getGenseeId()) && mPlayBackDuration > 0 && mPlayBackDuration != liveDownload.getTotalTime()) {
					liveDownload.setTotalTime(mPlayBackDuration);
					DBController.getInstance().newOrUpdateLive(liveDownload);
				}
				list.add(liveDownload);
			}
		} else {
			WebcastPlaybackItemVo acitivity = liveVo.getFirstSubsection();
			if (acitivity == null) {
				return null;
			}
			String modelId = acitivity.getPlaybackUrlId();
			if (liveVo.isFunTalk()) {
				modelId = liveVo.getGenseeId();
			}
			LiveDownload liveDownload = DBController.getInstance().queryLiveDownload(modelId);
			if (liveDownload == null) {
				 liveDownload = new LiveDownload(mLiveMoudle ,liveVo, acitivity, liveVo.getLiveName(), liveVo.getLiveId(), liveVo.getFileSize());
			} else {
				if (liveVo.getExamCount() != liveDownload.examCount) {
					liveDownload.setExamCount(liveVo.getExamCount());
				}
				if (liveDownload.getDownloadStatus() == DownloadStatus.DELETE) {
					liveDownload.setDownloadStatus(DownloadStatus.NOT_DOWNLOAD);
				}
			}
			if (!TextUtils.isEmpty(mVideoId)) {
				modelId = mVideoId;
			}
			if (StringUtils.isNotBlank(modelId) && modelId.equals(liveDownload.getGenseeId()) && mPlayBackDuration > 0 && mPlayBackDuration != liveDownload.getTotalTime()) {
				liveDownload.setTotalTime(mPlayBackDuration);
				DBController.getInstance().newOrUpdateLive(liveDownload);
				Ln.e("getLiveDownloadInfo 更新错误时间");
			}
			list.add(liveDownload);
		}
		return list;
	}

	/**
	 * Only replaces a stored total time when the playing duration is known (above 0) and
	 * different.
	 */
	protected void updateErrorTime() {
		// 用回放时长修正下载记录中错误的时长
		if (mDownloadData != null && mPlayBackDuration > 0 && mPlayBackDuration != mDownloadData.getTotalTime()) {
			mDownloadData.setTotalTime(mPlayBackDuration);
		}
	}

	protected void showSwitchTips(boolean isSuccess) {
		int res = isSuccess ? R.string.video_switch_success : R.string.video_switch_fail;
		showNotifyToast(res);
	}

	/**
	 * Runs on an IO thread. Rows come from mLiveVos when it has entries, else from mLiveVo, else
	 * from the single download. The row index stops at the first row whose playback id matches the
	 * playing item: a match at the third row gives 2, and no match leaves it equal to the list
	 * size.
	 */
	private void initDownloadList(boolean hasTran) {
		// The list is built locally and then replaced under the activity's lock.
		synchronized (this) {
			List<LiveDownload> downloads = new ArrayList<>();
			//初始化所有直播的下载
			if (ListUtils.isEmpty(mLiveVos)) {
				// 判断从直播接口还是从下载接口来的
				if (mLiveVo != null) {
					List<LiveDownload> list = getLiveDownloadInfo(mLiveVo);
					if (ListUtils.isNotEmpty(list)) {
						downloads.addAll(list);
					}
				} else if (mDownloadData != null) {
					updateErrorTime();
					downloads.add(mDownloadData);
				}
			} else {
				for (LiveVo liveVo : mLiveVos) {
					List<LiveDownload> list = getLiveDownloadInfo(liveVo);
					if (ListUtils.isNotEmpty(list)) {
						downloads.addAll(list);
					}
				}
			}
			mLiveDownloads = downloads;
			//选中下标
			Ln.e("initDownloadList scroll = " +hasTran);
			if (hasTran && mPlayBackEntity != null && ListUtils.isNotEmpty(mLiveDownloads)) {
				mLiveDownloadIndex = 0;
				Ln.e("initDownloadList");
				for (LiveDownload download : mLiveDownloads) {
					Ln.e("initDownloadList getPlaybackId = " + download.getPlaybackId() + " " + mPlayBackEntity.getPlaybackId());
					if (download.getPlaybackId() == mPlayBackEntity.getPlaybackId()) {
						break;
					}
					mLiveDownloadIndex++;
				}
			}
		}
	}

	/**
	 * Can be called from download threads. Every row whose id matches and whose status differs
	 * takes the new status. The adapter is refreshed on the UI thread only when something changed,
	 * and the pending count is refreshed only for DONE.
	 */
	protected void updateDownloadList(final DownloadStatus downloadStatus, String playBackId) {
		if (isFinish()) {
            return;
        }
		if (StringUtils.isBlank(playBackId) || ListUtils.isEmpty(mLiveDownloads)) {
            return;
        }
		boolean hasChanged = false;
		for (LiveDownload liveDownload : mLiveDownloads) {
			if (playBackId.equals(liveDownload.getGenseeId()) && downloadStatus != liveDownload.getDownloadStatus()) {
				liveDownload.setDownloadStatus(downloadStatus);
				hasChanged = true;
			}
		}
		Ln.e("updateDownloadList downloadStatus = " +downloadStatus);
		if (hasChanged && mDownloadAdapter != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isFinish()) {
                        return;
                    }
					mDownloadAdapter.setList(mLiveDownloads);
					if (downloadStatus == DownloadStatus.DONE) {
						updateDownloadCount();
					}
				}
			});
		}
	}


    /**
     * Adding always registers the default manager and the CC listener, and registers the FunTalk
     * observer only for a given id. Removing unregisters the default manager and the FunTalk
     * observer; the CC listener is removed separately in onDestroy.
     */
    private void setDownloadListener(boolean add, String id) {
        Ln.e("setDownloadListener videoId = " + id);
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
        if (viewId == R.id.imv_more) {
            if (mIsLiveNotStart) {//未开始
                showNotifyToast(R.string.video_not_start);
            } else if (mIsLiveEnd) {//已结束
                showNotifyToast(R.string.video_end_tips);
            } else if (mIsFunTalk) {
                getNetworkList(true);
            } else {
                showSwitchLayout(true);
            }
        } else if (viewId == R.id.imv_evaluate) {
            // Evaluation is open from 30 minutes after the live starts until 20 minutes after it
            // ends, on server time. With start S, a tap before S + 1,800,000 ms shows the "too
            // early" toast.
            long mCurrentTime = SharedSession.getInstance().getServerTime();
            if (mCurrentTime < mLiveVo.getLiveStartTime() + 1000 * 60 * 30) {
                ToastAlone.shortToast("直播开始30min后才可以评价哦");
                return;
            } else if (mCurrentTime > mLiveVo.getLiveEndTime() + 1000 * 60 * 20) {
                ToastAlone.shortToast("直播已结束，课程评价关闭啦");
                return;
            }
            handleEvaluateDialog();

        } else if (viewId == R.id.imv_play) {
            pausePlayBack();
        } else if (viewId == R.id.imv_full) {//横竖屏
            switchFullScreen();
        } else if (viewId == R.id.imv_back) {
            onBackPressed();
        } else if (viewId == R.id.txt_play_speed) {
            changePlaySpeed();
        } else if (viewId == R.id.imv_download) {
            // Storage permission is requested, but the panel opens right away without waiting for
            // the result. Without module data and outside the public or downloaded cases, the
            // module request opens the panel when it completes.
            requestStoragePermission();

            Log.e("===z","mIsDownloadLive="+mIsDownloadLive);
            Log.e("===z","mIsPublicCourse="+mIsPublicCourse);
            Log.e("===z","mLiveMoudle="+mLiveMoudle);


            if (mIsDownloadLive || mIsPublicCourse || mLiveMoudle != null) {
                showDownloadView(true, false, true);
            } else {
                requestLiveMoudleInfo(true);
            }
        } else if (viewId == R.id.imv_close_download) {
            showDownloadView(false, false, false);
        } else if (viewId == R.id.imv_ppt || viewId == R.id.imv_full_ppt) {
            switchPPT();
        } else if (viewId == R.id.imv_video_close) {
            closeVideoBox();
        } else if (viewId == R.id.imv_buy) {
            liveAdvertBuy();
        } else if (viewId == R.id.imv_advert_close) {
            closeImageAdvert();
        } else if (viewId == R.id.imv_advert_text_close) {
            closeTextAdvert();
        } else if (viewId == R.id.imv_advert) {
            startAdvert();
        } else if (viewId == R.id.txt_video_play_current) {
            replayCurrent();
        } else if (viewId == R.id.txt_video_play_next) {
            playNextSubsection();
        } else if (viewId == R.id.txt_play_net_retry) {
            retryPlay();
        } else if (viewId == R.id.txt_video_cache_switch) {
            playSwitch();
        } else if (viewId == R.id.imv_lock) {//锁屏
            lockScreen();
        } else if (viewId == R.id.layout_switch_line_definition) {
            hideSwitchLayout(true);
        } else if (viewId == R.id.layout_download_view) {
            CommonStart.toLiveDownloadActivity(getActivity());
        } else if (viewId == R.id.exam_button || viewId == R.id.exam_button_onPlay) {
            if(mIsAudiGoods){
                showVipDialog();
            }else if (mLiveVo != null) {
                CommonLive.toLiveTestActivity(this, mLiveVo);
            } else if (mDownloadData != null) {
                CommonLive.toLiveTestActivity(this, mDownloadData);
            }
        } else if (viewId == R.id.imv_gensson_report) {//Gensee意见调查

            // Returns to portrait and unlocks first. The dialog gets 1 for playback and 2 for
            // live.
            if (!ScreenUtils.isScreenPortrait(this)) {
                ScreenUtils.setScreenPortrait(this, false);
                switchFullScreen();
                mIsLockScreen = false;
                imvLock.setSelected(false);
            }
            if (mIsPlayBack) {
                GenseeReportDialog.showGenseeOpinion(this, 1);
            } else {
                GenseeReportDialog.showGenseeOpinion(this, 2);
            }
        }
    }

    /**
     * Computes sizes on an IO thread. Downloaded sizes are summed per module group. Rows still
     * downloading add size times percent / 100, so 200 MB at 35% adds 70 MB. Free space is read as
     * well, and the labels are set on the main thread.
     */
    protected void updateDownloadSize() {
        if (isFinish()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                long cachedTotalSize = 0;

                DBController dbController = DBController.getInstance();
                List<LiveDownload> downloadedList = dbController.queryLiveDownloadedsGroup(mSharedSession.getCategoryId());
                if (ListUtils.isNotEmpty(downloadedList)) {
                    for (LiveDownload download : downloadedList) {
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
                        cachedTotalSize += download.getDownloadedTotalSize();
                    }
                }
                List<LiveDownload> downloadingList = dbController.queryLiveDownloadings(mSharedSession.getCategoryId());
                if (ListUtils.isNotEmpty(downloadingList)) {
                    long downloadingTotalSize = 0;
                    for (LiveDownload downloading : downloadingList) {
                        downloadingTotalSize += downloading.getFileSize() * downloading.getPrecent() / 100;
                    }
                    cachedTotalSize += downloadingTotalSize;
                }
                mDownloadedTotalsize = cachedTotalSize;
                mAvaiableTotalsize = FileUtils.getSdcardAvaiableSize();
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (isFinish()) {
                            return;
                        }
                        txtCachedSize.setText("已缓存" + FileUtils.formatFileSize(mDownloadedTotalsize));
                        txtSurplusSize.setText(", 剩余" + FileUtils.formatFileSize(mAvaiableTotalsize));
                    }
                });
    }

    /**
     * Counts rows that are not finished: loading, started, waiting, paused or failed. The badge is
     * hidden at 0 and shows "99+" in smaller text above 99.
     */
    protected void updateDownloadCount() {
        int unfinnish = 0;
        if (!ListUtils.isEmpty(mLiveDownloads)) {
            for (LiveDownload liveDownload : mLiveDownloads) {
                DownloadStatus downloadStatus = liveDownload.getDownloadStatus();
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
            VdsAgent.onSetViewVisibility(txtDownloadCount, View.GONE);
        } else {
            txtDownloadCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtDownloadCount, View.VISIBLE);
            txtDownloadCount.setText(String.valueOf(unfinnish));
            if (unfinnish > 99) {
                txtDownloadCount.setText("99+");
                txtDownloadCount.setTextSize(9);
            } else {
                txtDownloadCount.setTextSize(10);
            }
        }
    }

    /**
     * Coming back from the download manager rebuilds the panel, since rows may have changed there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
     * Adds nothing to outState and does not call super, so nothing from this screen is written to
     * the saved state.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Callbacks from the default download manager. Each maps to one DownloadStatus for the id;
     * finishing and progress also refresh the cache size.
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

    /**
     * FunTalk download states: 0 not downloaded, 1 loading, 2 paused, 4 error, 5 done. Any other
     * state is shown as WAITING.
     */
    @Override
    public void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode) {
        if (downloadInfoMode == null || isFinish()) {
            return;
        }
        Ln.e("onDownLoadInfoChange finishSize = " + downloadInfoMode.finishSize);
        Ln.e("onDownLoadInfoChange totalSize = " + downloadInfoMode.totalSize);
        Ln.e("onDownLoadInfoChange state = " + downloadInfoMode.state);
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
        updateDownloadList(downloadStatus, downloadInfoMode.infoId);
    }

    /**
     * Player hooks left empty here for the backend subclasses. releasePlay is called when the
     * audition ends and in onDestroy.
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

    /**
     * Called on a double tap and by the play button.
     */
    protected void pausePlayBack() {
    }

    /**
     * Called by back in landscape, the full-screen button and the dialogs that force portrait.
     */
    protected void switchFullScreen() {

    }

    protected void stopPlayBack() {

    }

    protected void continuePlay() {
    }

    protected void initPlay() {
    }

    /**
     * Called from the not-found and file-error dialogs to fall back to online playback.
     */
    protected void initPlayBack() {
    }

    /**
     * Receives the seek bar progress when the drag ends, or the accumulated touch position after a
     * horizontal swipe, in the backend's units.
     */
    protected void seekPosition(int time) {
    }

    //显示播放速率
    protected void showPlaySpeed() {
    }

    protected boolean isDesktopMode() {
        return false;
    }
}
