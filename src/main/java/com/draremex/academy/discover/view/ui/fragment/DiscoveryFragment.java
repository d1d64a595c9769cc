/*
 * Hosts the discovery screen: a collapsing header of banner, multi-section and live-play views
 * sits above a ViewPager of tab fragments with a MagicIndicator tab strip, all inside a
 * pull-to-refresh layout. lazyLoad and refreshDiscoveryData ask DiscoveryViewModel for home data.
 * The home-data observer fills the header, then requests the tab list, whose observer either
 * rebuilds or updates the shared fragment and title lists. Touch events come through a listener
 * registered on HomeActivity, and the up/cancel state they record gates the tab guide shown when
 * the indicator reaches the status bar. EventBus events all lead into refreshDiscoveryData, and
 * the pop-up ad is requested only once the guide flow ends.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.AbsLifecycleFragment;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.AppBarStateChangeListener;
import com.draremex.academy.discover.listener.FragmentGestureListener;
import com.draremex.academy.discover.listener.FragmentOnTouchListener;
import com.draremex.academy.discover.model.DiscoverPullRefreshBean;
import com.draremex.academy.discover.model.ExperienceRunnable;
import com.draremex.academy.discover.model.GuideRunnable;
import com.draremex.academy.discover.model.TabVo;
import com.draremex.academy.discover.util.DiscoveryBusUtil;
import com.draremex.academy.discover.util.OnMultiClickListener;
import com.draremex.academy.discover.util.TabGuideUtil;
import com.draremex.academy.discover.view.adapter.DiscoveryCommonNavigatorAdapter;
import com.draremex.academy.discover.view.adapter.DiscoveryTabAdapter;
import com.draremex.academy.discover.view.widget.BannerLayoutView;
import com.draremex.academy.discover.view.widget.DiscoveryHeadMultiView;
import com.draremex.academy.discover.view.widget.HiChatLivePlayView;
import com.draremex.academy.discover.viewmodel.DiscoveryViewModel;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.LiveDisableEvent;
import com.draremex.academy.event.RequirePullRefreshLiveMobileEvent;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.main.bean.HomeDialogPriorityManager;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.HomeVo;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发现的Fragment
 */
public class DiscoveryFragment extends AbsLifecycleFragment<DiscoveryViewModel> {

    /**
     * Index of the selected page, updated on page selection and reset to 0 when the tab adapter is
     * rebuilt; it is sent with every pull-refresh post.
     */
    private int currentItem;
    private GestureDetector mGestureDetector;
    /**
     * Titles and fragments stay index-aligned, since the pager and navigator adapters read them
     * side by side and addRefreshTab appends one of each per server tab; setLocalTabFragment
     * replaces both references, so adapters built earlier keep the old lists.
     */
    private List<TabVo> mTitleList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private DiscoveryTabAdapter mDiscoveryTabAdapter;
    private CommonNavigator mCommonNavigator;
    private DiscoveryCommonNavigatorAdapter mDiscoveryCommonNavigatorAdapter;
    private BannerLayoutView mBannerLayoutView;
    /**
     * Set on the first tab-list delivery and never cleared here; until then the tab-guide offset
     * listener does nothing.
     */
    private boolean hasLoadTabDataComplete; //tab数据是否加载完成

    private Dialog mAdDialog;

    /**
     * True after ACTION_UP or ACTION_CANCEL and false after ACTION_DOWN, so the tab guide can
     * appear only while no finger is down; it starts false, so no guide shows before the first
     * finished touch.
     */
    private boolean isTouchActionUp; //判断是否touch up事件

    /**
     * Serves as both the gesture listener and the double-tap listener of mGestureDetector.
     */
    private FragmentGestureListener mGestureListener = new FragmentGestureListener();
    private FragmentOnTouchListener mOnTouchListener;
    private DiscoveryHeadMultiView mDiscoveryHeadMultiView;
    private ExperienceRunnable mExperienceRunnable;
    private GuideRunnable mGuideRunnable;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_title)
    View mRlSkuTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_head_layout_view_root)
    LinearLayout mHeadLayoutRootView;
    private HiChatLivePlayView mHiChatLivePlayView;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is not used; the layout is inflated without a parent.
        final View view = View.inflate(activity, R.layout.fragment_dis_covery, null);
        AnalyzeUtils.discoverExpose(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the subscribers below all run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The touch listener is built and registered with HomeActivity before the base class
        // creates the view.
        initFragmentTouchEvent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Requires the host to be a HomeActivity; the cast throws ClassCastException otherwise.
     */
    private void initFragmentTouchEvent() {
        mGestureDetector = new GestureDetector(getActivity(), mGestureListener);
        mGestureDetector.setIsLongpressEnabled(true);
        mGestureDetector.setOnDoubleTapListener(mGestureListener);
        mOnTouchListener = event -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    isTouchActionUp = true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    isTouchActionUp = false;
                    break;
                case MotionEvent.ACTION_UP:
                    isTouchActionUp = true;
                    break;
            }
            // Every event, whatever its action, reaches the gesture detector, and the detector's
            // result becomes the listener's return value.
            return mGestureDetector.onTouchEvent(event);
        };
        ((HomeActivity) activity).registerFragmentOnTouchListener(mOnTouchListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied when the activity is created and again in onHiddenChanged each time the fragment
        // is shown, because hide/show does not run this callback again.
        setImmersiveStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmersiveStatusBar();
        }
    }

    private void setImmersiveStatusBar() {
        StatusBarUtil.setImmersiveStatusBar(activity, true, ContextCompat.getColor(activity, R.color.home_status_bar_color));
    }

    @Override
    public void initViews() {
        super.initViews();
        initAppBarChanged();
        setUpFirstDataWithViewPager(); //设置首次加载viewPager的数据
        viewPagerEvent(); //viewPager滑动事件
        refreshEvent(); //刷新事件
        // Head views must exist before addSomeHeadViews attaches them and before initRunnable
        // reads the experience view from mDiscoveryHeadMultiView.
        initHeadViews();
        addSomeHeadViews();
        initRunnable();
        initClickEvent();
    }

    private void initClickEvent() {
        mRlSkuTitle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mViewModel.navigateToChangeSku(activity);
            }
        });
    }

    private void initRunnable() {
        // Both runnables are posted on mDiscoveryHeadMultiView by showEGADialogView and removed
        // from it in onDestroyView.
        mExperienceRunnable = new ExperienceRunnable(activity, this, mDiscoveryHeadMultiView.getExperienceClassView());
        mGuideRunnable = new GuideRunnable(activity, this);
    }

    private void addSomeHeadViews() {
        // Banner first, multi view second; the live-play view is appended only after home data
        // arrives, so it sits below them.
        mHeadLayoutRootView.addView(mBannerLayoutView);
        mHeadLayoutRootView.addView(mDiscoveryHeadMultiView);
    }

    private void initHeadViews() {
        mBannerLayoutView = new BannerLayoutView(activity);
        mDiscoveryHeadMultiView = new DiscoveryHeadMultiView(activity);
        // Created here but attached to the header only in addHiChatLivePlayToHeadLayout.
        mHiChatLivePlayView = new HiChatLivePlayView(activity);
    }

    private void refreshSomeHeadViews() {
        mBannerLayoutView.refreshView();
        mDiscoveryHeadMultiView.refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read from the session on every resume, so a category chosen on another screen shows
        // on return.
        mTvTitle.setText(SharedSession.getInstance().getCategoryName());
    }

    private void tabLayoutEvent() {
        // Used when tabs change without a rebuild: the navigator adapter still shares mTitleList,
        // so notifying it redraws the strip before the indicator is bound to the pager again.
        mDiscoveryCommonNavigatorAdapter.notifyDataSetChanged();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void bindMagicIndicatorViewPager() {
        //指示器
        mCommonNavigator = new CommonNavigator(activity);
        // This adapter holds mTitleList and mViewPager directly, so it has to be recreated
        // whenever mTitleList is replaced.
        mDiscoveryCommonNavigatorAdapter = new DiscoveryCommonNavigatorAdapter(mTitleList, mViewPager);
        mCommonNavigator.setAdapter(mDiscoveryCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void refreshEvent() {
        // Swipe refreshes pass reset false; the EventBus handlers pass true.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshDiscoveryData(false));
    }

    private void viewPagerEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = mViewPager.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setAppBarLayoutScroll() {
        // The casts assume the app bar's layout params are CoordinatorLayout params with an
        // AppBarLayout.Behavior; if the behavior is null, no drag callback is set.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    // Lets the header itself be dragged whatever its content.
                    return true;
                }
            });
        }
    }

    private void setUpFirstDataWithViewPager() {
        // Wires the pager and indicator to the still-empty lists, so observerTabVo can later fill
        // those lists or swap in new ones.
        mDiscoveryTabAdapter = new DiscoveryTabAdapter(getChildFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(mDiscoveryTabAdapter);
        bindMagicIndicatorViewPager();
    }

    private void initAppBarChanged() {
        // The refresh spinner stops 100dp down, converted to pixels for this screen.
        mSwipeRefreshLayout.setProgressViewEndTarget(false, ScreenUtils.dip2px(activity, 100));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Refresh is allowed only when the header is fully expanded; collapsed and
                // in-between states both disable it, so a downward drag moves the header instead
                // of starting a refresh.
                if (state == State.EXPANDED) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        //指示器滑到状态栏下方时显示tab引导
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // A negative offset means the header has scrolled up. The guide shows when the
            // indicator's on-screen top equals the status bar height, so it sits right under the
            // status bar: with a 72px status bar, location[1] must be exactly 72.
            if (verticalOffset < 0 && hasLoadTabDataComplete && isTouchActionUp) {
                int[] location = new int[2];
                mMagicIndicator.getLocationOnScreen(location);
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
                if (statusBarHeight == location[1]) {
                    TabGuideUtil.showTabGuide(activity);
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        mViewModel.getFollowUnRead(activity);
        // The spinner starts at once, and the home-data observer stops it when a HomeVo arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        mViewModel.loadHomeData(activity, false);
        mViewModel.loadUserInfo(activity);
    }

    @Override
    public void dataObserver() {
        super.dataObserver();
        observerHomeVo();
        observerTabVo();
        observerPopAdvert();
        observerNps();
    }

    private void observerNps() {
        // Any banner NPS refresh posted on the discovery bus redraws the banner while this
        // fragment is the lifecycle owner.
        DiscoveryBusUtil.observeBannerNpsRefresh(this, avoid -> mBannerLayoutView.refreshView());
    }

    private void observerPopAdvert() {
        mViewModel.getPopAdvertShow().observe(this, popAdvertShowBean -> {
            // Null deliveries are ignored; otherwise the ad, its position and its preloaded bitmap
            // go to finalShowDialog.
            if (popAdvertShowBean != null) {
                finalShowDialog(popAdvertShowBean.getAdvertBean(), popAdvertShowBean.getAdPos(), popAdvertShowBean.getResource());
            }
        });
    }

    private void observerTabVo() {
        mViewModel.getTabList().observe(this, tabVoList -> {
            hasLoadTabDataComplete = true;
            // Each delivery first runs clearTab and the view-model defaults, then appends the
            // server tabs to the current lists.
            addLocalTabData();
            addRefreshTab(tabVoList);
            // A rebuild is flagged by a category change. setLocalTabFragment swaps in new lists
            // holding the two local tabs, and the server tabs are appended again to those; for
            // example, three server tabs give five tabs, with InfoFragments at positions 2 to 4.
            if (mViewModel.isNeedSetTabAdapter()) {
                setLocalTabFragment();
                addRefreshTab(tabVoList);
                setAppBarLayoutScroll();
                // A new pager adapter is needed because the old one still references the replaced
                // lists.
                mDiscoveryTabAdapter = new DiscoveryTabAdapter(getChildFragmentManager(), mFragments, mTitleList);
                mViewPager.setAdapter(mDiscoveryTabAdapter);
                bindMagicIndicatorViewPager();
                // Selection goes back to the first tab, since the old index may not exist in the
                // new list.
                currentItem = 0;
            } else {
                // Without a rebuild, the existing adapters share the mutated lists, so notifying
                // them is enough.
                mDiscoveryTabAdapter.notifyDataSetChanged();
                tabLayoutEvent();
            }
            // Cleared after each delivery, so only the first tab list after a category change
            // triggers a rebuild.
            mViewModel.setNeedSetTabAdapter(false);
        });
    }

    /**
     * 设置本地的两个默认的tab
     */
    private void setLocalTabFragment() {
        // Positions 0 and 1 are fixed local tabs with ids 0 and 1; server tabs start at position
        // 2, which matches the i + 2 in addRefreshTab.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HiInfoFragment.newInstance());
        fragments.add(FollowFragment.newInstance(1));

        List<TabVo> tabVoList = new ArrayList<>();
        TabVo firstTab = new TabVo();
        firstTab.setTitle("嗨头条");
        firstTab.setId(0);
        tabVoList.add(firstTab);
        TabVo secondTab = new TabVo();
        secondTab.setTitle("关注");
        secondTab.setId(1);
        tabVoList.add(secondTab);

        // The references are replaced rather than the lists mutated, which detaches them from
        // adapters built before this call.
        mFragments = fragments;
        mTitleList = tabVoList;
    }

    private void addRefreshTab(List<TabVo> tabVoList) {
        // Null or empty input appends nothing and leaves both lists as they are.
        if (tabVoList == null || tabVoList.size() == 0) {
            return;
        }
        for (int i = 0; i < tabVoList.size(); i++) {
            TabVo tabVo = tabVoList.get(i);
            mTitleList.add(tabVo);
            // Each InfoFragment gets the tab id, its pager position after the two local tabs, and
            // its title; for example, the first server tab goes to position 2.
            InfoFragment infoFragment = InfoFragment.newInstance(tabVo.getId(), i + 2, tabVo.getTitle());
            mFragments.add(infoFragment);
        }
    }

    private void addLocalTabData() {
        // Once clearTab has run, any list left empty is seeded from the view model's first
        // fragments or titles.
        mViewModel.clearTab(mFragments, mTitleList);
        if (mFragments.size() == 0) {
            mFragments.addAll(mViewModel.getFirstFragments());
        }
        if (mTitleList.size() == 0) {
            mTitleList.addAll(mViewModel.getFirstTitles());
        }
    }

    private void observerHomeVo() {
        mViewModel.getHomeVo().observe(this, new Observer<HomeVo>() {
            @Override
            public void onChanged(HomeVo homeVo) {
                // The spinner stops for any HomeVo, whatever getS() returns.
                mSwipeRefreshLayout.setRefreshing(false);
                mViewModel.recordHomeLaunchTime(getArguments());

                // The header and guide flow update only when getS() returns 1; the tab list is
                // requested either way.
                if (homeVo.getS() == 1) {
                    Goods4SaleVo goods4SaleVo = mViewModel.getAvailableExperimentalGoods(homeVo.getExperimentalGoods());
                    mDiscoveryHeadMultiView.setExperimentalGoods(goods4SaleVo);
                    mViewModel.setHaveExperienceGoods(goods4SaleVo != null);
                    addHiChatLivePlayToHeadLayout(homeVo.getTencentLives());
                    showEGADialogView();
                    //打卡兼容处理
                    mViewModel.clockInAdapterHandle(activity);
                    // The experience goods are handed to AdvertManager only when it reports
                    // isHasGot and goods are available.
                    if (goods4SaleVo != null && AdvertManager.getInstance().isHasGot()) {
                        AdvertManager.getInstance().setExperimentalGoods(goods4SaleVo);
                    }
                    mViewModel.questDouble11ActivityStatus(activity);
                }

                mViewModel.getTabList(activity);
                // The refresh flag is read by addHiChatLivePlayToHeadLayout above and cleared only
                // afterwards.
                if (mViewModel.isRefreshHomeVo()) {
                    mViewModel.setRefreshHomeVo(false);
                }
            }
        });
    }

    private void showEGADialogView() {
        // Exactly one path runs: the experience guide, the news guide, or, when neither is due,
        // the guide-over handlers of HomeActivity and this fragment. The runnables are posted, so
        // they run on a later main-thread pass.
        if (mViewModel.needShowExperienceGuide()) {
            mDiscoveryHeadMultiView.post(mExperienceRunnable);
        } else if (SharedConfig.getInstance().shouldShowNewsGuide()) {
            mDiscoveryHeadMultiView.post(mGuideRunnable);
        } else {
            ((HomeActivity) mActivity).onGuideOverEvent();
            onGuideOverEvent();
        }
    }

    /**
     * Ends the guide flow by requesting pop-up ad data, whose result goes through
     * observerPopAdvert to finalShowDialog.
     */
    public void onGuideOverEvent() {
        mViewModel.loadAdvertPopData(activity);
    }

    private void finalShowDialog(AdNewVo advertData, AdNewVo.AdPositionBean adNewPosVo, Bitmap resource) {
        // The click handler closes the dialog before running the ad's action; the 1 passed here is
        // the same value closeAdDialog passes to removeOut.
        mAdDialog = AdvertManager.getInstance().buildAlertDialog((BaseAppActivity) mActivity, resource, v -> {
            VdsAgent.lambdaOnClick(v);
            closeAdDialog();
            mViewModel.popAdvertLogic(activity, advertData, adNewPosVo);
        }, 1);
        // If no dialog is built, nothing is shown or exposed.
        if (mAdDialog != null) {
            mAdDialog.show();
            VdsAgent.showDialog(mAdDialog);
        }
        if (mAdDialog != null && mAdDialog.getWindow() != null) {
            // Exposure is reported only when the dialog has a window, using its decor view.
            mViewModel.adExpose(adNewPosVo, mAdDialog.getWindow().getDecorView(), advertData);
        }
    }

    private void closeAdDialog() {
        // Any exception from dismissing or from the priority manager is caught and printed, so the
        // click handler never sees it.
        try {
            if (mAdDialog != null) {
                mAdDialog.dismiss();
                HomeDialogPriorityManager.getInstance().removeOut(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addHiChatLivePlayToHeadLayout(List<LiveMobileResponse> list) {
        // The live data is updated on every HomeVo. The view is added only outside a refresh, and
        // only when the header has no view with id ll_hi_chat_live_play.
        mHiChatLivePlayView.setDetailData(list);
        if (!mViewModel.isRefreshHomeVo() && mHeadLayoutRootView.findViewById(R.id.ll_hi_chat_live_play) == null) {
            mHeadLayoutRootView.addView(mHiChatLivePlayView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCategoryOrDirectionEvent(ChangeCategoryOrDirectionEvent event) {
        // A category change refreshes with reset, flags a full tab rebuild for the next tab-list
        // delivery, and reloads splash ad data.
        refreshDiscoveryData(true);
        mViewModel.setNeedSetTabAdapter(true);
        mViewModel.loadAdvertSplashData(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequirePullRefreshLiveMobileEvent(RequirePullRefreshLiveMobileEvent event) {
        refreshDiscoveryData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDisableEvent(LiveDisableEvent event) {
        refreshDiscoveryData(true);
    }

    private void refreshDiscoveryData(boolean reset) {
        // Posts a pull-refresh bean with the current tab index and reset flag, marks the load as a
        // refresh so the live-play view is not added again, reloads home data, and redraws the
        // banner and multi view at once.
        mViewModel.getFollowUnRead(activity);
        DiscoveryBusUtil.postPullRefresh(new DiscoverPullRefreshBean(true, currentItem, reset));
        mSwipeRefreshLayout.setRefreshing(true);
        mViewModel.setRefreshHomeVo(true);
        mViewModel.loadHomeData(activity, reset);
        refreshSomeHeadViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops guide runnables still queued on the header view so they do not run after the view
        // is gone.
        mDiscoveryHeadMultiView.removeCallbacks(mExperienceRunnable);
        mDiscoveryHeadMultiView.removeCallbacks(mGuideRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeActivity) activity).unregisterFragmentOnTouchListener(mOnTouchListener);
        EventBus.getDefault().unregister(this);
    }
}
