package com.draremex.academy.live;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.download.listener.LiveDownloadListener;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveQuestion;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.utils.ObjectId;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.view.AnswerCard.AnswerCardView;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.custom.CustomGridView;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.EvaluateVideoOrLiveDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import unnamed.DownloadAdapter;
import unnamed.DownloadTask;

public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener,
        BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {

    public static final String DOMAIN = "webcast.example";
    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes.
     */
    public static final int ADVERT_TIME = 1000 * 60 * 5;
    /**
     * 1000 * 30 = 30000 ms, which is thirty seconds.
     */
    public static final int ADVERT_FOR_END_TIME = 1000 * 30;
    /**
     * 1000 * 60 * 10 = 600000 ms, which is ten minutes.
     */
    public static final int AUDITION_TIME = 1000 * 60 * 10;
    /**
     * The four play-result codes are distinct values from 1 to 4, so a result can be compared
     * directly against them.
     */
    public static final int PLAY_RESULT_NOT_START = 1;
    public static final int PLAY_RESULT_END = 2;
    public static final int PLAY_RESULT_CACHE_INVALID = 3;
    public static final int PLAY_RESULT_KICK_OUT = 4;
    protected int mCurrentVideoProgress;
    protected long mLiveAuditionCurrentTime;
    protected long mLiveAuditionStartTime;
    protected long mLiveAuditionTotalTime;
    protected int mCurrentVolumeProgress;
    protected int mCurrentLightProgress;
    protected int mLastVideoProgress;
    protected int mPlayTouchSeekPosition;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mSrcScreenWidth;
    protected boolean mIsAuditioned;
    protected boolean mIsLiveAuditionStart;
    protected boolean mIsShowPpt;

    protected int mSubsectionIndex;
    protected int mBoxWidth;
    protected int mBoxHeight;
    protected int mBoxTop;
    protected int mBoxLeft;
    protected int mInitBoxTop;
    protected int mPPTHeight;

    protected boolean mIsShowAdvert;

    protected CouponVo mCoupon;
    protected Goods4SaleVo mGoodSaleVo;
    protected AdParamEntity mAdParamEntry;

    protected boolean mIsLockScreen;
    protected boolean mIsSeeking;
    protected WatchTimer mWatchTimer;

    protected WebcastPlaybackItemVo mPlayBackEntity;
    protected int mPlayBackDuration;
    protected boolean mIsShowStatics;
    protected boolean mIsPlayError;
    protected boolean mIsPlaying;
    protected boolean mIsNeedShowAgain;
    protected boolean mIsPlayLocal;
    protected boolean mIsFromLesson;
    protected boolean mIsFreeCourse;
    protected boolean mIsPublicCourse;
    protected boolean mIsCC;
    protected boolean mIsHaveMultiSubsection;
    protected boolean mIsFullScreen;
    protected boolean mIsLiveEnd;
    protected boolean mIsLiveNotStart;
    protected boolean mIsPlayBack;
    protected boolean mIsPlayFinish;
    protected boolean mIsFirstScroll;
    protected boolean mIsMove;
    protected long mDoubleTapTime;
    protected TranslateAnimation mAnimationControllerOut;
    protected TranslateAnimation mAnimationTitleOut;
    protected TranslateAnimation mAnimationLockOut;
    protected TranslateAnimation mAnimationControllerIn;
    protected TranslateAnimation mAnimationTitleIn;
    protected TranslateAnimation mAnimationLockIn;
    protected AnimationSet mAnimationSetBoxIn;
    protected AnimationSet mAnimationSetBoxOut;

    /**
     * Generated once per activity instance, so every record built by generateRecord on this screen
     * carries the same rid.
     */
    private String rid = ObjectId.get().toString();

    public static final float SENSITIVE = 5;
    public static final int QUERY_TIME = 10000;
    /**
     * Values for mVideoMode. Each code must stay distinct from the other two.
     */
    public static final int VIDEO_MODE = 0;
    public static final int VOLUME_MODE = 1;
    public static final int LIGHT_MODE = 2;

    protected String mUserName = "匿名用户";
    protected int mUserUid;
    protected int mLiveId;
    protected int mCategoryId;
    protected boolean mIsJoinSuccess = false;
    protected boolean mIsLatestSubsection;

    protected BaseLivePresenter mPresenter;

    protected int mVideoMode;

    protected ListLiveFragment liveTableFragment;

    protected int mVideoSpeedIndex = 0;

    protected boolean mIsTouch = false;
    protected int mMaxProgress = 100;
    protected int mMaxVolumeProgress = 100;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity.
     */
    protected Handler mHandler = new Handler();

    protected String mVideoId;
    protected String mVideoPsw;
    protected int mChatMode = 1;

    protected boolean mIsInitSuccess = false;

    public static final int EDIT_ANIMATION_DURATION = 250;


    protected LiveDownload mDownloadData;
    protected List<LiveDownload> mLiveDownloads;
    protected LiveDownloadListAdapter mDownloadAdapter;
    protected LiveMoudle mLiveMoudle;


    protected boolean shouldShowViewStubMain = false;
    protected boolean shouldShowViewStubMin = false;

    protected int fromType;


    protected AudioManager mAudioManager;
    protected int maxVolume;
    protected int currentVolume;
    protected float preSrc;

    public static final int REQUEST_CODE_DOWNLOAD_ADMIN = 100;
    /**
     * This is the duration package's WatchTimer, a different type from the one held by
     * mWatchTimer. The fully qualified name keeps the two apart.
     */
    protected com.draremex.academy.duration.WatchTimer watchTimerKt = new com.draremex.academy.duration.WatchTimer();

    DurationRecordBean durationRecordBean = new DurationRecordBean();

    private long mAvaiableTotalsize;
    private long mDownloadedTotalsize;

    protected boolean shouldShowGoodsWindow = false;

    private CommonNavigator commonNavigator;

    public BaseLivePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Returns the bound CustomRecycleView typed as a plain RecyclerView. The result is null before
     * view binding.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Fills the shared durationRecordBean for the current position. The same bean instance is
     * reused on every call, so any field a branch below does not set keeps whatever an earlier
     * call wrote.
     */
    private void generateRecord() {
        durationRecordBean.setId(0);//数据库id
        durationRecordBean.setAppId(PackageUtils.isHxlx(this) ? DurationRecordBean.Companion.getAPPID_HXLX() : DurationRecordBean.Companion.getAPPID_HXKT());
        durationRecordBean.setChannel(fromType);
        // Start and end position are both the current progress, and the start and end times below
        // are equal. A freshly generated record therefore covers a span of zero length.
        durationRecordBean.setSp(mCurrentVideoProgress);
        durationRecordBean.setEp(mCurrentVideoProgress);
        // Both timestamps add the session time offset to the device clock, so start and end are
        // read from the same adjusted clock.
        durationRecordBean.setSt(System.currentTimeMillis()  + SharedSession.getInstance().getTimeOffset());
        durationRecordBean.setEt(System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset());
        //203: 播放已下载的回放
        if(fromType == 203){
            durationRecordBean.setCategoryId(mDownloadData.categoryId);
            durationRecordBean.setSubjectId(mDownloadData.subjectId);
            durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE_PLAYBACK());
            durationRecordBean.setMediaId(mDownloadData.getLiveId());
            durationRecordBean.setMediaItemId(mDownloadData.getPlaybackId());
            durationRecordBean.setSr(getSr());
            // Only non-FunTalk durations are divided by 1000. For example, 5400000 becomes 5400,
            // while a FunTalk value is stored unchanged. The same rule is repeated in the online
            // playback branch.
            durationRecordBean.setTt(mIsFunTalk ? mPlayBackDuration : mPlayBackDuration / 1000);
            durationRecordBean.setRid(rid);
        } else if (mLiveVo != null) {
            durationRecordBean.setRid(rid);
            durationRecordBean.setCategoryId(mLiveVo.getCategoryId());
            durationRecordBean.setSubjectId(mLiveVo.getSubjectId());
            durationRecordBean.setMediaId(mLiveVo.getLiveId());
            if(mLiveVo.isSupportPlayBack()){
                durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE_PLAYBACK());
                // mSubsectionIndex must be a valid index into the playback item list, or this
                // throws IndexOutOfBoundsException.
                durationRecordBean.setMediaItemId(mLiveVo.getWebcast().getPlaybackItems().get(mSubsectionIndex).getPlaybackId());
                durationRecordBean.setSr(getSr());
                durationRecordBean.setTt(mIsFunTalk ? mPlayBackDuration : mPlayBackDuration / 1000);
            }else {
                // A live session without playback uses -1 as the media item id. It never sets sr
                // or tt, which keep any earlier values.
                durationRecordBean.setMediaType(DurationRecordBean.Companion.getMEDIA_TYPE_LIVE());
                durationRecordBean.setMediaItemId(-1L);
            }
        }

    }


    protected LiveVo mLiveVo;
    private int mLiveDownloadIndex;
    protected String mLiveCachePath;
    protected boolean mIsAudiGoods;
    protected boolean mIsFunTalk;

    protected LiveQuestion mLiveQuestion;


    /**
     * Runs the single-click action and then clears mDoubleTapTime, so the next tap starts a new
     * tap sequence.
     */
    protected Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
            mDoubleTapTime = 0;
        }
    };

    protected ArrayList<Fragment> fragments = new ArrayList<>();

    protected String[] titles = new String[]{"聊天", "课表"};

    protected boolean mIsDownloadLive;

    protected CountDownTimer mCountTimerAudition;
    protected CountDownTimer mCountTimerMenu;
    protected CountDownTimer mCountTimerAdvert;

    protected ArrayList<LiveVo> mLiveVos;
    protected AdVo mAdvo;
    protected boolean mIsReStartOrNext;
    protected boolean mIsShowAdvertForEnd;
    protected boolean mIsShowedNext;


    protected boolean mIsNotShowToast;

    /**
     * Both ccDownloadListenerImpl and the activity's own listener interfaces report download
     * progress into the same download list.
     */
    private DownloadAdapter ccDownloadListenerImpl = new LiveDownloadListener() {

        @Override
        public void onPending(DownloadTask task, int totalSize, int completedSize) {
            super.onPending(task, totalSize, completedSize);
            // Each callback calls super first and then maps the event to one DownloadStatus for
            // the task's id. onWarn and onChanged leave the list unchanged.
            updateDownloadList(DownloadStatus.WAITING, String.valueOf(task.getId(861)));
        }

        @Override
        public void onConnected(DownloadTask task, String responseProvider, boolean isReentry, int totalSize, int completedSize) {
            super.onConnected(task, responseProvider, isReentry, totalSize, completedSize);
            updateDownloadList(DownloadStatus.LOADING, String.valueOf(task.getId(861)));
        }

        @Override
        public void onProgress(DownloadTask task, int progress, int total) {
            super.onProgress(task, progress, total);
            updateDownloadList(DownloadStatus.LOADING, String.valueOf(task.getId(861)));
        }

        @Override
        public void onWarn(DownloadTask task) {
            super.onWarn(task);
        }

        @Override
        public void onPaused(DownloadTask task, int completedSize, int totalSize) {
            super.onPaused(task, completedSize, totalSize);
            updateDownloadList(DownloadStatus.PAUSE, String.valueOf(task.getId(861)));
        }

        @Override
        public void onCompleted(DownloadTask task) {
            super.onCompleted(task);
            // A finished download is only marked ZIP_WAIT here. DONE is set once unzipping ends.
            updateDownloadList(DownloadStatus.ZIP_WAIT, String.valueOf(task.getId(861)));
        }

        @Override
        public void onUnZipFinish(DownloadTask task, String localUrl) {
            super.onUnZipFinish(task, localUrl);
            // Only a successful unzip refreshes the cached and available size totals.
            updateDownloadList(DownloadStatus.DONE, String.valueOf(task.getId(861)));
            updateDownloadSize();
        }

        @Override
        public void onUnZipError(DownloadTask task) {
            super.onUnZipError(task);
            // An unzip failure gets its own ZIP_ERROR status, separate from a download ERROR.
            updateDownloadList(DownloadStatus.ZIP_ERROR, String.valueOf(task.getId(861)));
        }

        @Override
        public void onError(DownloadTask task, Throwable e) {
            super.onError(task, e);
            updateDownloadList(DownloadStatus.ERROR, String.valueOf(task.getId(861)));
        }

        @Override
        public void onChanged(String taskId, LiveDownload download) {
        }
    };

    /**
     * Fields annotated with BindView stay null until ButterKnife binds this activity's views.
     */
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.txt_video_play_current)
    TextView txtVideoPlayCurrent;
    @BindView(R.id.txt_video_play_next)
    TextView txtVideoPlayNext;
    @BindView(2131429144)
    SeekBar seekBar;
    @BindView(R.id.loadingProgress)
    LoadingProgressView loadingProgress;
    @BindView(2131428376)
    FrameLayout layoutVideoBox;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    @BindView(R.id.layout_ppt)
    FrameLayout layoutPpt;
    @BindView(2131428337)
    RelativeLayout layoutPptBox;
    @BindView(R.id.tv_goods_title)
    FirstLabelTextView tvGoodsTitle;
    @BindView(R.id.layout_download)
    RelativeLayout layoutDownload;
    @BindView(R.id.layout_subsection)
    LinearLayout layoutSubsection;
    @BindView(2131428331)
    LinearLayout layoutPlay;
    @BindView(2131428333)
    LinearLayout layoutPlayControlChild;
    @BindView(R.id.tv_live_time_touch)
    TextView tvLiveTimeTouch;
    @BindView(R.id.tv_current_progress_touch)
    TextView tvCurrentProgressTouch;
    @BindView(R.id.layout_fast_box)
    LinearLayout layoutFastBox;
    @BindView(2131430309)
    BoldTextView txtModule;
    @BindView(R.id.line_module)
    View lineModule;
    @BindView(R.id.iv_progress_icon)
    ImageView ivProgressIcon;
    @BindView(R.id.imv_download)
    ImageView imvDownload;
    @BindView(2131428535)
    LinearLayout llPlayNetRetry;
    @BindView(2131428537)
    LinearLayout llPlayTeacherPause;
    @BindView(2131428320)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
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
    @BindView(2131427951)
    ImageView imvFullPpt;
    @BindView(R.id.recyclerView)
    CustomRecycleView recyclerView;
    @BindView(R.id.layout_download_info)
    LinearLayout layoutDownloadInfo;
    @BindView(R.id.txt_download_count)
    TextView txtDownloadCount;
    @BindView(R.id.viewStubMain)
    ViewStub viewStubMain;
    @BindView(R.id.viewStubMin)
    ViewStub viewStubMin;
    @BindView(R.id.imv_more)
    ImageView imvMore;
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
    @BindView(R.id.progressBar_change_volume)
    ProgressBar progressBarChangeVolume;
    @BindView(R.id.progressBar_change_light)
    ProgressBar progressBarChangeLight;
    @BindView(2131427965)
    ImageView imvPlayResult;

    @BindView(R.id.txt_play_result)
    TextView txtPlayResult;
    @BindView(2131430324)
    TextView txtPlayNetRetry;
    @BindView(2131429167)
    SeekBar skProgress;
    @BindView(R.id.txt_play_speed)
    TextView txtPlaySpeed;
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
    @BindView(R.id.llPlayResult)
    LinearLayout llPlayResult;
    @BindView(2131430305)
    TextView txtLiveTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.examButton)
    TextView examButton;
    @BindView(R.id.examButtonOnPlay)
    TextView examButtonOnPlay;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_chat_box)
    RelativeLayout layoutChatBox;
    @BindView(2131428332)
    LinearLayout layoutPlayControl;

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.layout_switch_line_definition_child)
    LinearLayout layoutSwitchLineDefinitionChild;
    @BindView(R.id.imv_fullscreen)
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
    LinearLayout layoutVideoPlayNext;
    @BindView(R.id.imv_pptscreen)
    ImageView imvPpt;
    @BindView(2131427972)
    ImageView imvVideoClose;
    @BindView(R.id.imv_lock)
    ImageView imvLock;
    @BindView(R.id.layout_change_volume)
    LinearLayout layoutChangeVolume;
    @BindView(R.id.layout_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R.id.layout_video_mask)
    FrameLayout layoutVideoMask;
    @BindView(2131429003)
    RelativeLayout rlGoodsWindow;
    @BindView(R.id.iv_goods_close)
    ImageView ivGoodsWindowClose;

    private EvaluateVideoOrLiveDialog evaluateVideoOrLiveDialog;
    private FmPagerAdapter pagerAdapter;
}
