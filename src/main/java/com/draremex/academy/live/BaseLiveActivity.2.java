package com.draremex.academy.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedAppSession;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.duration.AppExecutorsKt;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.duration.db.bean.DurationRecordBean;
import com.draremex.academy.duration.upload.SyncWatchRecord;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.CloseKeyBoardEvent;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.live.util.LiveEventCollection;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveMoudle;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.dialog.EvaluateVideoOrLiveDialog;
import com.draremex.academy.view.dialog.GenseeReportDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import unnamed.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.EventBus2;
import unnamed.H5UrlConfig;
import unnamed.ResourceIds.ColorRes;
import unnamed.ResourceIds.LayoutRes;

public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener,
        BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {
    protected int mCategoryId;
    protected BaseLivePresenter mPresenter;
    protected LiveVo mLiveVo;
    protected ArrayList<LiveVo> mLiveVos;
    protected Goods4SaleVo mGoodSaleVo;
    protected LiveDownload mDownloadData;
    protected LiveMoudle mLiveMoudle;
    protected String mVideoId;
    protected String mVideoPsw;
    protected int mLiveId;
    protected boolean mIsPublicCourse;       //true表示公开课,false表示内部课
    protected boolean mIsFreeCourse;         //是否为免费课
    protected boolean mIsDownloadLive;       //是否下载的直播课
    protected boolean mIsAudiGoods;          //是否为试听商品
    protected boolean mIsFromLesson;         //是否由课程中center直播进入
    protected boolean mIsCC;                 //是否为CC直播
    protected boolean mIsFunTalk;            //是否为云讯云直播
    protected boolean mIsShowPpt;

    protected int fromType;

    private CommonNavigator commonNavigator;
    protected int currentVolume;
    private EvaluateVideoOrLiveDialog evaluateVideoOrLiveDialog;
    @BindView(2131427944)
    ImageView imvDownload;
    @BindView(2131427946)
    ImageView imvEvaluate;
    @BindView(2131427962)
    ImageView imvMore;
    @BindView(2131428269)
    LinearLayout layoutCachedSize;
    @BindView(2131428287)
    RelativeLayout layoutDownload;
    @BindView(2131428290)
    LinearLayout layoutDownloadView;
    @BindView(2131428367)
    LinearLayout layoutSwitchLineDefinition;
    protected ListLiveFragment liveTableFragment;
    protected AudioManager mAudioManager;
    protected int mCurrentVolumeProgress;
    protected boolean mIsFullScreen;
    protected boolean mIsLockScreen;
    protected boolean mIsPlayBack;
    @BindView(2131428625)
    MagicIndicator magicIndicator;
    protected int maxVolume;
    private FmPagerAdapter pagerAdapter;
    @BindView(2131430326)
    TextView txtPlaySpeed;
    @BindView(2131430469)
    ViewPager viewPager;
    protected int mVideoSpeedIndex = 0;
    protected int mMaxVolumeProgress = 100;
    protected int mChatMode = 1;
    protected WatchTimer watchTimerKt = new WatchTimer();
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created up front so the timer listener always has a bean to write to, even before the first
     * created output.
     */
    DurationRecordBean durationRecordBean = new DurationRecordBean();

    @Override
    public void initData() {
        super.initData();
        Ln.e("initData");
        mIsShowPpt = true;
        try {
            mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Multiply before dividing so integer division keeps precision: volume 7 of a max of
            // 15 gives 7 * 100 / 15 = 46, not 0. A max of 0 throws here and is caught below, which
            // leaves the progress at 0.
            mCurrentVolumeProgress = currentVolume * mMaxVolumeProgress / maxVolume;
        } catch (Exception e) {
            // A failure while reading volumes is reported with code 2 and initialization goes on.
            // Any field not reached yet keeps its default of 0.
            ErrorReport.getInstance().errorReport(2, "" + e.getMessage());
        }
        mCategoryId = mSharedSession.getCategoryId();
        Ln.e("initData mCategoryId = " + mCategoryId);
        Intent intent = getIntent();
        // h5 添加时间统计跳转
        if (H5UrlConfig.isH5Intent(getIntent())) {
            // H5 entries carry their data as URL-encoded JSON query parameters. The LIVE_ENTRY key
            // fills mLiveVo and GOODS_INTENT_DATA fills mLiveMoudle. A parse failure skips the
            // rest of this block. This path never sets mLiveVos, mGoodSaleVo, mDownloadData or
            // mIsFreeCourse.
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
                // A missing or non-numeric FROM_ENTRY_LIVE throws NumberFormatException and leaves
                // fromType at 0, unlike the -1 default of the extras path.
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
            // -1 when the extra is absent.
            fromType = intent.getIntExtra("FROM_ENTRY_LIVE", -1);
            mDownloadData = (LiveDownload) intent.getSerializableExtra("DOWNLOAD_INFO");
            mIsFreeCourse = intent.getBooleanExtra("COURSE_FREE", false);
        }
        // Covers both a missing list and an empty list from the intent, and falls back to the list
        // held in the shared session.
        if (ListUtils.isEmpty(mLiveVos)) {
            mLiveVos = SharedAppSession.getInstance().getLiveVos();
        }

        if (mLiveVo != null) {
            mLiveId = mLiveVo.getLiveId();
            mIsPublicCourse = mLiveVo.isPublic();
            mIsFunTalk = mLiveVo.isFunTalk();
            mIsCC = mLiveVo.isCC();
            mChatMode = mLiveVo.getInterActive();
            Ln.e("initData mLiveVo = " + mLiveVo.toString());
        }
        // Runs after the mLiveVo block, so when both are present the download's live id, provider
        // flags and chat mode win. mIsPublicCourse still comes from mLiveVo.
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
        // Goods that are not yet purchased count as audition goods and trigger a coupon lookup.
        if (mGoodSaleVo != null && !mGoodSaleVo.isPurchased()) {
            mIsAudiGoods = true;
            getCouponInfo();
        }
        //注意此方法必须在mLiveVo、mDownloadData获取之后调用
        setDownloadListener(true, null);
        // 203 is the offline playback entry and reports the download's goods name. When no
        // download data came with it, mLiveVo is used instead if present.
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
     * Playback speed for the watch record. -1 means unknown, and the timer listener skips storing
     * it. mVideoSpeedIndex must be a valid index into the subclass's speed table.
     */
    protected float getSr() {
        float nowVideoSpeed = -1.0F;
        // LiveActivity stores codes 0..4 rather than rates. They map to 1x through 2x in 0.25
        // steps, and any other code falls through to -1.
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
            // Every subclass other than LiveActivity and LiveCCActivity reads this table.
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
            EventBus2.getInstance().post(new CloseKeyBoardEvent());
        } else {
            // Leaving landscape also drops the screen lock, so portrait never stays locked.
            mIsFullScreen = false;
            mIsLockScreen = false;
            initPPTLayout(false);
            hideAdvertForScreen(false);
            setCardFullScreen(false);
            showLockStatus(false, false);
        }
        // Runs after mIsFullScreen is updated because the title layout reads it to hide the
        // download icon in full screen.
        initTitleLayout();
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay first: the line and definition switcher, then the
        // download panel, then landscape. Only in portrait with both panels closed does it leave
        // the screen.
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
     * Unlike back, this closes both panels in one call and finishes even in landscape.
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
            // In playback the more button shows only for online FunTalk lessons, not for
            // downloaded ones.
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

    protected void initTabLayout() {
        liveTableFragment = new ListLiveFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the whole launching intent under LIVE_DATA.
        bundle.putParcelable("LIVE_DATA", getIntent());
        liveTableFragment.setArguments(bundle);
        fragments.add(liveTableFragment);
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager and MagicIndicator are not linked by themselves, so every pager callback is
        // forwarded. Selecting a page also refreshes the chat input for that page.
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
                // Reads the live list, so the tab count follows fragments.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, ColorRes.grayText));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, ColorRes.basePrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Ln.e("initTabLayout getTitleView FragmentPagerAdapter fragments setOnClickListener index=" + index);
                        // Changing the page here fires onPageSelected above, which moves the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, ColorRes.basePrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void initViews() {
        super.initViews();
        layoutCachedSize.setBackgroundResource(ColorRes.list_background_color);
        //白色背景字体变深色
        setStatusBarLightMode();
        EventBus2.getInstance().register(this);
        getScreenSize();
        initFloatBoxView();
        initAnim();
        initCardHeight();
        // Taken from the real orientation because the screen can be created already in landscape,
        // before any configuration change.
        mIsFullScreen = !ScreenUtils.isScreenPortrait(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止直播间切断电
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.activity_live_play);
        mPresenter = new BaseLivePresenter(this);
        Ln.e("onCreate");
        BaseLiveActivity activity = this;
        watchTimerKt.setTimeListener((sp, ep, st, et, sr, isNeedUpload, isCreated) -> {
            Ln.e("onTimerOutput sp=" + sp);
            Ln.e("onTimerOutput ep=" + ep);
            Ln.e("onTimerOutput st=" + st);
            Ln.e("onTimerOutput et=" + et);
            Ln.e("onTimerOutput isCreated=" + isCreated);

            Ln.e("onTimerOutput isNeedUpload=" + isNeedUpload);

            // A created output starts a new record.
            if (isCreated) {
                //每一次创建时都要保证durationRecordBean的生成、
                activity.generateRecord();
                // -1 is the unknown value from getSr. In that case the new record's speed is left
                // as it is.
                if (sr != -1F) {
                    activity.durationRecordBean.setSr(sr);
                }
                Ln.e("onTimerOutput fromType=" + activity.fromType);

            }
            // Positions and times are written on every output, not only at creation, and the
            // record is saved each time.
            activity.durationRecordBean.setSp(sp);
            activity.durationRecordBean.setEp(ep);
            activity.durationRecordBean.setSt(st);
            activity.durationRecordBean.setEt(et);
            try {
                boolean saveRecord = StatisticsHelper.Companion
                        .getInstance()
                        .getDurationRecordDao(AppContext.getContext()).saveRecord(activity.durationRecordBean);
                // After a successful save, the newest stored id is copied into the bean and marked
                // as the record being timed, so later saves refer to that row.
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
                // Storage errors are only logged, so the timer callback keeps running.
                Ln.e(e);
            }
            if (isNeedUpload) {
                // The upload runs on the single IO thread, off the thread that delivers timer
                // output.
                AppExecutorsKt.runSingleIoThread(() -> {
                    Ln.e("runSingleIoThread 从BaseLiveActivity处调用了！！！");
                    SyncWatchRecord.Companion.uploadRecord(activity.getApplicationContext());
                });
            }

        });
        try {
            // The tracking values default to empty strings. With neither mLiveVo nor mDownloadData
            // set, only the channel, play type and category carry values.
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
                // Download data has no live type, so it is sent empty.
                liveType = "";
                liveId = String.valueOf(mDownloadData.getLiveId());
                liveName = mDownloadData.getName();
                provider = mDownloadData.providerString();
            }

            LiveEventCollection.trackLiveDetailBrowse(fromService, liveType,
                    liveId, liveName, playType, categoryName, provider);


        } catch (Exception e) {
            //上报错误
            ErrorReport.getInstance().errorReport(20, e);
        }

    }


}
