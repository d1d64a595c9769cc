/*
 * Builds the discover page as one RecyclerView whose rows come from a list of vlayout
 * sub-adapters, rebuilt by handleHomeVo each time loadData gets home data or an event reuses the
 * cached HomeVo. Banner, live course, experience course, new-user gift and featured goods rows are
 * added in a fixed order when their data is present. Survey and clock-in rows are inserted later
 * by their own async callbacks into the same shared adapters list, and each callback then re-sets
 * the DelegateAdapter. Coupons are fetched after each load and handed to the recommend and goods
 * rows. When the list rests for two seconds on Wi-Fi, the first live row plays a preview on its
 * SurfaceView, which a main-looper Handler stops after ten seconds.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.draremex.academy.R;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.clockin.activity.ClockInListActivity;
import com.draremex.academy.clockin.bean.AccessPermissonBean;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.db.dao.ClockNotifyDao;
import com.draremex.academy.clockin.fragment.OfferClassDialogFragment;
import com.draremex.academy.clockin.request.PunCardTaskListRequest;
import com.draremex.academy.clockin.request.PunchCardPermissionRequestV1;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.ActivityStatusVo;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.HomeVo;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NpsInfoBean;
import com.draremex.academy.network.databean.UserDetailInfo;
import com.draremex.academy.discover.adapter.BannerAdapter;
import com.draremex.academy.discover.adapter.ClockInAdapter;
import com.draremex.academy.discover.adapter.DiscoverGoodsAdapter;
import com.draremex.academy.discover.adapter.EmptyAdapter;
import com.draremex.academy.discover.adapter.ExperienceAdapter;
import com.draremex.academy.discover.adapter.GiftAdapter;
import com.draremex.academy.discover.adapter.LiveGridAdapter;
import com.draremex.academy.discover.adapter.LiveLinearAdapter;
import com.draremex.academy.discover.adapter.NpsAdapter;
import com.draremex.academy.discover.adapter.RecommendAdapter;
import com.draremex.academy.discover.adapter.TitleAdapter;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.event.LiveDisableEvent;
import com.draremex.academy.event.LuHaiGoods4SaleVoEvent;
import com.draremex.academy.event.NewUserGiftEvent;
import com.draremex.academy.event.NpsUpdateEvent;
import com.draremex.academy.event.PullRefreshLiveMobileEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.RequirePullRefreshLiveMobileEvent;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.DiscoverRequest;
import com.draremex.academy.network.requests.GetActivityStatusRequest;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.SpUtil;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.Double11ActivityDialog;
import unnamed.VideoPlayer;
import unnamed.PlayRequest;
import com.draremex.academy.vod.WifiObservable;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页
 *
 */
public class DiscoverFragment extends BaseAppFragment {

    /**
     * Set in initViews only when a Context exists; every method that replaces rows checks it for
     * null first.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters in display order. handleHomeVo fills it, and the async survey and clock-in
     * callbacks insert into it before handing the whole list back to delegateAdapter. Created once
     * in onCreate, so the same list outlives a recreated view.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;

    @BindView(R.id.recyclerView)
    CustomRecycleView recyclerView;
    @BindView(R.id.header)
    Header header;

    /**
     * Last HomeVo from loadData, or null before the first success; coupon and gift events rebuild
     * rows from it without a network call.
     */
    private HomeVo homeVo;

    /**
     * True until a reload comes from the error page or an event; handleHomeLaunchTime reports only
     * while it is set, so those reloads never report.
     */
    private boolean needUploadHomeLaunchTime = true;

    /**
     * Blocks a second survey request while one is in flight; every callback path clears it.
     */
    private boolean isRequsetNpsInfo;

    /***********************************
     * 预览首页视频的相关处理
     ***********************************/
    private static final int START_LIVE_PLAY = 0;
    /**
     * Message codes for the preview handler: start after the list rests, stop ten seconds after
     * play begins.
     */
    private static final int STOP_LIVE_PLAY = 1;
    /**
     * Non-null only between preview and stopPreview, which releases it.
     */
    private VideoPlayer mMediaPlayer;
    /**
     * Index in adapters of the first live row, used directly as the RecyclerView layout position
     * to find its holder; a survey row inserted above it shifts it by one.
     */
    private int previewPosition;
    /**
     * Course chosen for the preview, the first entry of the trimmed live list; each rebuild resets
     * it to null first, so no preview starts without a live row.
     */
    private LiveMobileResponse livingMobile;
    /**
     * Set once a player is bound to the surface; it blocks new start attempts until stopPreview
     * clears it.
     */
    private boolean played;

    /**
     * Ends any preview as soon as Wi-Fi drops, matching the Wi-Fi check in startLivePlay;
     * registered in initViews and removed in onDestroyView.
     */
    private WifiObservable.WifiObserver observable = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            stopPreview();
        }
    };

    /**
     * Runs on the main looper because both messages touch views and the player.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can fire after the fragment is detached; they are dropped then.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case START_LIVE_PLAY:
                    startLivePlay();
                    break;
                case STOP_LIVE_PLAY:
                    stopPreview();
                    // Clears every pending message, including a start queued by scrolling, so the
                    // preview does not restart right after its ten seconds.
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * Entry point of START_LIVE_PLAY: does nothing while a preview is bound or off Wi-Fi,
     * otherwise previews livingMobile, choosing the play URL for type 0 and the video URL for any
     * other type.
     */
    private void startLivePlay() {
        if (played) {
            return;
        }
        Context context = getContext();
        // Needs both a connection and Wi-Fi; on mobile data the attempt is dropped and only a
        // later scroll stop or rebuild tries again.
        if (!NetWorkUtils.isNetworkConnected(context) || !NetWorkUtils.isInWifi(context)) {
            return;
        }
        if (livingMobile != null) {
            preview(livingMobile.getType() == 0 ? livingMobile.getPlayUrl() : livingMobile.getVideoUrl());
        }
    }

    /**
     * Tears down any earlier player, then binds a new one to the first live row's surface if that
     * row is still on screen, and schedules the ten-second stop.
     */
    private void preview(String url) {
        stopPreview();
        // Drops a pending STOP_LIVE_PLAY from an earlier preview so it cannot cut this one short.
        handler.removeCallbacksAndMessages(null);
        if (!isAdded()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisibilityItem = manager.findFirstVisibleItemPosition();
            // A first visible position past previewPosition means the live row has scrolled off
            // the top, e.g. previewPosition 2 and first visible 3, so nothing plays.
            if (firstVisibilityItem > previewPosition) {
                return;
            }
        }

        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(mActivity);
        mMediaPlayer.addPlayerListener(new MyMediaEventListener());
        // The holder is looked up only now; if it is not laid out the surface is null, played
        // stays false and a later start message can try again.
        SurfaceView surfaceView = findSurfaceByPosition(previewPosition);
        if (surfaceView != null) {
            played = true;
            mMediaPlayer.setSurfaceView(surfaceView);
            mMediaPlayer.setPlayRequest(new PlayRequest(url));
            mMediaPlayer.play();
            // Ten seconds (10 * 1000 ms) after play starts, STOP_LIVE_PLAY ends the preview.
            handler.sendEmptyMessageDelayed(STOP_LIVE_PLAY, 10 * 1000);
        }
    }

    /**
     * Works with no player too: it always resets played and shows the cover of the preview row
     * again, undoing the hide done in onReady.
     */
    private void stopPreview() {
        played = false;
        if (mMediaPlayer != null) {
            // Pause, stop and release in that order, then the field is nulled so isPlaying reports
            // false.
            mMediaPlayer.pause();
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        ImageView cover = findCover(previewPosition);
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the SurfaceView of the holder at that layout position, or null when the view is
     * gone, the holder is not laid out or the row is not a live linear row.
     */
    private SurfaceView findSurfaceByPosition(int position) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null && viewHolder instanceof LiveLinearAdapter.LiveLinearHolder) {
            LiveLinearAdapter.LiveLinearHolder holder = (LiveLinearAdapter.LiveLinearHolder) viewHolder;
            return holder.surfaceView;
        }
        return null;
    }

    /**
     * Same lookup as findSurfaceByPosition, returning the holder's cover image instead.
     */
    private ImageView findCover(int position) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null && viewHolder instanceof LiveLinearAdapter.LiveLinearHolder) {
            LiveLinearAdapter.LiveLinearHolder holder = (LiveLinearAdapter.LiveLinearHolder) viewHolder;
            return holder.cover;
        }
        return null;
    }

    /**
     * True only while a player exists and reports that it is playing.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 体验课相关数据
     */
    private Goods4SaleVo experimentalGoods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initViews, so the list object survives view recreation while
        // handleHomeVo refills it.
        adapters = new LinkedList<>();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_discovery, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered with each view, as onDestroyView unregisters, so a recreated view still
        // gets events and Wi-Fi callbacks.
        EventBus.getDefault().register(this);
        WifiObservable.getInstance().register(observable);
        final Context context = getContext();
        if (null != context) {
            // Without a Context, delegateAdapter stays null and rebuilds update only the adapters
            // list, not the screen.
            VirtualLayoutManager manager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            delegateAdapter = new DelegateAdapter(manager, true);
            recyclerView.setAdapter(delegateAdapter);
        }
        // The header divider shows whenever the list is scrolled away from the top.
        recyclerView.setOnScrollYListener(scrollY -> header.setLineVisible(scrollY > 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE: two seconds after scrolling stops a preview is
                // tried, and any new scroll cancels the pending try. Nothing is scheduled while a
                // preview is bound.
                if (!played) {
                    if (newState == 0) {
                        handler.sendEmptyMessageDelayed(START_LIVE_PLAY, 2000);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
        // Sets the empty-state image when the base fragment provides a no-data view.
        if (noData != null) {
            noData.setIvEmpty(R.drawable.discover_no_course);
        }
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Retry from the error page skips the cache and shows the progress dialog; launch time is
        // not reported for it.
        loadData(CacheMode.NO_CACHE, true);
        needUploadHomeLaunchTime = false;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The first load reads the cache first and then requests; user details are fetched
        // alongside.
        loadData(CacheMode.FIRST_CACHE_THEN_REQUEST, true);
        requestUser();
    }

    private void requestUser() {
        // Stores fetched user details in SharedConfig; a null result or detached fragment leaves
        // the stored value unchanged.
        DataProvider.getUserInfo(getActivity(), new DataProvider.OnRespondListener<UserDetailInfo.DataEntity>() {
            @Override
            public void onSuccess(UserDetailInfo.DataEntity data) {
                if (!DiscoverFragment.this.isAdded() || data == null) {
                    return;
                }
                SharedConfig.getInstance().setUserDetailInfo(data);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCategoryOrDirectionEvent(ChangeCategoryOrDirectionEvent event) {
        handleLoadOnEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponEvent event) {

        // Type 1 carries the new-user gift state; rows are rebuilt from the cached homeVo because
        // the experience and gift rows depend on isHasGot. Coupons reload for every type.
        if (event.getType() == 1) {
            AdvertManager.getInstance().setHasGot(event.isHasGotNewUserGift());
            handleHomeVo(homeVo);
        }
        loadCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayClose(RefreshOrderEvent event) {
        loadCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserGiftEvent(NewUserGiftEvent event) {
        // Rebuilds from cached data so the gift and experience rows follow the current isHasGot
        // state.
        handleHomeVo(homeVo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDisableEvent(LiveDisableEvent event) {
        // A live course change needs fresh data, so the page reloads in full.
        handleLoadOnEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequirePullRefreshLiveMobileEvent(RequirePullRefreshLiveMobileEvent event) {
        //刷新直播课程列表用来结束直播Fragment的下拉刷新
        loadData(CacheMode.NO_CACHE, false, true);
    }

    /**
     * Stops any preview and empties the visible list before a no-cache reload with dialog, so
     * stale rows and the old preview row are not shown while the request runs.
     */
    private void handleLoadOnEvent() {
        stopPreview();
        handler.removeCallbacksAndMessages(null);
        if (null != delegateAdapter) {
            delegateAdapter.clear();
            delegateAdapter.notifyDataSetChanged();
        }
        loadData(CacheMode.NO_CACHE, true);
        needUploadHomeLaunchTime = false;
    }

    @Override
    public void onPullRefresh() {
        // Pull refresh bypasses the cache and shows no dialog.
        loadData(CacheMode.NO_CACHE, false);
    }

    private void loadData(final CacheMode cacheMode, final boolean showDialog) {
        loadData(cacheMode, showDialog, false);
    }

    /**
     * On success it updates homeVo, rebuilds rows and loads coupons; on failure it keeps existing
     * rows when there are any. With pullRefreshLiveMobileEvent set, a PullRefreshLiveMobileEvent
     * is posted on both paths so the live list's refresh can end.
     */
    private void loadData(final CacheMode cacheMode, final boolean showDialog, final boolean pullRefreshLiveMobileEvent) {
        if (showDialog) {
            // Closed by loadCoupon after a success or by onFail, so the dialog stays up through
            // the coupon request.
            showProgressDialog();
        }
        // handleHomeVo only ever assigns non-null goods, so clearing here lets a new load drop
        // goods that are no longer shown.
        experimentalGoods = null;

        RequestExcutor.execute(mActivity, cacheMode, new DiscoverRequest(mSharedSession.getCategoryId(), "1,11", 3, mSharedSession.getDirectionId()), new HxJsonCallBack<HomeVo>(mActivity) {

            @Override
            public void onSuccess(LzyResponse<HomeVo> response) {

                // The reply can arrive after the fragment is detached; nothing is touched then.
                if (!DiscoverFragment.this.isAdded()) {
                    return;
                }
                showError(PageErrorStatus.NORMAL);
                homeVo = response.getData();
                if (pullRefreshLiveMobileEvent) {
                    ArrayList<LiveMobileResponse> lives = new ArrayList<>();
                    if (homeVo != null) {
                        List<LiveMobileResponse> tencentLives = homeVo.getTencentLives();
                        if (ListUtils.isNotEmpty(tencentLives)) {
                            // Collections.copy needs a destination at least as long as the source,
                            // so the list is first filled with nulls of the same size, e.g. 4
                            // lives give 4 nulls that the copy then replaces.
                            Collections.addAll(lives, new LiveMobileResponse[tencentLives.size()]);
                            Collections.copy(lives, tencentLives);
                        }
                    }
                    PullRefreshLiveMobileEvent event = new PullRefreshLiveMobileEvent();
                    event.setSuccess(true);
                    event.setLives(lives);
                    // Posted before the rebuild; receivers get a list separate from the one homeVo
                    // holds.
                    EventBus.getDefault().post(event);
                }
                handleHomeVo(homeVo);
                loadCoupon();
                handleHomeLaunchTime();
            }

            @Override
            public void onFail(Throwable e) {
                if (!DiscoverFragment.this.isAdded()) {
                    return;
                }
                closeProgressDialog();
                // With rows already on screen the failure is silent and they stay; only an empty
                // list shows the network error page.
                if (delegateAdapter != null && delegateAdapter.getItemCount() > 0) {
                    showError(PageErrorStatus.NORMAL);
                } else {
                    showError(PageErrorStatus.NET_ERROR);
                }
                if (pullRefreshLiveMobileEvent) {
                    PullRefreshLiveMobileEvent event = new PullRefreshLiveMobileEvent();
                    event.setSuccess(true);
                    event.setLives(null);
                    EventBus.getDefault().post(event);
                }
                // Launch time is reported on failure as well as on success.
                handleHomeLaunchTime();
            }
        });
    }

    /**
     * 拼接UI
     *
     * @param homeVo
     */
    private void handleHomeVo(final HomeVo homeVo) {
        // Cleared first so a rebuild without live rows never previews an old course.
        livingMobile = null;
        // Counts sub-adapters added so far, which gives the adapter index of the first live row
        // for previewPosition.
        int index = 0;
        // With no data the screen keeps its rows, but the goods event is still posted so listeners
        // get the current experimentalGoods.
        if (null == adapters || null == homeVo) {
            Ln.e("index:" + index);
            EventBus.getDefault().post(new LuHaiGoods4SaleVoEvent(experimentalGoods));
            return;
        }
        // Refilled from scratch; delegateAdapter keeps showing the old list until setAdapters
        // below.
        adapters.clear();
        AdvertManager manager = AdvertManager.getInstance();
        List<AdVo> allAdsVos = homeVo.getAdVos();
        List<AdVo> banners = getBanners(allAdsVos);
        if (null != banners && !banners.isEmpty()) {
            BannerAdapter bannerAdapter = new BannerAdapter(this, banners);
            adapters.add(bannerAdapter);
            index++;
        }
        // The survey request starts here, after the banner; its row is inserted when the reply
        // comes.
        handleNpsInfo(index);
        //腾讯直播课程
        List<LiveMobileResponse> liveMobileResponses = homeVo.getTencentLives();
        if (ListUtils.isNotEmpty(liveMobileResponses)) {
            // The removals below work on a copy, so homeVo keeps every live for the next rebuild.
            liveMobileResponses = new ArrayList<>(liveMobileResponses);
            // Full-length copy made before trimming for the title row, e.g. 5 lives all reach
            // TitleAdapter even though at most 3 get rows below.
            ArrayList<LiveMobileResponse> copyTencentLives = new ArrayList<>(liveMobileResponses.size());
            Collections.addAll(copyTencentLives, new LiveMobileResponse[liveMobileResponses.size()]);
            Collections.copy(copyTencentLives, liveMobileResponses);
            //有可能列表中超过3个，只显示前3个
            int sublen = 3;
            if (liveMobileResponses.size() > sublen) {
                // subList returns a view over the copy above, so later removals through
                // liveMobileResponses also change that copy.
                liveMobileResponses = liveMobileResponses.subList(0, sublen);
            }
            // Trimming leaves 1 to 3 entries: 1 or 2 give one linear row each, 3 gives one linear
            // row and a grid of the other 2.
            int size = liveMobileResponses.size();
            if (size <= 2) {
                //一条数据，使用线性布局显示   两条数据使也显示成一行一列   后续如果有修改，逻辑需要改变
                TitleAdapter titleAdapter = new TitleAdapter(mActivity, copyTencentLives);
                adapters.add(titleAdapter);
                index++;
                LiveMobileResponse liveMobileResponse = liveMobileResponses.get(0);
                if (liveMobileResponse != null) {
                    livingMobile = liveMobileResponse;
                }
                // The first live row sits right after the title, e.g. with a banner: banner at 0,
                // title at 1, previewPosition 2.
                previewPosition = index;
                for (int i = 0; i < size; i++) {
                    // Only the first linear row is given the fragment; later rows get null.
                    LiveLinearAdapter liveLinearAdapter = new LiveLinearAdapter(liveMobileResponses.get(i), i == 0 ? this : null);
                    adapters.add(liveLinearAdapter);
                    index++;
                }
            } else {
                if (size % 2 == 0) {
                    //首尾一行一列，中间2列   后续如果有修改，逻辑需要改变
                    TitleAdapter titleAdapter = new TitleAdapter(mActivity, copyTencentLives);
                    adapters.add(titleAdapter);
                    index++;
                    LiveMobileResponse liveMobileResponse = liveMobileResponses.get(0);
                    // temp is the last entry; after remove(0) it sits at size - 2, so the second
                    // removal drops it, e.g. size 4: remove index 0, then index 2, leaving the two
                    // middle entries for the grid.
                    LiveMobileResponse temp = liveMobileResponses.get(size - 1);
                    liveMobileResponses.remove(0);
                    liveMobileResponses.remove(size - 2);
                    LiveLinearAdapter liveLinearAdapterStart = new LiveLinearAdapter(liveMobileResponse, this);
                    previewPosition = index;
                    adapters.add(liveLinearAdapterStart);
                    index++;
                    // The grid gets the middle entries, and the last entry gets its own linear row
                    // below it.
                    LiveGridAdapter liveGridAdapter = new LiveGridAdapter(liveMobileResponses);
                    adapters.add(liveGridAdapter);
                    index++;
                    LiveLinearAdapter liveLinearAdapterEnd = new LiveLinearAdapter(temp, null);
                    adapters.add(liveLinearAdapterEnd);
                    index++;
                    if (liveMobileResponse != null) {
                        livingMobile = liveMobileResponse;
                    }
                } else {
                    //首行一行一列，其余使用网格显示，没有尾部   后续如果有修改，逻辑需要改变
                    TitleAdapter titleAdapter = new TitleAdapter(mActivity, copyTencentLives);
                    adapters.add(titleAdapter);
                    index++;
                    LiveMobileResponse liveMobileResponse = liveMobileResponses.get(0);
                    // The first entry moves to the linear row and the rest, e.g. 2 of 3, go to the
                    // grid.
                    liveMobileResponses.remove(0);
                    LiveLinearAdapter liveLinearAdapterStart = new LiveLinearAdapter(liveMobileResponse, this);
                    previewPosition = index;
                    adapters.add(liveLinearAdapterStart);
                    index++;
                    LiveGridAdapter liveGridAdapter = new LiveGridAdapter(liveMobileResponses);
                    adapters.add(liveGridAdapter);
                    index++;
                    if (liveMobileResponse != null) {
                        livingMobile = liveMobileResponse;
                    }
                }
            }
        }


        // The clock-in row is added later by the permission reply, so index comes back unchanged.
        index = clockInAdapterHandle(index);

        // Runs at most one activity-status request per fragment instance.
        questDouble11ActivityStatus();
        //体验课
        Goods4SaleVo tempGoods = getAvailableExperimentalGoods(homeVo.getExperimentalGoods());
        if (tempGoods != null && manager.isHasGot()) {//领取完优惠券之后才显示体验课
            // The only assignment of experimentalGoods, so getExperimentalGoods is non-null only
            // while this row is shown.
            this.experimentalGoods = tempGoods;
            ExperienceAdapter experienceAdapter = new ExperienceAdapter(tempGoods);
            adapters.add(experienceAdapter);
            index++;
        }
        //新人有礼
        AdVo newGift = getNewGift(allAdsVos);
        if (null != newGift && !manager.isHasGot()) {//新人有礼领取后不显示
            // GiftAdapter receives its own adapter index.
            GiftAdapter giftAdapter = new GiftAdapter(newGift, index);
            adapters.add(giftAdapter);
            index++;
        }
        //精品课程
        List<Goods4SaleVo> featuredGoods = homeVo.getListForSail();
        if (null != featuredGoods && !featuredGoods.isEmpty()) {
            //精品课标题
            RecommendAdapter featureTitleAdapter;
            // The title row gets false when it directly follows the experience row and true
            // otherwise.
            if (ListUtils.isNotEmpty(adapters) && adapters.getLast() instanceof ExperienceAdapter) {
                featureTitleAdapter = new RecommendAdapter(false);
            } else {
                featureTitleAdapter = new RecommendAdapter(true);
            }
            adapters.add(featureTitleAdapter);
            index++;
            //精品课
            DiscoverGoodsAdapter discoverGoodsAdapter = new DiscoverGoodsAdapter(featuredGoods);
            adapters.add(discoverGoodsAdapter);
            index++;
        } else {
            // With no featured goods, an empty placeholder row takes their place.
            EmptyAdapter emptyAdapter = new EmptyAdapter();
            adapters.add(emptyAdapter);
            index++;
        }
        // Clear, setAdapters and notify replace the whole list in one pass.
        if (null != delegateAdapter) {
            delegateAdapter.clear();
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        }
        // Replaces any earlier pending start, so only one try runs, two seconds after the rebuild.
        handler.removeMessages(START_LIVE_PLAY);
        handler.sendEmptyMessageDelayed(START_LIVE_PLAY, 2000);

        Ln.e("index:" + index);
        // Posted on every rebuild, carrying null when no experience goods were set.
        EventBus.getDefault().post(new LuHaiGoods4SaleVoEvent(experimentalGoods));
    }

    /**
     * 微问卷
     *
     * @param index
     */
    private void handleNpsInfo(int index) {
        // Saves the survey status and URL to SharedSession, posts NpsUpdateEvent, and for status 3
        // inserts a survey row.
        if (isRequsetNpsInfo) return;
        isRequsetNpsInfo = true;
        DataProvider.getNpsInfo(getActivity(), new DataProvider.OnRespondListener<NpsInfoBean>() {
            @Override
            protected void onSuccess(NpsInfoBean bean) {
                super.onSuccess(bean);
                // A null reply clears the flag so the next rebuild asks again.
                if (bean == null) {
                    isRequsetNpsInfo = false;
                    return;
                }
                int status = bean.getStatus();
                SharedSession.getInstance().setNpsStatus(status);
                SharedSession.getInstance().setNpsUrl(bean.getUrl());
                EventBus.getDefault().post(new NpsUpdateEvent());
                // Status 3 adds the row to whatever list adapters holds when the reply arrives,
                // then re-sets the whole list on screen.
                if (status == 3) {
                    // 插在轮播图之后，没有轮播图时放在最前
                    boolean isInserted = false;
                    // Inserts right after the first banner row, e.g. [banner, title, live] becomes
                    // [banner, survey, title, live]; appending covers a banner in last place.
                    for (int i = 0; i < adapters.size(); i++) {
                        if (adapters.get(i) instanceof BannerAdapter) {
                            if (i + 1 < adapters.size()) {
                                adapters.add(i + 1, new NpsAdapter(getActivity()));
                            } else {
                                adapters.add(new NpsAdapter(getActivity()));
                            }
                            isInserted = true;
                            break;
                        }
                    }
                    if (!isInserted) {
                        adapters.add(0, new NpsAdapter(getActivity()));
                    }
                    // After the banner or at the front, the survey row lands above any live rows,
                    // so the preview row moves down one.
                    if (livingMobile != null) {
                        previewPosition++;
                    }
                    if (null != delegateAdapter) {
                        delegateAdapter.clear();
                        delegateAdapter.setAdapters(adapters);
                        delegateAdapter.notifyDataSetChanged();
                    }
                }
                // Cleared after every reply, so each later rebuild requests again.
                isRequsetNpsInfo = false;
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                isRequsetNpsInfo = false;
            }
        });
    }

    /**
     * Blocks overlapping punch-card permission requests; each callback path that ends the request
     * resets it.
     */
    private boolean isRequestPunchCard = false;

    /**
     * Asks whether the clock-in entry and the offer dialog apply to the current user and category.
     * It runs only with a uid above zero; a failure reading the uid leaves it at 0 and skips the
     * request.
     */
    private int clockInAdapterHandle(int index) {
        //首页打卡的入口
        if (!isRequestPunchCard) {
            isRequestPunchCard = true;
            long userId = 0;
            try {
                userId = SharedSession.getInstance().getUid();
            } catch (Exception e) {
                Ln.e(e);
            }
            if (userId > 0) {
                // Reset before the reply so isEntranceFlag reports false until the server confirms
                // the entrance.
                isEntranceFlag = false;
                RequestExcutor.execute(getActivity(), new PunchCardPermissionRequestV1(SharedSession.getInstance().getCategoryId(), userId), new HxJsonCallBack<AccessPermissonBean.DataBean>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                        isRequestPunchCard = false;
                    }

                    @Override
                    public void onSuccess(LzyResponse<AccessPermissonBean.DataBean> response) {
                        if (!DiscoverFragment.this.isAdded()) {
                            isRequestPunchCard = false;
                            return;
                        }
                        if (response.getData() != null) {
                            boolean experienceHasShowed = false;//体验课是否都在展示之后   使打卡入口在可预约体验课下
                            if (response.getData().isEntranceFlag()) {
                                isEntranceFlag = true;
                                //有打卡入口
                                for (int i = 0; i < adapters.size(); i++) {
                                    if (adapters.get(i) instanceof ExperienceAdapter) {
                                        adapters.add(i, new ClockInAdapter(getActivity()));
                                        experienceHasShowed = true;
                                        break;
                                    }
                                }
                                if (!experienceHasShowed) {
                                    adapters.add(new ClockInAdapter(getActivity()));
                                }
                                if (null != delegateAdapter) {
                                    delegateAdapter.clear();
                                    delegateAdapter.setAdapters(adapters);
                                    delegateAdapter.notifyDataSetChanged();
                                }
                                // The task list is synced to the local database only when the
                                // entrance exists.
                                loadClockListDataAndUpdateDb();
                            } else {
                                //暂无打卡入口
                            }
                            isRequestPunchCard = false;

                            //赠送课程弹窗
                            com.draremex.academy.clockin.calendar.SharedSession.getInstance().setTaskIdList(response.getData().getTaskIdList());
                            // After the state is saved the dialog cannot be added; it is left for a
                            // later load.
                            if (response.getData().isBouncedFlag() && !isStateSaved()) {
                                showOfferClassDialog();
                            }
                        } else {
                            isRequestPunchCard = false;
                        }
                    }
                });
            }
        }
        return index;
    }

    /**
     * Fetches the category's clock-in tasks and passes them to initOrUpdateDb; failures are
     * ignored.
     */
    private void loadClockListDataAndUpdateDb() {
        RequestExcutor.execute(getActivity(), new PunCardTaskListRequest(SharedSession.getInstance().getCategoryId()),
                new HxJsonCallBack<ArrayList<ClockInTaskBean>>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ClockInTaskBean>> response) {
                        List<ClockInTaskBean> data = response.getData();
                        initOrUpdateDb(data);
                    }
                });
    }

    /**
     * 将本地的数据库数据与远端一致
     * 1 从本地删除已经不存在的task
     * 2 更新本地的task数据
     *
     * @param data
     */
    private void initOrUpdateDb(List<ClockInTaskBean> data) {
        // Needs an Activity for the DAO and skips a null list. Only my in-progress tasks are kept:
        // deleteNotExistTask gets that filtered list, then each of them is passed to addClockBean.
        if (getActivity() != null && data != null) {
            List<ClockInTaskBean> myDoingearlyList = new ArrayList<>();
            for (ClockInTaskBean taskBean : data) {
                if (isMyDoingTask(taskBean)) {
                    myDoingearlyList.add(taskBean);
                }
            }
            ClockNotifyDao.Companion.getInstance(getActivity()).deleteNotExistTask(myDoingearlyList);
            for (ClockInTaskBean taskBean : myDoingearlyList) {
                ClockNotifyDao.Companion.getInstance(getActivity()).addClockBean(taskBean);
            }
        }
    }

    /**
     * 判断打卡任务是我已报名且进行中的打卡任务
     * 1 必须是我自己的任务 2 必须是进行中的任务
     */
    private boolean isMyDoingTask(ClockInTaskBean taskBean) {
        return taskBean.isMyTask() && taskBean.getStatus() == 2;
    }


    /**
     * Returns the first non-null ad at position 11, but only while the gift is not yet received;
     * otherwise null.
     */
    private AdVo getNewGift(List<AdVo> adVoList) {
        if (!ListUtils.isEmpty(adVoList)) {
            for (AdVo adVo : adVoList) {
                if (null != adVo && 11 == adVo.getPosition()
                        && !AdvertManager.getInstance().isHasGot()) {
                    return adVo;
                }
            }
        }
        return null;
    }

    /**
     * Collects every position 1 ad in list order and stores them in AdvertManager; a null or empty
     * input returns an empty list and leaves AdvertManager unchanged.
     */
    private List<AdVo> getBanners(List<AdVo> adVoList) {
        List<AdVo> bannerAdVos = new ArrayList<>();
        if (!ListUtils.isEmpty(adVoList)) {
            for (AdVo adVo : adVoList) {
                if (null != adVo && 1 == adVo.getPosition()) {
                    bannerAdVos.add(adVo);
                }
            }
            AdvertManager manager = AdvertManager.getInstance();
            manager.setBanners(bannerAdVos);
        }
        return bannerAdVos;
    }

    /**
     * Fetches coupons for the current category and gives them to the recommend title and goods
     * rows in the current adapters list. Both paths close the progress dialog that loadData
     * opened.
     */
    private void loadCoupon() {
        //获取优惠券列表
        DataProvider.getCouponList(mActivity, mSharedSession.getCategoryId(), 1, new DataProvider.OnRespondListener<List<CouponVo>>() {

            @Override
            public void onSuccess(List<CouponVo> couponVos) {

                if (!DiscoverFragment.this.isAdded()) {
                    return;
                }
                //设置优惠券
                closeProgressDialog();

                if (adapters != null) {
                    for (DelegateAdapter.Adapter adapter : adapters) {
                        if (adapter != null) {
                            if (adapter instanceof RecommendAdapter) {
                                if (ListUtils.isNotEmpty(couponVos)) {
                                    // Title rows get the list sorted and only when it has entries;
                                    // goods rows get it even when empty or null.
                                    CommonCoupon.sort(couponVos);
                                    ((RecommendAdapter) adapter).setCouponVos(couponVos);
                                }
                            }
                            if (adapter instanceof DiscoverGoodsAdapter) {
                                ((DiscoverGoodsAdapter) adapter).setCouponVos(couponVos);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                closeProgressDialog();
            }
        });
    }

    /**
     * Returns the first non-null goods, or null for a null, empty or all-null list.
     */
    private Goods4SaleVo getAvailableExperimentalGoods(List<Goods4SaleVo> experimentalGoods) {
        if (null != experimentalGoods && !experimentalGoods.isEmpty()) {
            for (Goods4SaleVo goods : experimentalGoods) {
                if (goods != null) {
                    return goods;
                }
            }
        }
        return null;
    }


    /**
     * Smooth-scrolls to the top only when the view exists and has rows.
     */
    public void resetPosition() {
        if (recyclerView != null && delegateAdapter != null && delegateAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Preview and pending messages stop before the observers are removed, so no delayed
        // message or Wi-Fi callback reaches a torn-down view.
        stopPreview();
        handler.removeCallbacksAndMessages(null);
        WifiObservable.getInstance().unregister(observable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 赠送课程弹窗
     */
    private void showOfferClassDialog() {
        // The uid defaults to 0 if reading it throws, so the shown flag is then stored under 0.
        long userId = 0;
        try {
            userId = SharedSession.getInstance().getUid();
        } catch (Exception e) {
            Ln.e(e);
        }
        // Keyed by uid, so the dialog shows once per user on this device; the flag is written
        // before the dialog shows.
        if (SpUtil.getInstance().getBoolean("IS_OFFER_CLASS_DIALOG_SHOW" + userId, false)) {//已经弹出过了
            return;
        }
        SpUtil.getInstance().putBoolean("IS_OFFER_CLASS_DIALOG_SHOW" + userId, true);
        OfferClassDialogFragment gotoClassDialog = new OfferClassDialogFragment();
        gotoClassDialog.show(getActivity().getSupportFragmentManager());
        gotoClassDialog.setMlayoutType(1);
        gotoClassDialog.setCallback(new OfferClassDialogFragment.OfferClassCloseCallback() {
            @Override
            public void onclose() {
            }

            @Override
            public void onGotoClicked() {
                if (getActivity() != null) {
                    // The go button opens the clock-in list when the fragment is still attached to
                    // an Activity.
                    ClockInListActivity.startAction(getActivity());
                }
            }
        });
    }

    private boolean isCurrentBuildLevel2() {
        // Compares the session category id with the constant 16 declared here.
        final int CATEGORYID_CLASS_BUILD_LEVEL_TWO = 16;//建造课程
        return SharedSession.getInstance().getCategoryId() == CATEGORYID_CLASS_BUILD_LEVEL_TWO;
    }

    /**
     * Reports app-start-to-home time only while needUploadHomeLaunchTime is set and the arguments
     * carry FROM equal to 1.
     */
    private void handleHomeLaunchTime() {
        if (needUploadHomeLaunchTime) {
            //只有主页那才上传启动时间
            Bundle bundle = getArguments();
            if (null != bundle) {
                int fromPage = bundle.getInt("FROM", 0);
                if (fromPage == 1) {
                    // The first launch of the day also sends the elapsed seconds to
                    // homeLaunchTimeEventValue and marks the day as launched.
                    if (SharedConfig.getInstance().todayIsFirstLaunch()) {
                        SharedConfig.getInstance().setTodayHasLaunch();
                        if (AppContext.getStartTimeSecondsHome() != 0) {
                            AnalyzeUtils.homeLaunchTimeEventValue((System.currentTimeMillis() - AppContext.getStartTimeSecondsHome()) / 1000.0F);
                        }
                    }
                    if (AppContext.getStartTimeSecondsHome() != 0) {
                        // Elapsed milliseconds since the recorded start, sent as seconds, e.g.
                        // 2500 ms gives 2.5.
                        long time = System.currentTimeMillis() - AppContext.getStartTimeSecondsHome();
                        AnalyzeUtils.homeLaunchTimeEvent(time / (float) 1000.0);
                        Ln.e("handleHomeLaunchTime:" + time);
                    }
                    // Reset after every report attempt with FROM 1.
                    AppContext.resetStartTimeSecondsHome();
                }
            }
        }
    }

    /**
     * Goods of the experience row on screen, or null when none is shown or a load has just
     * started.
     */
    public Goods4SaleVo getExperimentalGoods() {
        return experimentalGoods;
    }

    private boolean isEntranceFlag;

    /**
     * True only after the latest permission reply granted the clock-in entrance.
     */
    public boolean isEntranceFlag() {
        return isEntranceFlag;
    }

    /**
     * Set on the first call and never cleared, so the status request runs at most once per
     * fragment instance.
     */
    private boolean isRequest = false;

    private void questDouble11ActivityStatus() {
        if (!isRequest) {
            isRequest = true;
            // Skipped once the dialog has been shown, which is recorded in SharedConfig right
            // after showing.
            if (!SharedConfig.getInstance().isDouble11ActivityDialog()) {
                RequestExcutor.execute(getActivity(), new GetActivityStatusRequest(2L), new HxJsonCallBack<ActivityStatusVo>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {


                    }

                    @Override
                    public void onSuccess(LzyResponse<ActivityStatusVo> response) {

                        if (DiscoverFragment.this.isAdded() && response.getData() != null) {
                            // The dialog is shown only when the user can participate,
                            // getCustomerProps() is 2 and the entrance URL parses.
                            // setQueryParameter replaces any existing "ch" value with "2".
                            if (response.getData().isCustomerCanParticipate() && response.getData().getCustomerProps() == 2) {
                                HttpUrl url = HttpUrl.parse(response.getData().getActivityEntranceUrl());
                                if (url == null) {
                                    return;
                                }
                                HttpUrl.Builder urlBuilder = url.newBuilder();
                                urlBuilder.setQueryParameter("ch", "2");
                                String activityEntranceUrl = urlBuilder.build().toString();
                                Double11ActivityDialog double11ActivityDialog = new Double11ActivityDialog(getActivity(), 0, activityEntranceUrl);
                                double11ActivityDialog.show();
                                SharedConfig.getInstance().setDouble11ActivityDialog(true);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Player callbacks for the preview; apart from onReady they only log or do nothing.
     */
    class MyMediaEventListener implements VideoPlayer.PlayerListener {

        @Override
        public void onBuffering() {
            Ln.e("onBuffering");
        }

        @Override
        public void onVideoSize(int width, int height) {
            Ln.e("onVideoSize width = " + width + " height = " + height);
        }

        @Override
        public void onReady(int width, int height) {
            // When the video is ready the cover hides and the surface shows; both are looked up
            // again by previewPosition, as the row may have been rebound.
            if (isAdded()) {
                ImageView cover = findCover(previewPosition);
                if (cover != null) {
                    cover.setVisibility(View.GONE);
                }
                SurfaceView surfaceView = findSurfaceByPosition(previewPosition);
                if (surfaceView != null) {
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPlay() {
            Ln.e("onPlay");
        }

        @Override
        public void onPause() {
            Ln.e("onPlay");
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Exception e) {
            Ln.e("onError " + e.toString());
        }

        @Override
        public void onNetWorse() {

        }

        @Override
        public void onPositionChanged(int speed, int currentPosition, int duration) {
        }

    }

}
