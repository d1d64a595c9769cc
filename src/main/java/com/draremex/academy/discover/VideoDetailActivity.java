/*
 * Runs a full-screen, vertically paged feed of short videos that starts from one item passed in
 * the launching intent and plays each page through the shared ListPlayer singleton. The entry type
 * read in onCreate picks how pages load: page-numbered list requests, a single fetched item, or
 * cursor-based up and down requests around an author or topic. After each load, follow states,
 * goods windows and topic entrances are fetched in batches and merged into the same mVideoList
 * items, then the holder at currenPosition is refreshed. Player events drive a watch timer,
 * analytics payloads, a timed goods card, an end cover with ordering, and a pay dialog.
 */
package com.draremex.academy.discover;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.adapter.VideoAdapter;
import com.draremex.academy.discover.api.InfoFollowDetail;
import com.draremex.academy.discover.likebutton.Utils;
import com.draremex.academy.discover.player.ListPlayer;
import com.draremex.academy.discover.player.cover.GestureCover;
import com.draremex.academy.duration.SimpleTimer;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.CommentCountEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.main.AdManager;
import com.draremex.academy.main.AdShowLogicUtil;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.me.info.bean.FollowsBean;
import com.draremex.academy.me.info.model.CancelFollowRequest;
import com.draremex.academy.me.info.model.FollowRequest;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.me.info.view.AlbumActivity;
import com.draremex.academy.me.info.view.CancelFollowDialog;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseOrderVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.PushModel;
import com.draremex.academy.network.databean.SaveOrderSceneVo;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.network.databean.VideoGoodsVo;
import com.draremex.academy.network.databean.VideoTopicVo;
import com.draremex.academy.network.requests.AuthorMultiFollowRequest;
import com.draremex.academy.network.requests.AuthorVideoListRequest;
import com.draremex.academy.network.requests.DiscoverVideoListRequest;
import com.draremex.academy.network.requests.DiscoverVideoSubTabListRequest;
import com.draremex.academy.network.requests.TopicVideoListRequest;
import com.draremex.academy.network.requests.VideoGoodsRequest;
import com.draremex.academy.network.requests.VideoPvAddRequest;
import com.draremex.academy.network.requests.VideoTopicEntranceRequest;
import com.draremex.academy.order.PayDialog;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.GuideAnimUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PushAdvertJumpUtil;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.FixBugViewPagerLayoutManager;
import com.draremex.academy.view.OnViewPagerListener;
import com.draremex.academy.view.dialog.ListBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayErrorCallback;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import unnamed.R;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ListJoiner;

/**
 * Implements VideoAdapter.OnListListener so the adapter can hand goods-icon taps back through
 * playItem. Nearly every UI update looks up the holder at currenPosition with
 * findViewHolderForAdapterPosition and skips the work when that page is not bound.
 */
public class VideoDetailActivity extends BaseAppActivity implements VideoAdapter.OnListListener {


    /**
     * Banner ad container over the feed; ifShowVideoAdvert hides it for items with a non-zero bid
     * and for positions outside the list.
     */
    @BindView(R.id.rl_advert_video)
    View rlVideoAdvert;

    @BindView(R.id.iv_advert_img)
    ImageView ivAdvertImg;

    @BindView(R.id.iv_advert_close)
    View ivAdvertClose;

    /**
     * Set once the banner has been loaded and its exposure reported; after that showVideoAdvert
     * only toggles visibility, so the image, click handler and exposure event are set up a single
     * time per activity.
     */
    private boolean hasExposeAdvert;

    String TAG = "VideoDetailActivity";

    /**
     * Preference keys that let each first-run guide show only once; ifShowGuideAnim and
     * ifShowPraiseAnim set them to true right after showing.
     */
    private final String IS_SHOW_SCROLL_GUIDE_ANIM = "is_show_scroll_guide_anim";
    private final String IS_SHOW_PRAISE_GUIDE_ANIM = "is_show_praise_guide_anim";


    /**
     * Intent extra key under which the launching screen passes the serialized starting item read
     * in onCreate.
     */
    public static final String ITEM_BEAN = "ITEM_BEAN";

    /**
     * Message id removed from mHandler when the player raises -99004; the handler callback takes
     * no action for it.
     */
    private static final int SWITCH_PLAYER_MSG = 1;
    @BindView(R.id.rl_center_scroll)
    RelativeLayout mRlCenterScroll;

    @BindView(R.id.iv_finger_up)
    ImageView mIvFingerUp;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rl_guide_scroll_anim_view)
    RelativeLayout mGuideScrollAnimView;

    @BindView(R.id.rl_guide_praise_anim_view)
    RelativeLayout mGuidePraiseAnimView;

    @BindView(R.id.iv_guide_finger)
    ImageView mIvGuideFinger;

    @BindView(R.id.iv_guide_red)
    ImageView mIvGuideRed;

    @BindView(R.id.rl_praise_root)
    RelativeLayout mRlPraiseRoot;

    /**
     * Pager-style layout manager whose OnViewPagerListener callbacks, set in initPlayerListener,
     * decide which page plays and when the previous one is released.
     */
    private FixBugViewPagerLayoutManager mLayoutManager;
    private AudioManager mAudioManager;

    /**
     * Index in mVideoList of the selected, playing page. onInitComplete and onPageSelected set it,
     * and loadAuthorDownData moves it when items are inserted at the head. Most holder lookups and
     * analytics payloads read it.
     */
    int currenPosition;

    /**
     * Backing data for the adapter. Page and up loads append, down loads insert at index 0, so
     * indices of existing items change only on down loads; each mutation here is followed by an
     * adapter notify call.
     */
    List<VideoDetailVo.VideoDetailDataVo> mVideoList = new ArrayList<>();
    VideoAdapter mVideoAdapter;
    /**
     * Limits loadPushData to one request; it is set inside the success callback, so after a
     * failure a later loadData can request again.
     */
    private boolean hasReqPushData;

    /**
     * Starting item from the intent. When it is null, enterDetailType stays 0, and the paths that
     * read its id (loadDetailListData, loadPushData) need it non-null.
     */
    VideoDetailVo.VideoDetailDataVo itemsBean;

    CancelFollowDialog cancelFollowDialog;

    /**
     * Page number for loadDetailListData. The request takes the current value and post-increments
     * it; failures and empty pages decrement it so the same page is asked for again. Example: page
     * 1 is requested, the field becomes 2, a failure puts it back to 1.
     */
    private int currentPage = 1;//当前使用的页码
    private int pageSize = 10;

    /**
     * How many following videos preCacheVideo hands to the cache proxy.
     */
    private int VIDEO_PRE_CACHE_SIZE = 2;//视频预缓存的个数

    int DELAY_TIPS_TIME = 3000;

    /***视频播放上报 延时任务***/
    Runnable delayPvRunnable = () -> {
        // Reports one view for the item at currenPosition as read when the runnable runs, not when
        // it was posted. Positions outside the list are skipped, an IndexOutOfBoundsException is
        // only logged, and both callbacks ignore the result.
        if (!mVideoList.isEmpty() && mVideoList.size() > currenPosition) {
            try {
                VideoDetailVo.VideoDetailDataVo videoVo = mVideoList.get(currenPosition);
                if (videoVo != null) {
                    RequestExcutor.execute(VideoDetailActivity.this, new VideoPvAddRequest(videoVo.getId()),
                            new HxJsonCallBack<Object>(VideoDetailActivity.this, false, true) {
                                @Override
                                public void onFail(Throwable e) {

                                }

                                @Override
                                public void onSuccess(LzyResponse<Object> response) {

                                }
                            });
                }
            } catch (IndexOutOfBoundsException e) {
                Ln.e(e);
            }
        }
    };

    /**
     * Built during field initialization, so it runs on that thread's looper. The callback returns
     * false for every message; the handler carries the delayed view report and is cleared in
     * onDestroy.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SWITCH_PLAYER_MSG:
                    break;

                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Entry type from the starting item. 1 and 4 use the up/down author or topic requests, 2 and 6
     * the single fetched item, 5 the sub-tab list, 7 the follow list and anything else the
     * discover list; onCreate also maps it to the analytics 'from' label.
     */
    private int enterDetailType;

    /**
     * Measures how long the current video was watched: started on -99004, paused on -99005, on
     * pause and when the goods end cover shows, resumed on -99006 and onResume, closed when the
     * playing page is released and on destroy. A zero total makes handleGioReleasePage skip its
     * reports.
     */
    private SimpleTimer timer = new SimpleTimer();
    /**
     * Wall-clock millis of the last -99004 event; zero means no start is pending, which is how the
     * completion report fires at most once per start.
     */
    private long starPlayMill;
    private String from;//进哪个页面的来源
    private int authorId;
    private String browseType;

    /**
     * Cursors for the author/topic requests. Both start at the entry item's id; upNewsId then
     * follows the last item appended by an up load and downNewsId the item at index 0 after a down
     * load.
     */
    private int upNewsId;
    private int downNewsId;
    private int topicId;
    private PayDialog mPayDialog;
    /**
     * Last code seen by the player event listener; the pay dialog's dismiss listener compares it
     * with -99016 to decide whether to bring back the end cover.
     */
    private int payCode = 0;

    private final String AUTHOR_PAGE = "video_page";

    /**
     * Goods ids and news ids already answered by a non-empty goods or topic response. They stop
     * loadGoodsVideo and queryTopicEntrance from asking again for items already in the list; ids
     * from failed or empty responses are not added and are requested again on the next load.
     */
    HashSet<Integer> fetchedGoodsIds = new HashSet<>();
    HashSet<Integer> fetchedNewsTopicIds = new HashSet<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The player is a shared singleton, so whatever a previous screen left in it is torn down
        // before this feed attaches its own container.
        ListPlayer.get().destroy();
        SharedSession.getInstance().gioCacheDataUpload();
        /**不允许息屏*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Needed for onCommentCountUpdate; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        /**全屏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_detail);

        // getSerializableExtra gives null when no extra was passed; then none of the fields below
        // are set and canPrePlayVideo returns false.
        itemsBean = (VideoDetailVo.VideoDetailDataVo) getIntent().getSerializableExtra(ITEM_BEAN);

        if (itemsBean != null) {
            topicId = itemsBean.getTopicId();
            enterDetailType = itemsBean.getEnterDetailType();
            // Type 5 and any value not listed leave from null, and that null goes into the 'from'
            // field of every analytics payload built here.
            if (enterDetailType == 1) {
                from = "作者页";
            } else if (enterDetailType == 0) {
                from = "发现页";
            } else if (enterDetailType == 2) {
                from = "push";
            } else if (enterDetailType == 3) {
                from = "h5";
            } else if (enterDetailType == 4) {
                from = "专辑页";
            } else if (enterDetailType == 6) {
                from = "发现页";
            } else if (enterDetailType == 7) {
                from = "发现页";
            }


            authorId = itemsBean.getAuthorId();
            upNewsId = itemsBean.getId();
            downNewsId = itemsBean.getId();
        }

        // Positions the scroll hint once layout has run; see setFingerViewMarginLeft.
        setFingerViewMarginLeft(mRlCenterScroll, mIvFingerUp, this);

        PlayRecordManager.start();

        // An entry item with a video URL becomes page 0 before the adapter is created, so it can
        // start playing before any list response; the loaders then compare later responses against
        // this seeded item.
        if (canPrePlayVideo()) {

            Ln.e("index:添加第一个条目数据");
            addFirstBean();
        }

        // initView has to come first: initPlayerListener and initFollowEvent use mLayoutManager
        // and mVideoAdapter, and the callbacks of loadData notify the adapter.
        initView();
        initPlayerListener();

        initAudio();

        loadData(true);

        initLiveEventBus();
        initFollowEvent();

        initEvent();
        // Fetches banner ad data into the local cache that showVideoAdvert reads when a page is
        // shown.
        initVideoAdvert();
    }

    /**
     * 请求广告数据
     */
    private void initVideoAdvert() {
        // Nothing is shown here: each response goes to AdShowLogicUtil under one cache key, the
        // same key showVideoAdvert reads and onNeedClearCacheData clears, so what the banner shows
        // depends on that cache when a page is selected.
        AdManager.getInstance().getAdData(this, String.valueOf(mSharedConfig.getCategoryId()), String.valueOf(mSharedSession.getUid()), "AppHTTvideo", new AdManager.AdDataCallBack() {
            @Override
            public void onSuccess(ArrayList<AdNewVo> list) {
                //比较广告缓存,如果过期 就删除,如果没有过期 就再次保存
                AdShowLogicUtil.compareAndSaveAdvertData(VideoDetailActivity.this, list, "save_data_htt_video_list");
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onNeedClearCacheData() {
                AdShowLogicUtil.clearCacheData("save_data_htt_video_list");
            }
        });
    }

    /***展示第一个视频广告***/
    private void showFirstVideoAdvert(boolean isFirst) {
        // Only the first load shows the banner for page 0; later pages get it through
        // onPageSelected.
        if (isFirst) {
            ifShowVideoAdvert(0);
        }
    }

    /***展示视频广告***/
    final void ifShowVideoAdvert(int position) {

        // Hides the banner when the position is outside the list, such as an empty list, or the
        // item is null; otherwise a non-zero bid hides it and any other item shows it.
        int mVideoSize = mVideoList.size();
        if (mVideoSize == 0 || mVideoSize <= position) {
            hiddenVideoAdvert();
            return;
        }

        VideoDetailVo.VideoDetailDataVo videoVo = mVideoList.get(position);
        if (videoVo == null) {
            hiddenVideoAdvert();
            return;
        }

        int bid = videoVo.getBid();
        if (isMarketingVideo(bid)) {
            hiddenVideoAdvert();
        } else {
            showVideoAdvert();
        }
    }

    private void hiddenVideoAdvert() {
        rlVideoAdvert.setVisibility(View.GONE);
    }


    /**
     * 视频列表界面上报广告
     */
    private void showVideoAdvert() {
        // After the first successful exposure, later selections only make the container visible
        // again. Before that, AdShowLogicUtil picks an ad from the cached list; a null ad leaves
        // visibility as it was, a failure hides the container.
        if (hasExposeAdvert) {
            rlVideoAdvert.setVisibility(View.VISIBLE);
        } else {
            AdShowLogicUtil.showAdvert(this, false, "save_data_htt_video_list", new AdShowLogicUtil.ShowAdvertListener() {
                @Override
                public void successShowAdvert(AdNewVo adNewVo) {
                    if (null == adNewVo) {
                        return;
                    }
                    //展示广告图片
                    rlVideoAdvert.setVisibility(View.VISIBLE);
                    ImageLoader.load(VideoDetailActivity.this, adNewVo.getImgUrl(), ivAdvertImg);
                    // The click handler captures this adNewVo, so every later tap opens the same
                    // ad.
                    rlVideoAdvert.setOnClickListener(v -> {
                        videoAdvertClick(adNewVo);
                        navigateToAdvertDetail(adNewVo);
                    });
                    videoAdvertExpose(adNewVo);
                }

                @Override
                public void fail(String result) {
                    rlVideoAdvert.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * @param adNewVo 每次滚动到该条目进行广告上报
     */
    final void videoAdvertExpose(AdNewVo adNewVo) {
        // A position bean is needed for the position name; without one nothing is reported and
        // hasExposeAdvert stays false, so the next selection goes through AdShowLogicUtil again.
        AdNewVo.AdPositionBean adPositionBean = adNewVo.getAdPosition();
        if (null == adPositionBean) {
            return;
        }
        if (hasExposeAdvert) {
            return;
        }
        AnalyzeUtils.adExpose(ivAdvertImg, "ad_expose", adNewVo.getName(), String.valueOf(adNewVo.getId()), adPositionBean.getPositionName(), SharedConfig.getInstance().getCategoryName(), "无");

        hasExposeAdvert = true;
    }

    final void videoAdvertClick(AdNewVo adNewVo) {
        if (null == adNewVo) {
            return;
        }
        AdNewVo.AdPositionBean adPositionBean = adNewVo.getAdPosition();
        if (null == adPositionBean) {
            return;

        }

        // Carries the same name, id, position and category fields as the exposure event in
        // videoAdvertExpose.
        AnalyzeUtils.adClick("ad_clicked", adNewVo.getName(), String.valueOf(adNewVo.getId()), adPositionBean.getPositionName(), SharedConfig.getInstance().getCategoryName(), "无");
    }


    /**
     * The landing parameters are a JSON string parsed into a PushModel with Gson; the jump utility
     * then opens the target under the same slot name used when the ad list was fetched.
     */
    final void navigateToAdvertDetail(AdNewVo mAdNewVo) {
        if (null == mAdNewVo)
            return;

        //解析广告跳转
        PushModel advertModel = new Gson().fromJson(mAdNewVo.getLandPageParam(), PushModel.class);

        //跳转到广告详情
        PushAdvertJumpUtil.jumpToAdvertActivity(this, advertModel, false, "AppHTTvideo", mAdNewVo, "广告");
    }


    private void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Handles the follow button of any page. The state lives in the item's FollowsBean and a tap
     * on an item without one is ignored. Following calls FollowRequest at once; unfollowing first
     * asks for confirmation.
     */
    private void initFollowEvent() {
        mVideoAdapter.setOnFollowListener(new VideoAdapter.OnFollowListener() {
            @Override
            public void onFollow(View view, VideoDetailVo.VideoDetailDataVo videoVo) {
                int id = videoVo.getId();
                String title = videoVo.getTitle();
                FollowsBean follows = videoVo.getFollowsBean();
                String author = videoVo.getAuthor();
                int finalAuthorId = videoVo.getAuthorId();

                if (follows == null) {
                    return;
                }

                boolean isFollowed = follows.isIsFollow();
                if (isFollowed) {

                    AnalyzeUtils.eventAuthorCancelFollowClick(
                            "news_author_unfollow",
                            author,
                            AUTHOR_PAGE,
                            String.valueOf(id),
                            title);

                    // The dialog is created once and reused; setOnSureClick runs again on every
                    // tap, so the callbacks use this tap's author id and FollowsBean.
                    if (cancelFollowDialog == null) {
                        cancelFollowDialog = new CancelFollowDialog(VideoDetailActivity.this);
                    }

                    cancelFollowDialog.show();
                    cancelFollowDialog.setOnSureClick(new CancelFollowDialog.OnSureClick() {
                        @Override
                        public void onSure() {
                            cancelFollowDialog.dismiss();


                            RequestExcutor.execute(
                                    VideoDetailActivity.this,
                                    CacheMode.NO_CACHE,
                                    new CancelFollowRequest(finalAuthorId),
                                    new HxJsonCallBack<Boolean>(
                                            VideoDetailActivity.this, false, false) {
                                        @Override
                                        public void onFail(Throwable e) {
                                            // On failure the holder at currenPosition is
                                            // re-rendered from the unchanged FollowsBean, which
                                            // puts the button back to its earlier state.
                                            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                                            if (viewHolder != null) {
                                                mVideoAdapter.notifyFollowsState(viewHolder, currenPosition);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(LzyResponse<Boolean> response) {
                                            Boolean result = response.getData();
                                            // The local flag is cleared whatever the server
                                            // answers; the UI, the list-wide re-query and the
                                            // broadcast only happen when it answers true.
                                            follows.setIsFollow(false);

                                            if (result) {
                                                VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                                                if (viewHolder != null) {
                                                    mVideoAdapter.notifyFollowOrCancelFollowSuccess(viewHolder, view, follows);
                                                }

                                                // Follow state is re-queried for the whole list,
                                                // since other pages may show the same author, and
                                                // the bean is then posted through LiveEventBusUtil.
                                                queryFollows(mVideoList, false);

                                                postFollowEvent(follows);
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onCancel() {
                            cancelFollowDialog.dismiss();
                            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                            if (viewHolder != null) {
                                mVideoAdapter.notifyFollowsState(viewHolder, currenPosition);
                            }
                        }
                    });

                } else {
                    AnalyzeUtils.eventAuthorFollowClick(
                            "news_author_follow",
                            author,
                            AUTHOR_PAGE,
                            String.valueOf(id),
                            title);
                    RequestExcutor.execute(
                            VideoDetailActivity.this,
                            CacheMode.NO_CACHE,
                            new FollowRequest(finalAuthorId),
                            new HxJsonCallBack<Boolean>(VideoDetailActivity.this, false, false) {
                                @Override
                                public void onFail(Throwable e) {

                                    VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                                    if (viewHolder != null) {
                                        mVideoAdapter.notifyFollowsState(viewHolder, currenPosition);
                                    }
                                }

                                @Override
                                public void onSuccess(LzyResponse<Boolean> response) {
                                    Boolean result = response.getData();
                                    // Here the flag takes the server's answer, so false keeps the
                                    // author unfollowed and the else branch re-renders the button.
                                    follows.setIsFollow(result);

                                    if (result) {

                                        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                                        if (viewHolder != null) {
                                            mVideoAdapter.notifyFollowOrCancelFollowSuccess(viewHolder, view, follows);
                                        }
                                        queryFollows(mVideoList, false);
                                        postFollowEvent(follows);
                                    } else {
                                        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                                        if (viewHolder != null) {
                                            mVideoAdapter.notifyFollowsState(viewHolder, currenPosition);
                                        }
                                    }
                                }
                            });
                }
            }
        });

    }

    /**
     * Subscribes, tied to this activity, to a play signal that restarts playback at currenPosition
     * and to two follow streams that differ only in the bean type they carry.
     */
    private void initLiveEventBus() {
        LiveEventBusUtil.observeVideoPlay(this, isOpen -> {
            if (isOpen) {
                try {
                    // playVideo returns early when this position is already the player's page
                    // index, so a repeated signal does not restart the same page, except index 0
                    // in author or topic mode.
                    playVideo(currenPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        LiveEventBusUtil.observeFollow(this, followBean -> {
            if (mVideoList.size() == 0)
                return;

            // The re-query refreshes every item from the server; the loop below only touches items
            // whose holders are bound, giving each one with a matching author a fresh FollowsBean
            // and redrawing its button at once.
            queryFollows(mVideoList, false);
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoAdapter.ViewVideoHolder viewHolder =
                        (VideoAdapter.ViewVideoHolder)
                                mRecyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder != null) {
                    VideoDetailVo.VideoDetailDataVo newsDataVo = mVideoList.get(i);

                    //找出同一个作者的再更新状态
                    if (followBean.getAuthorId() == newsDataVo.getAuthorId()) {
                        FollowsBean follows = new FollowsBean();
                        follows.setIsFollow(followBean.isFollow());
                        follows.setFollowingId(followBean.getAuthorId());
                        newsDataVo.setFollowsBean(follows);

                        mVideoAdapter.notifyFollowOrCancelFollowSuccess(viewHolder, null, follows);
                    }
                }
            }

        });
        // Same as the stream above, but the payload is a FollowsBean matched by its followingId.
        LiveEventBusUtil.observeFollows(this, followBean -> {
            if (mVideoList.size() == 0)
                return;

            queryFollows(mVideoList, false);
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoAdapter.ViewVideoHolder viewHolder =
                        (VideoAdapter.ViewVideoHolder)
                                mRecyclerView.findViewHolderForAdapterPosition(i);

                if (viewHolder != null) {
                    VideoDetailVo.VideoDetailDataVo newsDataVo = mVideoList.get(i);

                    //找出同一个作者的再更新状态
                    if (followBean.getFollowingId() == newsDataVo.getAuthorId()) {
                        FollowsBean follows = new FollowsBean();
                        follows.setIsFollow(followBean.isIsFollow());
                        follows.setFollowingId(followBean.getFollowingId());
                        newsDataVo.setFollowsBean(follows);

                        mVideoAdapter.notifyFollowOrCancelFollowSuccess(viewHolder, null, follows);
                    }
                }
            }

        });

    }


    /**
     * These predicates over enterDetailType choose request types and skip paths: 7 follow list, 5
     * sub-tab list, 1 author, 4 topic, and 2 or 6 the single-item path.
     */
    private boolean isEnterFromFollow() {
        return enterDetailType == 7;
    }


    private boolean isEnterFromSubTab() {
        return enterDetailType == 5;
    }

    final boolean isEnterFromAuthorZone() {
        return enterDetailType == 1;
    }

    final boolean isEnterFromTopic() {
        return enterDetailType == 4;
    }


    /**
     * 由push 和 从主页进入
     */
    private boolean isEnterFromPush() {
        return enterDetailType == 2 || enterDetailType == 6;
    }


    /**
     * True only when an entry item exists and carries a non-empty URL; that item is then seeded as
     * page 0.
     */
    private boolean canPrePlayVideo() {
        return itemsBean != null && !TextUtils.isEmpty(itemsBean.getVideoUrl());
    }

    private void addFirstBean() {

        mVideoList.add(itemsBean);
    }

    /**
     * Dispatches by entry type: 1 and 4 load upward around the entry item (whose first load also
     * starts a down load), 2 and 6 fetch the single item, everything else pages through a list.
     * isFirst marks the initial load, which decides whether failures show the error page or only a
     * toast. Called from onCreate and onNetErrorRefresh.
     */
    final void loadData(boolean isFirst) {

        if (isEnterFromAuthorZone() || isEnterFromTopic()) {
            loadAuthorUpData(isFirst);
        } else {
            if (isEnterFromPush()) {
                loadPushData(isFirst);
            } else {
                loadDetailListData(isFirst, false);
            }
        }
    }


    /**
     * 不是从作者专区进入
     *
     * @param isFirst
     */
    private void loadDetailListData(boolean isFirst, boolean isFromPush) {

        // Only the chosen branch of the nested conditional evaluates currentPage++, so each call
        // advances the page once. Type 5 asks the sub-tab list with the entry item's sub-category,
        // type 7 the follow list and other types the discover list, all keyed by the session
        // category and the entry item's id.
        RequestExcutor.execute(
                this,
                isEnterFromSubTab() ?
                        new DiscoverVideoSubTabListRequest(
                                SharedSession.getInstance().getCategoryId(),
                                currentPage++,
                                pageSize,
                                itemsBean.getId(),
                                itemsBean.getSubCategoryId()) :
                        isEnterFromFollow() ?
                                new InfoFollowDetail(
                                        SharedSession.getInstance().getCategoryId(),
                                        currentPage++,
                                        pageSize,
                                        itemsBean.getId()) :
                                new DiscoverVideoListRequest(
                                        SharedSession.getInstance().getCategoryId(),
                                        currentPage++,
                                        pageSize,
                                        itemsBean.getId()),

                new HxJsonCallBack<VideoDetailVo>(VideoDetailActivity.this) {
                    @Override
                    public void onFail(Throwable e) {

                        // Undoes the post-increment so the same page is asked for next time. On
                        // the first load the error page replaces the list; later loads only show a
                        // no-more-videos toast.
                        currentPage--;

                        if (isFirst) {
                            showError(PageErrorStatus.NET_ERROR);
                        } else {
                            ToastAlone.shortCenterToast("没有更多视频了");
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoDetailVo> response) {

                        // Drops responses that arrive while the activity is finishing.
                        if (isFinish()) {
                            return;
                        }

                        mRecyclerView.setVisibility(View.VISIBLE);
                        List<VideoDetailVo.VideoDetailDataVo> items = response.getData().getItems();
                        if (items != null && items.size() != 0) {

                            Ln.e("index:items ！= null");

                            // On the first load, a response whose first item has the id of page 0
                            // is merged into page 0 and removed from items, so the video is not
                            // listed twice.
                            if (isFirst) {
                                if (mVideoList.size() > 0) {
                                    updateFirstPosition(items);
                                }
                            }

                            // For a push load, the first remaining item is also dropped after any
                            // merge above; judgeCategory only starts this load after confirming
                            // the list's first item has the pushed id.
                            if (isFirst && isFromPush) {
                                if (items.size() > 0) {
                                    items.remove(0);
                                }
                            }

                            // ps is the old size, where the new items begin.
                            int ps = mVideoList.size();
                            mVideoList.addAll(items);

                            mVideoAdapter.notifyItemRangeChanged(ps, mVideoList.size());

                            //判断关注状态
                            queryFollows(items, isFirst);
                            // Follow states were queried for the new items only; goods and topic
                            // lookups get the whole list and filter it through the fetched id
                            // sets.
                            loadGoodsVideo(mVideoList, isFirst);
                            queryTopicEntrance(mVideoList, isFirst);

                        } else {

                            Ln.e("index:items == null");

                            // An empty page also rolls the page number back so the next load
                            // retries it; only the first load stays silent.
                            currentPage--;
                            if (!isFirst) {
                                ToastAlone.shortCenterToast("没有更多视频了");
                            }
                        }

                        showFirstVideoAdvert(isFirst);
                    }
                });
    }

    /**
     * Fetches the entry item by id and appends it, then looks up its follow, goods and topic data.
     * Only type 2 goes on to judgeCategory; type 6 stays at the single item.
     */
    private void loadPushData(boolean isFirst) {

        if (hasReqPushData) {
            return;
        }

        int detailId = itemsBean.getId();

        DataProvider.queryNewsInfo(this, detailId, new DataProvider.OnRespondListener<VideoDetailVo.VideoDetailDataVo>() {
            @Override
            protected void onSuccess(VideoDetailVo.VideoDetailDataVo newsDataVo) {

                // Set before the null check, so even an empty answer prevents another request.
                hasReqPushData = true;

                mRecyclerView.setVisibility(View.VISIBLE);

                if (newsDataVo == null) {
                    ToastAlone.shortCenterToast("没有更多视频了");
                    return;
                }

                mVideoList.add(newsDataVo);
                mVideoAdapter.notifyDataSetChanged();

                queryFollows(mVideoList, true);
                loadGoodsVideo(mVideoList, true);
                queryTopicEntrance(mVideoList, true);

                if (enterDetailType == 2) {
                    judgeCategory(detailId, isFirst);
                }

            }
        });

    }

    /**
     * Asks page 1 of 10 of the discover list anchored at the pushed id and only continues with
     * loadDetailListData as a push load when that list's first item is the same id. A missing
     * response, data, items or a different first id leaves the feed at the single item.
     * currentPage is still 1 on this path, so the follow-up load requests page 1 again.
     */
    private void judgeCategory(int detailId, boolean isFirst) {
        RequestExcutor.execute(this,
                new DiscoverVideoListRequest(
                        SharedSession.getInstance().getCategoryId(),
                        1,
                        10,
                        detailId), new HxJsonCallBack<VideoDetailVo>(this) {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoDetailVo> response) {
                        if (response == null) {
                            return;
                        }
                        VideoDetailVo videoVo = response.getData();

                        if (videoVo == null) {
                            return;
                        }

                        List<VideoDetailVo.VideoDetailDataVo> videoList = videoVo.getItems();
                        if (ListUtils.isEmpty(videoList)) {
                            return;
                        }

                        VideoDetailVo.VideoDetailDataVo newsDataVo = videoList.get(0);
                        if (newsDataVo == null) {
                            return;
                        }
                        //如果相等 那么请求数据返回
                        if (detailId == newsDataVo.getId()) {
                            loadDetailListData(isFirst, true);
                        }


                    }
                });
    }

    /**
     * Builds a comma-separated author id string for loadFollowsData. On a first load the author id
     * of mVideoList's first item is added even when it is 0, then every non-zero author id in
     * videoList follows; duplicates are kept and the trailing comma is cut with substring.
     * Example: first item author 12 and list authors 12, 0, 34 give "12,12,34". A later load whose
     * items all have author 0 builds nothing and sends no request.
     */
    private void queryFollows(List<VideoDetailVo.VideoDetailDataVo> videoList, boolean isFirst) {
        StringBuilder followingId = new StringBuilder();

        if (isFirst) {
            if (mVideoList.size() > 0) {
                followingId.append(mVideoList.get(0).getAuthorId()).append(",");
            }
        }

        for (VideoDetailVo.VideoDetailDataVo newsDataVo : videoList) {
            if (newsDataVo.getAuthorId() != 0) {
                followingId.append(newsDataVo.getAuthorId()).append(",");
            }
        }

        if (TextUtils.isEmpty(followingId.toString())) {
            return;
        }

        loadFollowsData(followingId.substring(0, followingId.toString().length() - 1), isFirst, videoList);
    }

    /***
     * 从作者专区进入
     * @param isFirst
     */
    private void loadAuthorUpData(boolean isFirst) {
        // Loads up to pageSize items after upNewsId in the 'up' direction, from the topic list for
        // type 4 and the author's list otherwise; the cursor, not currentPage, is what moves this
        // path forward.
        RequestExcutor.execute(this,
                isEnterFromTopic() ?
                        new TopicVideoListRequest(topicId, "up", upNewsId, pageSize) :
                        new AuthorVideoListRequest(authorId, "up", upNewsId, pageSize),
                new HxJsonCallBack<VideoDetailVo>(VideoDetailActivity.this) {
                    @Override
                    public void onFail(Throwable e) {
                        currentPage--;

                        if (isFirst) {
                            showError(PageErrorStatus.NET_ERROR);

                        } else {
                            ToastAlone.shortCenterToast("没有更多视频了");


                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoDetailVo> response) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // items may be null or empty. The merge and dedupe steps sit in try
                        // blocks, so such a list ends in the else branch below with a toast
                        // instead of throwing out of the callback.
                        List<VideoDetailVo.VideoDetailDataVo> items = response.getData().getItems();

                        if (items != null) {
                            try {
                                if (isFirst) {
                                    if (mVideoList.size() > 0) {
                                        Ln.e("index:更新第一个条目数据");
                                        updateFirstPosition(items);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        showFirstVideoAdvert(isFirst);

                        try {
                            // Removes every returned item whose id is already in the list, so an
                            // overlap with the seeded item or earlier pages is not added twice.
                            for (int i = 0; i < mVideoList.size(); i++) {
                                int tempId = mVideoList.get(i).getId();
                                for (Iterator<VideoDetailVo.VideoDetailDataVo> it = items.iterator(); it.hasNext(); ) {
                                    VideoDetailVo.VideoDetailDataVo temp = it.next();
                                    if (tempId == temp.getId()) {
                                        it.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (items != null && !items.isEmpty()) {

                            int ps = mVideoList.size();
                            mVideoList.addAll(items);
                            int pe = mVideoList.size();

                            // Later up loads notify only the appended range. The first load starts
                            // a down load instead, which notifies the whole adapter, or this range
                            // when it inserts nothing.
                            if (!isFirst) {
                                mVideoAdapter.notifyItemRangeChanged(ps, pe);
                            }

                            if (isFirst) {
                                loadAuthorDownData(true, ps, pe, false);
                            }

                            // The cursor moves to the last appended item so the next up load
                            // continues after it.
                            if (pe >= 1) {

                                try {
                                    VideoDetailVo.VideoDetailDataVo last = mVideoList.get(pe - 1);

                                    if (last != null) {
                                        upNewsId = last.getId();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //判断当前返回的条目的关注状态
                            queryFollows(items, isFirst);
                            loadGoodsVideo(mVideoList, isFirst);
                            queryTopicEntrance(mVideoList, isFirst);
                        } else {
                            ToastAlone.shortCenterToast("没有更多视频了");

                            // When only the seeded item exists and nothing came back, the first
                            // load still tries the down direction with the range 1..1 and looks up
                            // the seeded item's follow, goods and topic data.
                            if (mVideoList.size() == 1) {

                                if (isFirst) {
                                    loadAuthorDownData(true, 1, 1, false);
                                }

                                queryFollows(mVideoList, isFirst);
                                loadGoodsVideo(mVideoList, isFirst);
                                queryTopicEntrance(mVideoList, isFirst);
                            }
                        }
                    }
                });

    }

    /**
     * Loads items in the 'down' direction from downNewsId, drops ids already present, reverses the
     * rest and inserts them at index 0, so the returned first item ends up just before the old
     * head. needBeforeOver and needNowSize are the up load's appended range, notified only when
     * nothing new was inserted. Failures are ignored.
     */
    final void loadAuthorDownData(boolean isLoadUpData, final int needBeforeOver, final int needNowSize, final boolean isDownAndDown) {
        RequestExcutor.execute(this,
                isEnterFromTopic() ?
                        new TopicVideoListRequest(topicId, "down", downNewsId, pageSize) :
                        new AuthorVideoListRequest(authorId, "down", downNewsId, pageSize), new HxJsonCallBack<VideoDetailVo>(VideoDetailActivity.this) {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LzyResponse<VideoDetailVo> response) {
                        List<VideoDetailVo.VideoDetailDataVo> items = response.getData().getItems();

                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        int preSize = mVideoList.size();

                        for (int i = 0; i < mVideoList.size(); i++) {
                            int tempId = mVideoList.get(i).getId();
                            for (Iterator<VideoDetailVo.VideoDetailDataVo> it = items.iterator(); it.hasNext(); ) {
                                VideoDetailVo.VideoDetailDataVo temp = it.next();
                                if (tempId == temp.getId()) {
                                    it.remove();
                                }
                            }
                        }
                        Collections.reverse(items);
                        mVideoList.addAll(0, items);

                        int afterSize = mVideoList.size();


                        // Inserting moves the old head down by the insert count, and
                        // currenPosition is set to that count so the page being watched stays on
                        // screen. Example: 5 items before, 3 inserted, old page 0 is now index 3
                        // and the list scrolls there.
                        if (afterSize > preSize) {

                            if (isLoadUpData || isDownAndDown) {
                                currenPosition = afterSize - preSize;
                                mRecyclerView.scrollToPosition(currenPosition);
                            }

                            mVideoAdapter.notifyDataSetChanged();

                        } else {
                            if (isLoadUpData) {
                                mVideoAdapter.notifyItemRangeChanged(needBeforeOver, needNowSize);
                            }
                        }

                        try {
                            // The new head becomes the down cursor for the next down load.
                            VideoDetailVo.VideoDetailDataVo first = mVideoList.get(0);

                            if (first != null) {
                                downNewsId = first.getId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Follow states are queried for the inserted items only, with isLoadUpData
                        // passed as the first-load flag.
                        if (items.size() != 0) {
                            queryFollows(items, isLoadUpData);
                        }
                        loadGoodsVideo(mVideoList, isLoadUpData);
                        queryTopicEntrance(mVideoList, isLoadUpData);

                    }
                });
    }


    /**
     * 如果从push 跳进来 第一个条目数据会相同 ,所以要更新第一个条目的所有数据
     *
     * @param items
     */
    private void updateFirstPosition(List<VideoDetailVo.VideoDetailDataVo> items) {
        //id相同的时候 才更新
        if (items.get(0).getId() != mVideoList.get(0).getId()) {
            return;
        }


        // Both lists must be non-empty. The server copy is removed from items and its counts, bid,
        // goods id, labels, icons, publish time, title and product URL are copied onto the
        // existing page 0 object, so the object the adapter already holds gets the fresh values.
        // Video URL, author and any attached follow, goods or topic data of page 0 are left as
        // they were.
        VideoDetailVo.VideoDetailDataVo removeFirst = items.remove(0);

        VideoDetailVo.VideoDetailDataVo videoDetailDataVo = mVideoList.get(0);
        videoDetailDataVo.setDiggs(removeFirst.getDiggs());
        videoDetailDataVo.setBid(removeFirst.getBid());
        videoDetailDataVo.setGoodsId(removeFirst.getGoodsId());
        videoDetailDataVo.setShares(removeFirst.getShares());
        videoDetailDataVo.setComments(removeFirst.getComments());
        videoDetailDataVo.setDuration(removeFirst.getDuration());
        videoDetailDataVo.setDiggState(removeFirst.getDiggState());
        videoDetailDataVo.setIcon(removeFirst.getIcon());
        videoDetailDataVo.setLabel(removeFirst.getLabel());
        videoDetailDataVo.setPublishTime(removeFirst.getPublishTime());
        videoDetailDataVo.setPv(removeFirst.getPv());
        videoDetailDataVo.setVideoIcon(removeFirst.getVideoIcon());
        videoDetailDataVo.setTitle(removeFirst.getTitle());
        videoDetailDataVo.setProductUrl(removeFirst.getProductUrl());

        // The right-side block and link view are re-rendered only when page 0 is the selected page
        // and its holder is bound.
        if (currenPosition == 0) {
            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder)
                    mRecyclerView.findViewHolderForAdapterPosition(currenPosition);

            if (viewHolder == null) {
                return;
            }
            mVideoAdapter.notifyRightPartRender(viewHolder, this.currenPosition);
            mVideoAdapter.notifyLinkUrlView(viewHolder, videoDetailDataVo);
            Ln.e("index:updateFirstPosition 执行");
        }


    }


    /**
     * 视频关注 多接口请求
     *
     * @param followingId
     */
    private void loadFollowsData(String followingId, boolean isFirst, List<VideoDetailVo.VideoDetailDataVo> currentVideoList) {
        // Sends the joined author ids in one AuthorMultiFollowRequest; failures and empty answers
        // change nothing.
        RequestExcutor.execute(this, new AuthorMultiFollowRequest(followingId), new HxJsonCallBack<ArrayList<FollowsBean>>(this) {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<FollowsBean>> response) {
                response.getS();
                response.getM();
                ArrayList<FollowsBean> data = response.getData();

                if (ListUtils.isEmpty(data)) {
                    return;
                }
                // In author mode the first returned bean is set on every item in the list,
                // whatever ids were sent.
                if (isEnterFromAuthorZone()) {
                    FollowsBean followsBean = data.get(0);
                    for (VideoDetailVo.VideoDetailDataVo videoDetailDataVo : mVideoList) {
                        videoDetailDataVo.setFollowsBean(followsBean);
                    }
                } else {
                    //适配第一个条目的状态
                    if (isFirst) {
                        // On a first load page 0 is checked against all returned beans, since it
                        // may not be in currentVideoList; there the last match wins, while the
                        // loop below keeps the first match for each item.
                        for (FollowsBean followsBean : data) {
                            if (mVideoList.get(0).getAuthorId() == followsBean.getFollowingId()) {
                                mVideoList.get(0).setFollowsBean(followsBean);
                            }
                        }
                    }
                    for (VideoDetailVo.VideoDetailDataVo videoDetailDataVo : currentVideoList) {
                        for (FollowsBean followsBean : data) {
                            if (videoDetailDataVo.getAuthorId() == followsBean.getFollowingId()) {
                                videoDetailDataVo.setFollowsBean(followsBean);
                                break;
                            }
                        }
                    }

                }

                if (mVideoAdapter != null) {
                    VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                    if (viewHolder == null) {
                        return;
                    }
                    mVideoAdapter.notifyFollowsState(viewHolder, currenPosition);
                }


            }
        });

    }

    /**
     * Attaches goods window data to items. The dynamic server flag enable_video_news_goods
     * (default "1") turns the feature off only when it is exactly "0". Goods ids not yet in
     * fetchedGoodsIds are batched, duplicates included, into one VideoGoodsRequest.
     */
    @SuppressLint("RestrictedApi")
    private void loadGoodsVideo(List<VideoDetailVo.VideoDetailDataVo> videoList, boolean isFirst) {

        boolean enableGoodsWindows = !"0".equals(DynamicServerConfig.getInstance().getString("enable_video_news_goods", "1"));

        if (!enableGoodsWindows) {
            //不显示
            return;
        }

        if (ListUtils.isEmpty(videoList)) {
            return;
        }

        List<Integer> ids = new ArrayList<>();

        for (VideoDetailVo.VideoDetailDataVo videoDetailDataVo : videoList) {
            //关联的商品id
            int goodsId = videoDetailDataVo.getGoodsId();

            if (!fetchedGoodsIds.contains(goodsId)) {
                //之前没有请求过
                ids.add(goodsId);
            }
        }

        if (ids.size() == 0) {
            //都已经请求过了
            return;
        }

        //拼接成字符串：id1, id2, id3
        String goodsIds = ListJoiner.join(ids);

        RequestExcutor.execute(this,

                new VideoGoodsRequest(goodsIds),

                new HxJsonCallBack<ArrayList<VideoGoodsVo>>(this) {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<VideoGoodsVo>> response) {

                        if (isFinish()) {
                            return;
                        }

                        // Ids are marked as fetched only after a non-empty answer, so a failed or
                        // empty batch is asked for again on the next load.
                        if (ListUtils.isEmpty(response.getData())) {
                            return;
                        }

                        //添加到集合
                        fetchedGoodsIds.addAll(ids);

                        List<VideoGoodsVo> videoGoodsVos = response.getData();

                        //遍历，填充到VideoDetailVo.VideoDetailDataVo
                        if (isFirst) {
                            // Goods with an empty name get the default text before being attached;
                            // one VideoGoodsVo object may end up shared by several items with the
                            // same goods id.
                            for (VideoGoodsVo x : videoGoodsVos) {
                                if (mVideoList.get(0).getGoodsId() == x.getGoodsId()) {
                                    if (TextUtils.isEmpty(x.getGoodName())) {
                                        x.setGoodName("点击抢购精选商品");
                                    }
                                    mVideoList.get(0).setVideoGoodsVo(x);
                                    break;
                                }
                            }
                        }

                        for (VideoDetailVo.VideoDetailDataVo t : videoList) {
                            for (VideoGoodsVo x : videoGoodsVos) {
                                if (t.getGoodsId() == x.getGoodsId()) {
                                    if (TextUtils.isEmpty(x.getGoodName())) {
                                        x.setGoodName("点击抢购精选商品");
                                    }
                                    t.setVideoGoodsVo(x);
                                    break;
                                }
                            }
                        }

                        if (mVideoAdapter != null) {
                            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                            if (viewHolder == null) {
                                return;
                            }
                            mVideoAdapter.notifyGoodsWindowRender(viewHolder, currenPosition);
                        }
                    }
                });
    }

    /**
     * Same batching as loadGoodsVideo, keyed by news id and attaching topic entrance data; author
     * and topic entry types never request it.
     */
    @SuppressLint("RestrictedApi")
    private void queryTopicEntrance(List<VideoDetailVo.VideoDetailDataVo> videoList, boolean isFirst) {
        if (isEnterFromAuthorZone() || isEnterFromTopic()) {
            return;
        }
        if (ListUtils.isEmpty(videoList)) {
            return;
        }

        List<Integer> ids = new ArrayList<>();

        for (VideoDetailVo.VideoDetailDataVo videoDetailDataVo : videoList) {
            //资讯id
            int newsId = videoDetailDataVo.getId();

            if (!fetchedNewsTopicIds.contains(newsId)) {
                //之前没有请求过
                ids.add(newsId);
            }
        }

        if (ids.size() == 0) {
            //都已经请求过了
            return;
        }

        //拼接成字符串：id1, id2, id3
        String topicIds = ListJoiner.join(ids);


        RequestExcutor.execute(this,

                new VideoTopicEntranceRequest(topicIds),

                new HxJsonCallBack<ArrayList<VideoTopicVo>>(this) {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<VideoTopicVo>> response) {

                        ArrayList<VideoTopicVo> videoTopicVos = response.getData();

                        if (isFinish()) {
                            return;
                        }

                        if (ListUtils.isEmpty(videoTopicVos)) {
                            return;
                        }

                        //添加到集合
                        fetchedNewsTopicIds.addAll(ids);

                        //遍历，填充到VideoDetailVo.VideoDetailDataVo
                        if (isFirst) {
                            for (VideoTopicVo x : videoTopicVos) {
                                if (mVideoList.get(0).getId() == x.getId()) {
                                    mVideoList.get(0).setVideoTopicVo(x);
                                    break;
                                }
                            }
                        }

                        for (VideoDetailVo.VideoDetailDataVo t : videoList) {
                            for (VideoTopicVo x : videoTopicVos) {
                                if (t.getId() == x.getId()) {
                                    t.setVideoTopicVo(x);
                                    break;
                                }
                            }
                        }

                        if (mVideoAdapter != null) {
                            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                            if (viewHolder == null) {
                                return;
                            }
                            mVideoAdapter.notifyTopicWindowRender(viewHolder, currenPosition);
                        }
                    }
                });
    }

    /**
     * Vertical pager layout with stable ids. Tapping either guide overlay closes both, and a topic
     * click opens the album screen with the tapped topic id and logs the click under the video
     * page label.
     */
    private void initView() {
        mLayoutManager = new FixBugViewPagerLayoutManager(getBaseContext(),
                OrientationHelper.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mVideoAdapter = new VideoAdapter(this, mVideoList);
        mVideoAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnListListener(this);
        mGuideScrollAnimView.setOnClickListener(view -> setGuideViewGoneAndClearAnim());

        mGuidePraiseAnimView.setOnClickListener(view -> setGuideViewGoneAndClearAnim());

        //跳转到专辑页面
        mVideoAdapter.setOnAboutTopicClickListener(new VideoAdapter.OnAboutTopicClickListener() {
            @Override
            public void onClickAboutTopic(int position, String topicName, int topicId, String categoryName, String subCategoryName) {

                AlbumActivity.navigateToAlbumActivity(VideoDetailActivity.this, topicId, "", "视频页");
                AnalyzeUtils.newsTopicEntranceClicked("视频页", String.valueOf(position), topicName, String.valueOf(topicId), categoryName, subCategoryName);

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Re-attaches this activity to the shared player, which another screen may have taken, and
     * resumes playback and the watch timer only when it is not already playing;
     * SharedSession.releaseAllGioData is also called here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ListPlayer.get().attachActivity(this);
        if (!ListPlayer.get().isPlaying()) {
            ListPlayer.get().resume();
            timer.resumeTimer();
        }

        SharedSession.getInstance().releaseAllGioData();
    }


    /**
     * Player state 6 skips pausing and the analytics entirely. Otherwise playback pauses, the
     * jump-out data is cached through handleGioReleasePage(false), and the watch timer pauses.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (ListPlayer.get().getState() == 6) {
            return;
        }

        ListPlayer.get().pause();
        handleGioReleasePage(false);
        timer.pauseTimer();
    }

    /**
     * EventBus delivers this on the main thread. The new total is stored on the current item and
     * shown with Utils.castCount; the text is left alone when the page's holder is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCountUpdate(CommentCountEvent event) {

        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        VideoDetailVo.VideoDetailDataVo newsDataVo = mVideoList.get(currenPosition);

        if (viewHolder == null) {
            return;
        }

        newsDataVo.setComments(event.totalNum);
        viewHolder.tvCommitCount.setText(Utils.castCount(event.totalNum));
    }

    /**
     * Order matters: handleGioReleasePage reads position and duration from the player, so it runs
     * before the player is stopped, reset and destroyed. Destroy mode sends its reports at once
     * and closes the timer. Clearing the handler stops a pending delayPvRunnable from running
     * after teardown.
     */
    @Override
    public void onDestroy() {
        SharedSession.getInstance().releaseAllGioData();

        handleGioReleasePage();

        super.onDestroy();

        ListPlayer.get().stop();
        ListPlayer.get().reset();
        ListPlayer.get().destroy();

        //清除所有的跟handler有关的消息
        mHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);

        ListBottomSheetDialogFragment.CacheData.getInstance().clear();
    }

    /**
     * The pager callbacks are where currenPosition follows scrolling: the first laid-out page and
     * every selected page are played, and each released page has its goods UI reset.
     */
    private void initPlayerListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view, int position) {

                VideoDetailActivity.this.currenPosition = position;
                playVideo(position);
            }

            @Override
            public void onPageRelease(boolean isNext, View view, int position) {

                Ln.e("index:position = " + position);
                if (position < 0) {
                    return;
                }

                Ln.e("index:释放");

                try {

                    if (isNext) {
                        int index = position;
                        resetUi(index);
                    } else {
                        int index = position;
                        resetUi(index);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only releasing the page that was playing resets the player, restores the share
                // icon, closes the timer and logs a 'slide' browse event; releasing another page
                // just resets its UI. Both scroll directions do the same work.
                if (currenPosition == position) {
                    if (isNext) {
                        Ln.e("index:释放");
                        ListPlayer.get().reset();//下滑时释放前一个
                        changeShareIcon(true);
                        timer.closeTimer();
                        handleGioBrow("slide");
                        notifyTitleAndContentStatus(false);
                    } else {
                        Ln.e("index:释放");
                        ListPlayer.get().reset();//上滑时释放后一个
                        changeShareIcon(true);
                        notifyTitleAndContentStatus(false);
                        timer.closeTimer();
                        handleGioBrow("slide");
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {

                Ln.e("index:onPageSelected=" + position);
                // currenPosition is updated first because playVideo's listeners and the helpers
                // below find the current holder through it.
                currenPosition = position;
                playVideo(position);
                changeShareIcon(true);

                notifyTitleAndContentStatus(false);

                /**
                 * 再此判断是否滑动到广告，如果滑动到广告就做广告展示
                 */
                ifShowVideoAdvert(position);

            }

            @Override
            public void onScroll(int scrollState, int position, View itemView) {
            }
        });

        mLayoutManager.setOnPreRenderListener(new FixBugViewPagerLayoutManager.OnPreRenderListener() {
            @Override
            public void onPreRend(View itemView, int position) {
            }

            @Override
            public void onDetach(View itemView, int position) {
            }
        });
    }

    /***释放之前UI***/
    final void resetUi(int position) {

        // Returns a released page to its first look: end cover and goods card hidden, title block
        // visible at translation 0, inflated cover hidden, and the item's showing flag cleared so
        // handleGoodsCardShow can animate the card again.
        try {
            VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(position);

            if (viewHolder == null) {
                return;
            }


            viewHolder.viewStub.setVisibility(View.GONE);
            viewHolder.rlGoodsCard.setVisibility(View.GONE);
            viewHolder.llTitleAndContent.setVisibility(View.VISIBLE);
            viewHolder.llTitleAndContent.setTranslationY(0);
            if (viewHolder.viewBgCard != null) {
                viewHolder.viewBgCard.setVisibility(View.GONE);
            }

            mVideoList.get(position).setShowing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***展示是第一次的引导图***/
    final void ifShowGuideAnim() {
        // Shows at most one guide per call: the scroll guide on the very first call, the praise
        // guide on a later call, then nothing, tracked by the two preference flags.
        if (SharedConfig.getInstance().getBoolean(IS_SHOW_SCROLL_GUIDE_ANIM, false)) {
            //如果显示过 执行下一个

            ifShowPraiseAnim();
        } else {
            Log.e(TAG, "展示滑动动画 改变滑动的tag状态");
            //设置可视
            setGuideScrollAnimVisible();


            //保存状态
            SharedConfig.getInstance().putBoolean(IS_SHOW_SCROLL_GUIDE_ANIM, true);
        }

    }

    final void ifShowPraiseAnim() {

        if (!SharedConfig.getInstance().getBoolean(IS_SHOW_PRAISE_GUIDE_ANIM, false)) {

            Log.e(TAG, "展示点赞动画 改变点赞的tag状态");
            //设置可视
            setGuidePraiseAnimVisible();
            //保存状态
            SharedConfig.getInstance().putBoolean(IS_SHOW_PRAISE_GUIDE_ANIM, true);
        }

    }


    private void setGuideScrollAnimVisible() {
        mGuideScrollAnimView.setVisibility(View.VISIBLE);
        GuideAnimUtil.setFingerRotateAnim(mIvGuideFinger);
    }

    private void setGuidePraiseAnimVisible() {
        mGuidePraiseAnimView.setVisibility(View.VISIBLE);
        GuideAnimUtil.setHeartWhiteScaleAnim(mRlPraiseRoot);
        GuideAnimUtil.setHeartRedScaleTranslateAnimSet(mIvGuideRed);

    }

    /**
     * Hides both guide overlays and clears the animations GuideAnimUtil started; returns at once
     * if any bound view is null.
     */
    public void setGuideViewGoneAndClearAnim() {
        try {
            if (mGuideScrollAnimView == null || mGuidePraiseAnimView == null || mIvGuideFinger == null ||
                    mRlPraiseRoot == null || mIvGuideRed == null) {
                return;
            }

            if (mGuideScrollAnimView.getVisibility() == View.VISIBLE) {
                mGuideScrollAnimView.setVisibility(View.GONE);
            }
            if (mGuidePraiseAnimView.getVisibility() == View.VISIBLE) {
                mGuidePraiseAnimView.setVisibility(View.GONE);
            }

            try {
                //去除动画效果
                mIvGuideFinger.clearAnimation();
                mRlPraiseRoot.clearAnimation();
                mIvGuideRed.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***添加延时播放时间***/
    final void handlePvAdd() {
        // The view report runs 500 ms later and reads currenPosition at that time.
        mHandler.postDelayed(delayPvRunnable, 500);
    }


    /***视频停留时长 参与比例***/
    final void handleGioReleasePage() {

        // Destroy mode: reports are sent at once instead of cached, and the timer is closed
        // afterwards.
        handleGioReleasePage(true);
    }

    /***视频停留时长 参与比例***/
    private void handleGioReleasePage(boolean isOnDestroy) {

        //gio 数据上报
        JSONObject obj = null;

        // Position and duration come from the player and are divided by 1000 for the second fields
        // below. percent is position over duration times 100, truncated: 37000 of 100000 gives 37.
        // A zero duration makes the float division give Infinity, cast to Integer.MAX_VALUE, or
        // NaN for a zero position, cast to 0.
        int watchTime = ListPlayer.get().getCurrentPosition();
        int allTime = ListPlayer.get().getDuration();

        //peerPV = 当前长度/总长度
        int percent = (int) ((watchTime / (allTime * 1.0f)) * 100);

        // Both reports need currenPosition to index the list.
        if (!mVideoList.isEmpty() && mVideoList.size() > currenPosition) {
            VideoDetailVo.VideoDetailDataVo videoVo = mVideoList.get(currenPosition);

            try {

                // Both blocks skip when the timer recorded no time, so a video that never started
                // reports nothing.
                if (videoVo != null && timer.getmTotalTime() != 0) {
                    String name = videoVo.getTitle();
                    String model_id = String.valueOf(videoVo.getId());
                    String news_type = videoVo.getCode();
                    String author = videoVo.getAuthor();

                    obj = new JSONObject();
                    obj.put("name", name);
                    obj.put("model_id", model_id);
                    obj.put("news_type", news_type);
                    obj.put("author", author);
                    obj.put("position", watchTime / 1000);
                    obj.put("jump_out_second", String.valueOf(watchTime / 1000));
                    //添加进度跳出比例
                    obj.put("percent", percent);
                    obj.put("bid", String.valueOf(videoVo.getBid()));
                    obj.put("goods_id", String.valueOf(videoVo.getGoodsId()));
                    obj.put("has_goods", videoVo.getVideoGoodsVo() == null ? "无商品橱窗" : "有商品橱窗");
                    obj.put("browse_type", "slide");

                    obj.put("from", from);
                    obj.put("location", String.valueOf(currenPosition));

                    //跳出进度divide上报

                    String result = "";
                    //五个一组
                    for (int i = 0; i <= 100; i += 5) {
                        // Buckets percent into five-point ranges: 37 matches i = 35 and gives
                        // "[35-40)". Anything from 95 up, including 100 and Integer.MAX_VALUE, is
                        // replaced by "[95-100]", and a negative percent leaves an empty string.
                        if (percent >= i && percent < i+5) {
                            result = "["+ i +"-"+ (i + 5) +")";
                            break;
                        }
                    }

                    result=percent >= 95 ? "[95-100]" : result;

                    obj.put("divide", result);

                    /***销毁时 需要实时上报***/
                    if (isOnDestroy) {
                        // On destroy the event is sent now; on pause it is handed to
                        // SharedSession's cache.
                        AnalyzeUtils.event("news_jump_out_count", obj);
                    } else {
                        SharedSession.getInstance().cacheGioData("news_jump_out_count", obj);
                    }
                }
            } catch (JSONException e) {
                Ln.e(e);
            } catch (IndexOutOfBoundsException e) {
                Ln.e(e);
            }


            //统计观看时间并上报
            try {
                // Second report: on destroy a video_news_watch event with the timer total as
                // watch_second and the total joined by '-' to watchTime / 1000; on pause a second
                // news_jump_out_count payload with the position, percent, goods and divide fields
                // is cached.
                if (videoVo != null && timer.getmTotalTime() != 0) {
                    /*上报观看时长
                     * watch_second 观看时间
                     * time Duration
                     */
                    obj = new JSONObject();
                    obj.put("name", videoVo.getTitle());
                    obj.put("model_id", String.valueOf(videoVo.getId()));
                    obj.put("news_type", videoVo.getCode());
                    obj.put("author", videoVo.getAuthor());
                    obj.put("jump_out_second", String.valueOf(watchTime / 1000));
                    obj.put("browse_type", "slide");
                    obj.put("from", from);
                    obj.put("location", String.valueOf(currenPosition));


                    if (isOnDestroy) {
                        obj.put("watch_second", String.valueOf(timer.getmTotalTime()));
                        obj.put("time", timer.getmTotalTime());
                        obj.put("watch_second_and_jump_out_second", String.valueOf(timer.getmTotalTime()) + "-" + watchTime / 1000);
                        AnalyzeUtils.event("video_news_watch", obj);
                    } else {
                        obj.put("position", watchTime / 1000);

                        //peerPV = 当前播放时长/总长度
                        obj.put("percent", percent);
                        obj.put("bid", String.valueOf(videoVo.getBid()));
                        obj.put("goods_id", String.valueOf(videoVo.getGoodsId()));
                        obj.put("has_goods", videoVo.getVideoGoodsVo() == null ? "无商品橱窗" : "有商品橱窗");

                        //跳出进度divide上报

                        String result = "";
                        //五个一组
                        for (int i = 0; i <= 100; i += 5) {
                            if (percent >= i && percent < i+5) {
                                result = "["+ i +"-"+ (i + 5) +")";
                                break;
                            }
                        }

                        result=percent >= 95 ? "[95-100]" : result;

                        obj.put("divide", result);
                        SharedSession.getInstance().cacheGioData("news_jump_out_count", obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isOnDestroy) {
            timer.closeTimer();
        }
    }

    /***视频网页浏览 赞 喜欢 划上去的***/
    final void handleGioBrow(String browse_type) {
        // Sends one news_browse event for the current item with the given browse type; called with
        // 'slide' when the playing page is released.
        if (!mVideoList.isEmpty() && mVideoList.size() > currenPosition) {
            try {
                VideoDetailVo.VideoDetailDataVo videoVo = mVideoList.get(currenPosition);

                if (videoVo != null) {
                    String name = videoVo.getTitle();
                    String model_id = String.valueOf(videoVo.getId());
                    String news_type = videoVo.getCode();
                    String author = videoVo.getAuthor();

                    JSONObject obj = new JSONObject();
                    obj.put("name", name);
                    obj.put("model_id", model_id);
                    obj.put("news_type", news_type);
                    obj.put("author", author);
                    obj.put("bid", String.valueOf(videoVo.getBid()));
                    obj.put("goods_id", String.valueOf(videoVo.getGoodsId()));
                    obj.put("has_goods", videoVo.getVideoGoodsVo() == null ? "无商品橱窗" : "有商品橱窗");

                    obj.put("browse_type", browse_type);

                    obj.put("from", from);
                    obj.put("location", String.valueOf(currenPosition));


                    AnalyzeUtils.event("news_browse", obj);
                }
            } catch (JSONException e) {
                Ln.e(e);
            } catch (IndexOutOfBoundsException e) {
                Ln.e(e);
            }
        }
    }


    /***1-2个视频预缓存***/
    final void preCacheVideo(int position) {

        // Pre-caches the next VIDEO_PRE_CACHE_SIZE items only when that many follow position: with
        // 10 items, position 7 caches 8 and 9, position 8 caches nothing. The incremented index is
        // also passed to preCache as its second argument.
        if (mVideoList == null) {
            return;
        }

        if (position < mVideoList.size() - VIDEO_PRE_CACHE_SIZE) {

            for (int i = 0; i < VIDEO_PRE_CACHE_SIZE; i++) {

                position++;
                HttpProxyCacheServer.getInstance(getBaseContext()).preCache(mVideoList.get(position).getVideoUrl(), position);
            }

        }

    }


    /***播放视频***/
    final void playVideo(int position) {

        // Shows the overlay views of the current page, then plays the item at position in that
        // position's holder.
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        notifyTitleAndContentStatus(false);
        playVideo(mVideoList.get(position), position, viewHolder);

    }


    /**
     * Adapter callback for a page's goods icon: creates or reuses the order for the item's goods,
     * passing the holder's end-cover stub so it is hidden while paying, and logs the icon click.
     */
    @Override
    public void playItem(VideoDetailVo.VideoDetailDataVo videoVo, VideoAdapter.ViewVideoHolder viewHolder) {
        createOrder(videoVo, viewHolder.viewStub);
        AnalyzeUtils.eventGoodsWindows("news_goods_icon_in_click",
                videoVo.getTitle(),
                String.valueOf(videoVo.getId()),
                videoVo.getCode(),
                videoVo.getAuthor(),
                videoVo.getVideoGoodsVo() == null ? "" : videoVo.getVideoGoodsVo().getGoodName(),
                String.valueOf(videoVo.getGoodsId()),
                String.valueOf(videoVo.getBid()));


    }

    /**
     * Skips when position is already the player's page index, except index 0 in author or topic
     * mode, where down loads insert items at the head and change which video sits at 0. Otherwise
     * it records the index in adapter and player, moves the render container into this holder,
     * plays the URL and registers event and error listeners.
     */
    final void playVideo(VideoDetailVo.VideoDetailDataVo videoVo, int position, VideoAdapter.ViewVideoHolder viewHolder) {

        if (isEnterFromAuthorZone() || isEnterFromTopic()) {

            if (position != 0 && position == ListPlayer.get().getPlayPageIndex()) {
                return;
            }
        } else {
            if (position == ListPlayer.get().getPlayPageIndex()) {
                return;
            }
        }
        mVideoAdapter.setPlayPos(position);
        ListPlayer.get().setPlayPageIndex(position);

        //初始化Activity 缩略图和seekbar
        ListPlayer.get().setReceiverConfigState(this);
        ListPlayer.get().attachContainer(viewHolder.layoutContainer);


        // getProxyUrl routes the stream through HttpProxyCacheServer, the same cache preCacheVideo
        // fills.
        String videoUrl = HttpProxyCacheServer.getInstance(this).getProxyUrl(videoVo.getVideoUrl());
        ListPlayer.get().play(new DataSource(videoUrl), true);

        // payCode records every event code; the switch handles five codes and ignores the rest.
        ListPlayer.get().addOnPlayerEventListener((code, bundle) -> {
            payCode = code;
            switch (code) {
                // On -99004: record the start time for the completion check, drop pending switch
                // messages, start the timer and hide any end cover left on the current page.
                case -99004:{
                    starPlayMill = System.currentTimeMillis();
                    mHandler.removeMessages(SWITCH_PLAYER_MSG);
                    timer.startTimer();

                    VideoAdapter.ViewVideoHolder currentHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                    if (currentHolder == null) {
                        return;
                    }
                    //隐藏商品下单window
                    currentHolder.viewStub.setVisibility(View.GONE);

                    break;
                }

                case -99005:{
                    timer.pauseTimer();
                    break;
                }
                case -99006:{
                    timer.resumeTimer();

                    break;

                }
                case -99016:{
                    long complete = System.currentTimeMillis();

                    // Completion is reported only when a start is pending and at least 3000 ms
                    // have passed since it; resetting starPlayMill to 0 stops repeats of this code
                    // from reporting again until the next start. Example: start at 10000, event at
                    // 12500 gives 2500 and no report.
                    if (complete - starPlayMill >= 3000L && starPlayMill != 0) {
                        starPlayMill = 0;
                        //新闻视频播放完成
                        JSONObject obj;

                        try {
                            VideoDetailVo.VideoDetailDataVo videoVoTemp = mVideoList.get(currenPosition);
                            if (videoVoTemp != null) {
                                String name = videoVoTemp.getTitle();
                                String model_id = String.valueOf(videoVoTemp.getId());
                                String news_type = videoVoTemp.getCode();
                                String author = videoVoTemp.getAuthor();

                                obj = new JSONObject();
                                obj.put("name", name);
                                obj.put("model_id", model_id);
                                obj.put("news_type", news_type);
                                obj.put("author", author);

                                obj.put("bid", String.valueOf(videoVoTemp.getBid()));
                                obj.put("goods_id", String.valueOf(videoVoTemp.getGoodsId()));
                                obj.put("has_goods", videoVoTemp.getVideoGoodsVo() == null ? "无商品橱窗" : "有商品橱窗");
                                obj.put("browse_type", "slide");
                                obj.put("from", from);
                                obj.put("location", String.valueOf(currenPosition));
                                Ln.e("index--news_video_complete 统计 location=" + currenPosition);
                                AnalyzeUtils.event("news_video_complete", obj);

                            }
                        } catch (JSONException e) {
                            Ln.e(e);
                        } catch (IndexOutOfBoundsException e) {
                            Ln.e(e);
                        }
                    }

                    //显示商品下单window


                    handleEndCoverGoods();


                    // After the report and the end-cover handling above, the share button is
                    // highlighted and a goods card still on screen is hidden.
                    changeShareIcon(false);
                    VideoAdapter.ViewVideoHolder currentHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                    if (currentHolder == null) {
                        return;
                    }

                    if (currentHolder.rlGoodsCard.getVisibility() == View.VISIBLE) {
                        mVideoAdapter.hideCardShowContent(currentHolder, currenPosition);
                    }

                    break;
                }

                case -99019:{
                    // Both handlers read int_arg1 as milliseconds and divide it by 1000.
                    handleGoodsCardShow(bundle.getInt("int_arg1"));

                    handleUrlBtn(bundle.getInt("int_arg1"));
                    break;
                }

            }
        });

        // Every player error shows a toast and logs an analytics event; the error report also
        // records the framework and implementation error ints, the current item and the whole
        // bundle.
        ListPlayer.get().addOnErrorEventListener((code, bundle) -> {
            ToastAlone.longToast("网络有点小问题");

            try {
                VideoDetailVo.VideoDetailDataVo videoVoTemp = mVideoList.get(currenPosition);
                if (videoVoTemp != null) {
                    String name = videoVoTemp.getTitle();
                    String model_id = String.valueOf(videoVoTemp.getId());
                    String news_type = videoVoTemp.getCode();
                    String author = videoVoTemp.getAuthor();

                    JSONObject obj = new JSONObject();
                    obj.put("name", name);
                    obj.put("model_id", model_id);
                    obj.put("news_type", news_type);
                    obj.put("author", author);
                    obj.put("player_code", String.valueOf(code));
                    obj.put("player", ListPlayer.get().getPlayerName());
                    AnalyzeUtils.event("video_news_play_error", obj);
                }
                if (bundle != null) {

                    String logInfo = bundle.toString();
                    String errorStr = ("framework_err:" + bundle.getInt("framework_err")
                            + ",impl_err:" + bundle.getInt("impl_err")
                            + ",videoVo:" + mVideoList.get(currenPosition).toString()
                            + ",s:" + logInfo);

                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VOD, errorStr);
                } else {
                    ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_VOD, "bundle is null");
                }


            } catch (JSONException e) {
                Ln.e(e);
            } catch (IndexOutOfBoundsException e) {
                Ln.e(e);
            }

        });

    }

    /**
     * Changes the product link button once per item from 4 seconds on: 3999 ms gives 3 and
     * returns, 4000 ms gives 4 and continues. Items without a product URL or already changed are
     * skipped; the flag is set only after the holder is found, so an unbound page tries again on
     * the next progress event.
     */
    private void handleUrlBtn(int tips) {
        if (TextUtils.isEmpty(mVideoList.get(currenPosition).getProductUrl()) || tips / 1000 < 4 || mVideoList.get(currenPosition).isUrlButtonChanged()) {
            return;
        }

        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);

        if (viewHolder == null) {
            return;
        }

        mVideoList.get(currenPosition).setUrlButtonChanged(true);


        //加入视图逻辑
        mVideoAdapter.notifyUrlBtnChanged(viewHolder, false);


    }


    private void postFollowEvent(FollowsBean follows) {
        LiveEventBusUtil.postFollows(follows);
    }


    /**
     * At the end of a video, an item without goods replays from 0 while an item with goods pauses
     * the timer and shows the end cover. The stub is inflated only the first time for a holder
     * (viewBgCard null), binding the cover views and click handlers; later calls reuse those views
     * and refresh name, price, image and the next button. A showing pay dialog keeps the cover
     * hidden.
     */
    private void handleEndCoverGoods() {
        try {
            VideoDetailVo.VideoDetailDataVo videoDetailDataVo = mVideoList.get(currenPosition);
            VideoGoodsVo videoGoodsVo = videoDetailDataVo.getVideoGoodsVo();
            if (videoGoodsVo != null) {
                timer.pauseTimer();
                VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                if (viewHolder == null) {
                    return;
                }


                if (viewHolder.viewBgCard == null) {
                    // ViewStub.inflate works only once, which is why the inflated view is kept in
                    // viewBgCard and checked above.
                    viewHolder.viewBgCard = viewHolder.viewStub.inflate();
                    if (mPayDialog != null && mPayDialog.getShowsDialog()) {
                        viewHolder.viewStub.setVisibility(View.GONE);
                    }

                    viewHolder.bgCardRlAll = viewHolder.viewBgCard.findViewById(R.id.bg_card_rl_all);
                    viewHolder.bgCardIvClose = viewHolder.viewBgCard.findViewById(R.id.bg_card_iv_close);
                    viewHolder.bgCardLlContent = viewHolder.viewBgCard.findViewById(R.id.bg_card_ll_content);
                    viewHolder.bgCardTvNext = viewHolder.viewBgCard.findViewById(R.id.bg_card_tv_next);
                    viewHolder.ivCoverGoodsBg = viewHolder.viewBgCard.findViewById(R.id.iv_cover_goods_bg);
                    viewHolder.tvCoverGoodsName = viewHolder.viewBgCard.findViewById(R.id.tv_cover_goods_name);
                    viewHolder.tvCoverGoodsPrice = viewHolder.viewBgCard.findViewById(R.id.tv_cover_goods_price);

                    viewHolder.tvCoverGoodsName.setText(videoGoodsVo.getGoodName());
                    viewHolder.tvCoverGoodsPrice.setText(StringUtils.getRMBStringNew(videoGoodsVo.getPrice(), true));
                    ImageLoader.load(VideoDetailActivity.this, videoGoodsVo.getIcon(), viewHolder.ivCoverGoodsBg, R.drawable.goods_bg_big);

                    // The next button is hidden on the last item, where there is no page to scroll
                    // to.
                    if (currenPosition + 1 >= mVideoList.size()) {
                        viewHolder.bgCardTvNext.setVisibility(View.GONE);
                    } else {
                        viewHolder.bgCardTvNext.setVisibility(View.VISIBLE);

                    }

                    // Closing hides the cover with INVISIBLE, unlike the GONE used elsewhere,
                    // restarts the video from 0 and resumes the timer; a tap anywhere on the card
                    // root does the same through performClick.
                    viewHolder.bgCardIvClose.setOnClickListener(view -> {
                        viewHolder.viewStub.setVisibility(View.INVISIBLE);
                        ListPlayer.get().rePlay(0);
                        timer.resumeTimer();
                        AnalyzeUtils.eventGoodsWindows("news_goods_cover_out_click",
                                videoDetailDataVo.getTitle(),
                                String.valueOf(videoDetailDataVo.getId()),
                                videoDetailDataVo.getCode(),
                                videoDetailDataVo.getAuthor(),
                                videoDetailDataVo.getVideoGoodsVo() == null ? "" : videoDetailDataVo.getVideoGoodsVo().getGoodName(),
                                String.valueOf(videoDetailDataVo.getGoodsId()),
                                String.valueOf(videoDetailDataVo.getBid()));
                    });

                    viewHolder.bgCardRlAll.setOnClickListener(view -> viewHolder.bgCardIvClose.performClick());

                    // Tapping the goods content hides the cover and starts the order flow; the pay
                    // dialog's dismiss listener can show it again.
                    viewHolder.bgCardLlContent.setOnClickListener(view -> {
                        viewHolder.viewStub.setVisibility(View.GONE);
                        createOrder(videoDetailDataVo, viewHolder.viewStub);
                        AnalyzeUtils.eventGoodsWindows("news_goods_cover_in_click",
                                videoDetailDataVo.getTitle(),
                                String.valueOf(videoDetailDataVo.getId()),
                                videoDetailDataVo.getCode(),
                                videoDetailDataVo.getAuthor(),
                                videoDetailDataVo.getVideoGoodsVo() == null ? "" : videoDetailDataVo.getVideoGoodsVo().getGoodName(),
                                String.valueOf(videoDetailDataVo.getGoodsId()),
                                String.valueOf(videoDetailDataVo.getBid()));
                    });

                    if (currenPosition + 1 < mVideoList.size()) {
                        // Next scrolls smoothly to the following page and sets the layout
                        // manager's auto-scroll flag before logging the click.
                        viewHolder.bgCardTvNext.setOnClickListener(view -> {
                            mRecyclerView.smoothScrollToPosition(currenPosition + 1);
                            mLayoutManager.setAutoScroll(true);
                            AnalyzeUtils.eventGoodsWindows("news_goods_cover_next_click",
                                    videoDetailDataVo.getTitle(),
                                    String.valueOf(videoDetailDataVo.getId()),
                                    videoDetailDataVo.getCode(),
                                    videoDetailDataVo.getAuthor(),
                                    videoDetailDataVo.getVideoGoodsVo() == null ? "" : videoDetailDataVo.getVideoGoodsVo().getGoodName(),
                                    String.valueOf(videoDetailDataVo.getGoodsId()),
                                    String.valueOf(videoDetailDataVo.getBid()));
                        });
                    }
                } else {
                    viewHolder.viewStub.setVisibility(View.VISIBLE);
                    if (mPayDialog != null && mPayDialog.getShowsDialog()) {
                        viewHolder.viewStub.setVisibility(View.GONE);
                    }
                    viewHolder.tvCoverGoodsName.setText(videoGoodsVo.getGoodName());
                    viewHolder.tvCoverGoodsPrice.setText(StringUtils.getRMBStringNew(videoGoodsVo.getPrice(), true));
                    ImageLoader.load(VideoDetailActivity.this, videoGoodsVo.getIcon(), viewHolder.ivCoverGoodsBg, R.drawable.goods_bg_big);
                    if (viewHolder.bgCardTvNext != null) {
                        if (currenPosition + 1 >= mVideoList.size()) {
                            viewHolder.bgCardTvNext.setVisibility(View.GONE);
                        } else {
                            viewHolder.bgCardTvNext.setVisibility(View.VISIBLE);

                        }
                    }
                }

                // The cover exposure event is logged only while the cover root is visible.
                if (viewHolder.bgCardRlAll != null && viewHolder.bgCardRlAll.getVisibility() == View.VISIBLE) {
                    AnalyzeUtils.viewImpressionGoodsWindows(viewHolder.bgCardRlAll, "news_goods_cover_expose",
                            videoDetailDataVo.getTitle(),
                            String.valueOf(videoDetailDataVo.getId()),
                            videoDetailDataVo.getCode(),
                            videoDetailDataVo.getAuthor(),
                            videoDetailDataVo.getVideoGoodsVo() == null ? "" : videoDetailDataVo.getVideoGoodsVo().getGoodName(),
                            String.valueOf(videoDetailDataVo.getGoodsId()),
                            String.valueOf(videoDetailDataVo.getBid()));
                }
            } else {
                ListPlayer.get().rePlay(0);
            }
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    /**
     * Decides from playback progress whether the goods card should be on screen; nothing happens
     * while the card is animating, once isShowed is set, or when the item has no goods. Example
     * with showSeconds 10: at 12000 ms the card slides in; after seeking back to 5000 ms, 5
     * seconds remain and it is hidden; at 8500 ms, 2 remain and it stays.
     */
    private void handleGoodsCardShow(int tips) {
        try {
            if (mVideoList.get(currenPosition).isShowing() || mVideoList.get(currenPosition).isShowed()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            VideoGoodsVo videoGoodsVo = mVideoList.get(currenPosition).getVideoGoodsVo();
            if (videoGoodsVo != null) {
                VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
                if (viewHolder == null) {
                    return;
                }

                //毫秒转为秒
                int seconds = tips / 1000;

                if (seconds >= videoGoodsVo.getShowSeconds() && viewHolder.rlGoodsCard.getVisibility() != View.VISIBLE) {
                    //第n秒展示商品卡片
                    showCardHideContent(viewHolder);
                } else if (seconds < videoGoodsVo.getShowSeconds() && viewHolder.rlGoodsCard.getVisibility() == View.VISIBLE) {
                    //剩余t秒
                    int t = videoGoodsVo.getShowSeconds() - seconds;
                    Ln.e("dbg~~~a:" + t);
                    if (t <= 2) {
                        return;
                    }
                    mVideoAdapter.hideCardShowContent(viewHolder, currenPosition);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the item's showing flag so progress events do not start this twice, collapses an
     * expanded description, slides the title block up by its measured height and the card from
     * above into place, both over 300 ms. The card is made VISIBLE and the flag cleared when its
     * animation ends.
     */
    private void showCardHideContent(VideoAdapter.ViewVideoHolder viewHolder) {
        mVideoList.get(currenPosition).setShowing(true);
        if (viewHolder.extensibleTextView.isOpened()) {
            viewHolder.extensibleTextView.close();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.llTitleAndContent, "translationY", 0, -viewHolder.llTitleAndContent.getMeasuredHeight());
        animator.setDuration(300);
        animator.start();

        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(viewHolder.rlGoodsCard, "translationY", -viewHolder.rlGoodsCard.getMeasuredHeight(), 0);
        animator1.setDuration(300);
        animator1.start();

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewHolder.rlGoodsCard.setVisibility(View.VISIBLE);
                mVideoList.get(currenPosition).setShowing(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * true restores the normal share button with its count; false highlights it and swaps in the
     * tip once, leaving an already selected button alone. A video end passes false, page selection
     * and release pass true.
     */
    final void changeShareIcon(boolean reset) {
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        if (viewHolder == null) {
            return;
        }

        if (reset) {
            viewHolder.viewShare.setSelected(false);
            viewHolder.tvShareTip.setVisibility(View.GONE);
            viewHolder.tvShareCount.setVisibility(View.VISIBLE);
        } else {
            if (!viewHolder.viewShare.isSelected()) {
                viewHolder.viewShare.setSelected(true);
                viewHolder.tvShareTip.setVisibility(View.VISIBLE);
                viewHolder.tvShareCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /*
     * 底部状态栏 阴影 右边的图标
     * */
    public void notifyTitleAndContentStatus(boolean b) {
        // true hides the name, bottom content, right column and bottom bar of the current page;
        // false shows them again. Every call in this class passes false.
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        if (viewHolder == null) {
            return;
        }

        if (b) {
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.llBottomContent.setVisibility(View.GONE);
            viewHolder.llRight.setVisibility(View.GONE);
            viewHolder.rlBottomAllView.setVisibility(View.GONE);
        } else {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.llBottomContent.setVisibility(View.VISIBLE);
            viewHolder.llRight.setVisibility(View.VISIBLE);
            viewHolder.rlBottomAllView.setVisibility(View.VISIBLE);
        }
    }

    /*-------------------------------------简介-------------------------------------*/
    public boolean isOpened() {
        // With no bound holder for the current page, isOpened reports false and closeContent does
        // nothing.
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        if (viewHolder == null) {
            return false;
        }
        return viewHolder.extensibleTextView.isOpened();
    }

    public void closeContent() {
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        if (viewHolder == null) {
            return;
        }

        viewHolder.extensibleTextView.close();
    }

    /*--------------------------音量控制------------------*/
    private void initAudio() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    //获取系统媒体音量
    public int getCurrentMusicVolume() {
        // -1 means no AudioManager was obtained.
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return -1;
        }
    }

    /**
     * The list is hidden before the base class shows its error page; the loaders make it visible
     * again on success.
     */
    @Override
    public void showError(PageErrorStatus errorStatus) {
        mRecyclerView.setVisibility(View.GONE);
        super.showError(errorStatus);
    }

    /**
     * Retrying from the error page repeats the first load for the same entry type.
     */
    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData(true);
    }

    /**
     * Volume keys change the music stream by one step without sound or vibration and return true,
     * so the system does not apply its own change. At 0 for down, or the maximum for up, the
     * gesture cover's volume UI is shown instead. Back destroys the shared player before the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //当前音量
            int mCurrentMusicVolume = getCurrentMusicVolume();
            if (mCurrentMusicVolume == 0) {
                IReceiverGroup mReceiverGroup = ListPlayer.get().getReceiverGroup();
                GestureCover mGestureCover = (GestureCover) mReceiverGroup.getReceiver("gesture_cover");
                mGestureCover.notifyVoiceUIShow();
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentMusicVolume - 1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int mCurrentMusicVolume = getCurrentMusicVolume();

            if (mCurrentMusicVolume == mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {

                IReceiverGroup mReceiverGroup = ListPlayer.get().getReceiverGroup();

                if (mReceiverGroup != null) {
                    GestureCover mGestureCover = (GestureCover) mReceiverGroup.getReceiver("gesture_cover");
                    mGestureCover.notifyVoiceUIShow();
                    return true;
                }
            }

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentMusicVolume + 1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            ListPlayer.get().destroy();
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Likes the current page by clicking its like button only when it is not yet liked, so
     * repeated calls never unlike.
     */
    public void notifyLiked() {
        VideoAdapter.ViewVideoHolder viewHolder = (VideoAdapter.ViewVideoHolder) mRecyclerView.findViewHolderForAdapterPosition(currenPosition);
        if (viewHolder == null) {
            return;
        }

        if (!viewHolder.likeBtn.isLiked()) {
            viewHolder.likeBtn.performClick();
        }

    }

    private void setFingerViewMarginLeft(RelativeLayout rlCenterScroll, ImageView fingerView, Context context) {

        // Posted so it runs after layout, when fingerView.getWidth() has a measured value. The
        // margin is half the screen width minus the finger width minus 20 dp: 1080 px, a 120 px
        // finger and 20 dp = 60 px give 540 - 120 - 60 = 360.
        rlCenterScroll.post(() -> {
            try {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlCenterScroll.getLayoutParams();

                int w = ScreenUtils.getDisplayWidth(context);

                lp.leftMargin = w / 2 - fingerView.getWidth() - (int) (DimentionUtils.dp2px(20, context));


            } catch (Exception e) {

                e.printStackTrace();
            }

        });

    }

    /*------------------------------------------------------------*/

    private void createOrder(VideoDetailVo.VideoDetailDataVo videoDetailDataVo, View viewStub) {
        // Reuses an order cached on the item when there is one; otherwise creates one through
        // DataProvider for the item's goods id behind a progress dialog. On success it posts
        // RefreshOrderEvent, saves the order scene (bid, goods id, source, news id, order number),
        // hides the end cover, opens the pay dialog and caches the order on the item. Failure
        // shows a toast.
        OrderVo orderVo = videoDetailDataVo.getOrderInfo();
        if (orderVo == null) {
            showProgressDialog();
            DataProvider.createOrder(1, this, 16, String.valueOf(videoDetailDataVo.getGoodsId()), 0,
                    0, null, null, "htoutiao", new DataProvider.OnRespondListener<BaseOrderVo>() {
                        @Override
                        protected void onSuccess(BaseOrderVo baseOrderVo) {
                            super.onSuccess(baseOrderVo);

                            closeProgressDialog();
                            EventBus.getDefault().post(new RefreshOrderEvent());
                            if (baseOrderVo != null && baseOrderVo.getOrderInfo() != null) {
                                OrderVo orderVo = baseOrderVo.getOrderInfo();
                                SaveOrderSceneVo saveOrderSceneVo = new SaveOrderSceneVo();
                                saveOrderSceneVo.setBid(videoDetailDataVo.getBid());
                                saveOrderSceneVo.setGoodsId(videoDetailDataVo.getGoodsId());
                                saveOrderSceneVo.setSource("htoutiao");
                                saveOrderSceneVo.setCid(videoDetailDataVo.getId());
                                saveOrderSceneVo.setOrderNo(orderVo.getOrderNo());
                                DataProvider.saveOrderSceneRequest(saveOrderSceneVo);
                                if (viewStub != null) {
                                    viewStub.setVisibility(View.GONE);
                                }

                                showPayDialog(baseOrderVo.getOrderInfo(), viewStub);
                                videoDetailDataVo.setOrderInfo(orderVo);
                            }
                        }


                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);

                            ToastAlone.shortCenterToast("创建订单失败!");
                            closeProgressDialog();

                        }
                    });
        } else {
            if (viewStub != null) {
                viewStub.setVisibility(View.GONE);
            }

            // The cached order's pay error callback removes it from the item, so the next attempt
            // creates a fresh order.
            showPayDialog(orderVo, () -> {
                videoDetailDataVo.setOrderInfo(null);
                return null;
            }, viewStub);
        }
    }

    /**
     * Keeps a single pay dialog: a showing one is dismissed and replaced. On dismiss the end cover
     * comes back if the player's last event was -99016 and the cover is GONE, and mPayDialog is
     * cleared.
     */
    private void showPayDialog(OrderVo orderVo, View viewStub) {
        if (orderVo == null) {
            return;
        } else {
            if (mPayDialog != null && mPayDialog.getShowsDialog()) {
                mPayDialog.dismiss();
            }
            mPayDialog = PayDialog.create(getActivity());
            mPayDialog.setDismissListener(dialogInterface -> {
                if (payCode == -99016) {
                    if (viewStub != null && viewStub.getVisibility() == View.GONE) {
                        viewStub.setVisibility(View.VISIBLE);
                    }
                }
                mPayDialog = null;
            });
            mPayDialog.setOrderVo(orderVo).show(getSupportFragmentManager());
        }
    }

    /**
     * Same as the overload above, also passing the PayErrorCallback to the dialog.
     */
    private void showPayDialog(OrderVo orderVo, PayErrorCallback payErrorCallback, View viewStub) {
        if (orderVo == null) {
            return;
        } else {
            if (mPayDialog != null && mPayDialog.getShowsDialog()) {
                mPayDialog.dismiss();
            }
            mPayDialog = PayDialog.create(getActivity());
            mPayDialog.setDismissListener(dialogInterface -> {
                if (payCode == -99016) {
                    if (viewStub != null && viewStub.getVisibility() == View.GONE) {
                        viewStub.setVisibility(View.VISIBLE);
                    }
                }
                mPayDialog = null;
            });
            mPayDialog.setOrderVo(orderVo).setPayErrorCallback(payErrorCallback).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /***是否是营销视频 如果bid不为0 就不是视频或者直播***/
    private boolean isMarketingVideo(int bid) {
        // A non-zero bid counts as marketing, and ifShowVideoAdvert hides the banner for those
        // items.
        return bid != 0;
    }


}
