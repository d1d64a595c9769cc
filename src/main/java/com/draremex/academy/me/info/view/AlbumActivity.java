/*
 * Shows one topic album: a collapsing header with cover image, title, description and counts,
 * above a two-column staggered list of works. onCreate reads the topic id and title from the
 * intent through mViewModel, requests the topic detail and sets up the list. initEvent wires the
 * app bar offset, pull-to-refresh and scroll-to-end listeners, and dataObserver subscribes to the
 * view model's live data. When the detail has state 5, its observer fills the header and, on the
 * first load, requests page 1 of works. The works observer appends to or replaces the list shared
 * with the adapter, and load-more results only switch the adapter footer.
 */
package com.draremex.academy.me.info.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.AbsLifecycleActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.discover.util.ImgWidthHeightUtil;
import com.draremex.academy.me.info.adapter.AlbumAdapter;
import com.draremex.academy.me.info.bean.AuthorWorksBean;
import com.draremex.academy.me.info.bean.LoadMoreBean;
import com.draremex.academy.me.info.bean.RefreshBean;
import com.draremex.academy.me.info.bean.TopicDetailVo;
import com.draremex.academy.me.info.model.AlbumModel;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.me.info.util.TextSizeUtil;
import com.draremex.academy.me.info.view.widget.GradientForegroundImageView;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarUtil;
import com.draremex.academy.view.ExtensibleTextView;
import com.draremex.academy.view.StatusView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import unnamed.R;
import unnamed.R2;

public class AlbumActivity extends AbsLifecycleActivity<AlbumModel> {

    /**
     * Views injected by ButterKnife from the R2 ids; every method below reads these fields
     * directly, so none of them may run before binding has happened.
     */
    @BindView(R2.id.ivCircleBack)                  ImageView ivCircleBack;
    @BindView(R2.id.fl_ContentView)                FrameLayout flContentView;
    @BindView(R2.id.tv_root_errorMsg)              TextView tvRootErrorMsg;
    @BindView(R2.id.rl_root_empty)                 RelativeLayout rlRootEmpty;
    @BindView(R2.id.swipeRefreshLayout)            SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.rl_titleView)                  RelativeLayout rlTitleView;
    @BindView(R2.id.tv_topTitle)                   TextView tvTopTitle;
    @BindView(R2.id.appbar_layout)                 AppBarLayout mAppBarLayout;
    @BindView(R2.id.ivBgFace)                      ImageView ivBgFace;
    @BindView(R2.id.rl_layoutView)                 View rlLayoutView;
    @BindView(R2.id.collapsingToolbarLayout)       CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R2.id.tv_album_title)                TextView tvAlbumTitle;
    @BindView(R2.id.tv_albumDesc)                  ExtensibleTextView tvAlbumDesc;
    @BindView(R2.id.tv_scanNum)                    TextView tvScanNum;
    @BindView(R2.id.tv_contentNum)                 TextView tvContentNum;
    @BindView(R2.id.recycleView)                   RecyclerView recycleView;
    @BindView(R2.id.tv_list_errorMsg)              TextView tvListErrorMsg;
    @BindView(R2.id.rl_list_empty)                 RelativeLayout rlListEmpty;
    @BindView(R2.id.statusView)                    StatusView statusView;
    @BindView(R2.id.coordinatorLayout)             CoordinatorLayout coordinatorLayout;

    /**
     * Values for the from argument of navigateToAlbumActivity, which only passes it to the
     * analytics event and never puts it into the intent.
     */
    public static final String FROM_DISCOVERY = "发现页";
    public static final String FROM_MESSAGE = "消息中心";
    public static final String FROM_H5 = "h5";
    public static final String FROM_PUSH = "push";
    public static final String FROM_AUTHOR = "作者页";
    public static final String FROM_VIDEO = "视频页";
    public static final String FROM_AD = "广告";

    /**
     * barHeight is read once in onCreate and used to place the round back button. appBarHeight is
     * measured after layout and drives the title fade in the offset listener.
     */
    private int barHeight;
    private int appBarHeight;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * The adapter holds this same list object, and the observers change it in place before
     * notifying mAdapter, so the field must not be reassigned after onCreate.
     */
    private List<AuthorWorksBean.ItemsBean> list;
    private AlbumAdapter mAdapter;
    /**
     * Read from the intent in onCreate and passed to every detail, statistics, refresh, works and
     * load-more request.
     */
    private int topicId;

    /**
     * Nests id and title in a Bundle stored under the "bundle" extra, which mViewModel.getTopicId
     * and getTitle read back. The analytics call runs after startActivity, and any exception it
     * throws is caught and printed, so the launch has already been requested either way.
     */
    public static void navigateToAlbumActivity(Context context, int topicId, String title, String from) {
        Intent intent = new Intent(context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", topicId);
        bundle.putString("title", title);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);

        try {
            AnalyzeUtils.eventNewsTopicBrowseClick("news_topic_browse", String.valueOf(topicId), title, from);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Both back icons only call finish(), so unlike onBackPressed they post no video-play event.
     */
    @OnClick({R2.id.iv_back, R2.id.ivCircleBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.ivCircleBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Must run before the back button margin is computed below, which adds barHeight.
        getStatesBarHeight();
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // The title bar starts fully transparent, and the app bar offset listener fades it in as
        // the header collapses.
        rlTitleView.setAlpha(0);

        final AlbumActivity activity = this;
        // Palette.generate with a listener works asynchronously, so the content scrim color from
        // the placeholder drawable is applied later, with white as the fallback when there is no
        // dominant color.
        Bitmap albumBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_place_img);
        Palette.from(albumBitmap).generate(palette -> {
            // 处理返回数据
            int color = palette.getDominantColor(activity.getResources().getColor(R.color.white));
            collapsingToolbarLayout.setContentScrimColor(color);
        });

        // Read first because the detail request, the adapter and all later requests take this id.
        topicId = mViewModel.getTopicId(getIntent());

        // This dialog is closed by the topic detail observer on the first load. If the detail is
        // normal, that observer reopens it for the works request, and the works observer closes
        // it.
        showProgressDialog();
        // Only the detail is requested here; the first works page is requested from the detail
        // observer once the topic proves to be in state 5.
        mViewModel.getTopicDetail(this, topicId);//请求专辑详情

        tvTopTitle.setText(mViewModel.getTitle(getIntent()));//淡入淡出的标题，在此获取专题title
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTopTitle.getLayoutParams();
        // Reserves 70dp on both sides so the centred fading title keeps clear of the bar's edges.
        layoutParams.leftMargin = ScreenUtils.dip2px(this, 70);
        layoutParams.rightMargin = ScreenUtils.dip2px(this, 70);
        tvTopTitle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) ivCircleBack.getLayoutParams();
        // Places the round back button 11dp below the status bar, because the status bar is made
        // immersive and content draws under it.
        layout.topMargin = barHeight + ScreenUtils.dip2px(this, 11);
        ivCircleBack.setLayoutParams(layout);


        // The refresh spinner stops 100dp from the top, without scaling, so it is not hidden under
        // the header.
        mSwipeRefreshLayout.setProgressViewEndTarget(false, ScreenUtils.dip2px(this, 100));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Two vertical columns; addItemDecoration reads each item's span index from this manager's
        // layout params.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        addItemDecoration();

        list = new ArrayList<>();
        mAdapter = new AlbumAdapter(this, list, topicId);
        recycleView.setAdapter(mAdapter);


        // The height is 0 before layout, so it is read in a posted runnable. Until that runs,
        // appBarHeight is 0, the fade test below is false for any collapse, and the title shows
        // fully opaque.
        mAppBarLayout.post(() -> {
            appBarHeight = mAppBarLayout.getHeight();
            Ln.e("index  appBarHeight=" + appBarHeight);

        });

        // Sends one browse statistic for the topic each time the activity is created.
        statistical();
    }


    /**
     * 统计浏览
     */
    private void statistical() {
        mViewModel.statistical(this, topicId);
    }

    /**
     * 获取状态栏高度
     */
    private void getStatesBarHeight() {
        barHeight = StatusBarUtil.getStatusBarHeight(this);
    }


    @Override
    public void initEvent() {
        // Listeners are attached after the base class setup; each one reads views that must
        // already be bound.
        super.initEvent();
        toolbarEvent();
        refreshEvent();
        recyclerViewEvent();
    }


    private void toolbarEvent() {

        tvAlbumDesc.setMStateListener(new ExtensibleTextView.StateListener() {
            @Override
            public void state(boolean state) {

                Ln.e("index :--setMStateListener state=" + state);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and negative while it
                // collapses. Pull-to-refresh is only enabled at 0, and it is left enabled while a
                // refresh is still running.
                if (verticalOffset >= 0) {
                    //toolbar在下拉，滑动控件的逻辑处理
                    mSwipeRefreshLayout.setEnabled(true);
                    rlTitleView.setAlpha(0);
                    statusView.setAlpha(0);
                    StatusBarUtil.setImmersiveStatusBar(AlbumActivity.this, false);
                } else {
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                    // Example with appBarHeight 600: offset -250 gives scrollRange 250, which is
                    // at most 500, so alpha is 250/600 ≈ 0.42. Offset -550 exceeds 500, so the
                    // title is opaque and the status bar gets the home color.
                    int scrollRange = Math.abs(verticalOffset);
                    if (scrollRange <= appBarHeight - 100) {
                        float alpha = (float) scrollRange / appBarHeight;
                        rlTitleView.setAlpha(alpha);
                        statusView.setAlpha(alpha);

                        StatusBarUtil.setImmersiveStatusBar(AlbumActivity.this, false);
                    } else {
                        rlTitleView.setAlpha(1);
                        statusView.setAlpha(1);
                        StatusBarUtil.setImmersiveStatusBar(AlbumActivity.this, true, ContextCompat.getColor(AlbumActivity.this, R.color.home_status_bar_color));
                    }
                }
            }
        });
    }

    private void refreshEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh success observer stops the spinner, and the works observer clears
                // the list first because isRefresh() is then true.
                mViewModel.refreshData(AlbumActivity.this, topicId);
            }
        });

    }

    private void recyclerViewEvent() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Every time scrolling comes to rest at the end, a load-more request is sent if
                    // the network is up. Without network, footer 2 is shown, the same footer used
                    // for a failed load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        if (NetWorkUtils.isNetworkConnected(AlbumActivity.this)) {//有网
                            // Footer 0 is set before the request, and the load-more observer later
                            // replaces it with 3, 4 or 2.
                            mAdapter.setFootView(0);
                            mViewModel.loadMoreData(AlbumActivity.this, topicId);//加载更多
                        } else {
                            mAdapter.setFootView(2);
                        }
                    } else {
                        Log.e("TAG", "还没滑动到底部");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "滑动onScrollStateChanged异常");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Items in column 0 get 13dp on the left and 1dp on the right, and column 1 the reverse, so
     * the outer margins are 13dp and the gap between columns is 2dp. Items with the id
     * author_head_view keep zero offsets.
     */
    private void addItemDecoration() {
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (view.getId() == R.id.author_head_view) { //作者头像item
                    return;
                }

                int space = ScreenUtils.dip2px(AlbumActivity.this, 13);
                int lessSpace = ScreenUtils.dip2px(AlbumActivity.this, 1);
                // The cast holds only because onCreate set a StaggeredGridLayoutManager on this
                // RecyclerView.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (params.getSpanIndex() == 0) { // 第一列上的item
                    outRect.left = space;
                    outRect.right = lessSpace;
                } else {
                    outRect.left = lessSpace;
                    outRect.right = space;
                }
            }
        });
    }

    /**
     * 观察者模式监听数据变化
     */

    @Override
    public void dataObserver() {
        // Subscribes to three streams; each observer is bound to this activity's lifecycle through
        // observe(this, ...).
        super.dataObserver();

        observeTopicDetail();
        observeAuthorWorks();
        observeRefreshAndLoadMore();
    }


    /**
     * 观察刷新和加载更多
     */
    private void observeRefreshAndLoadMore() {

        final AlbumActivity activity = this;
        // 观察刷新属性的变化，当属性变化时就去更新UI
        mViewModel.getRefreshSuccess().observe(this, new Observer<RefreshBean>() {
            @Override
            public void onChanged(RefreshBean bean) {
                // Any refresh result, whatever its content, stops the spinner; the data itself
                // arrives through the works observer.
                activity.mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // 观察加载更多属性的变化，当属性变化时就去更新UI
        mViewModel.getLoadMore().observe(this, new Observer<LoadMoreBean>() {
            @Override
            public void onChanged(LoadMoreBean bean) {
                // A failed load shows footer 2, the same footer used when the scroll listener
                // finds no network.
                if (bean.isLoadMoreSuccess()) {
                    if (bean.isHasMoreData()) {
                        activity.mAdapter.setFootView(3);//还有更多数据
                    } else {
                        activity.mAdapter.setFootView(4); //已没更多数据
                    }
                } else {
                    activity.mAdapter.setFootView(2);//加载失败
                }
            }
        });

    }

    /**
     * 观察作者页作者作品结果
     */
    private void observeAuthorWorks() {
        final AlbumActivity activity = this;
        mViewModel.getAuthorWorks().observe(this, new Observer<List<AuthorWorksBean.ItemsBean>>() {
            @Override
            public void onChanged(List<AuthorWorksBean.ItemsBean> itemsBeans) {
                // The dialog is closed for empty and non-empty results alike.
                activity.closeProgressDialog();
                if (itemsBeans == null || itemsBeans.size() == 0) {
                    // An empty or null result switches to the list-empty view only when it is
                    // neither a refresh nor a load-more, so an empty later page leaves the current
                    // items on screen.
                    if (!activity.mViewModel.isRefresh() && !activity.mViewModel.isLoadMore()) { //第一次
                        activity.ifHasListContent(false);
                    }
                } else {
                    activity.ifHasListContent(true);
                    if (activity.mViewModel.isRefresh()) {//刷新，先要清空原来的数据
                        // Clearing before addAll makes a refresh replace the list instead of
                        // appending to it.
                        activity.list.clear();
                    }
                    activity.list.addAll(itemsBeans);
                    int originSize = activity.list.size();//添加后的数据量
                    int newSize = itemsBeans.size(); //新增的数据量
                    // Worked example: with 10 items shown and 5 appended, originSize is 15 and
                    // newSize is 5, so the inserted range starts at 10 and covers 5 items. When the
                    // two sizes are equal (a refresh that cleared the list, or the first page),
                    // the whole adapter is redrawn instead.
                    if (originSize != newSize) {
                        activity.mAdapter.notifyItemRangeInserted(originSize - newSize, newSize);
                    } else {
                        activity.mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

    }


    /**
     * 观察专题信息结果
     */
    @SuppressLint("SetTextI18n")
    private void observeTopicDetail() {

        final AlbumActivity activity = this;
        mViewModel.getTopicDetail().observe(this, new Observer<TopicDetailVo>() {
            @Override
            public void onChanged(TopicDetailVo topicDetail) {

                // The dialog is only closed here on the first load; later detail results leave it
                // as it is.
                if (activity.mViewModel.isFirstLoad()) {
                    activity.closeProgressDialog();
                }

                if (topicDetail != null) {
                    if (topicDetail.getState() == 5) { //专题是正常状态
                        activity.ifHasRootContent(true, "");
                        // The cover is loaded at the size 375 by 239 converted by
                        // ImgWidthHeightUtil, with the placeholder shown until it arrives.
                        ImageLoader.loadWithWidthHeightAndCache(activity, topicDetail.getHeadImageUrl(), activity.ivBgFace,
                                R.drawable.default_place_img,
                                ImgWidthHeightUtil.getRealWidthPx(375), ImgWidthHeightUtil.getRealHeightPx(239));

                        // Fetches the same URL a second time as a Bitmap, so the header colors can
                        // be computed from the cover.
                        activity.loadImgBackground(topicDetail);

                        activity.tvAlbumTitle.setText(topicDetail.getTitle());

                        activity.tvTopTitle.setText(topicDetail.getTitle());
                        activity.tvAlbumDesc.setShowExText(topicDetail.getIntroduction());
                        // Counts go through TextSizeUtil.getLimitSize before the Chinese unit text
                        // is appended.
                        activity.tvScanNum.setText(TextSizeUtil.getLimitSize(topicDetail.getPv()) + "浏览");
                        activity.tvContentNum.setText(TextSizeUtil.getLimitSize(topicDetail.getLinkedNewsCount()) + "篇内容");


                        // Page 1 of works is requested only on the first open and not during a
                        // refresh, so a refresh that delivers a new detail does not issue a second
                        // first-page request from here.
                        if (activity.mViewModel.isFirstLoad() && !activity.mViewModel.isRefresh()) { //第一次打开页面
                            activity.showProgressDialog();
                            activity.mViewModel.getAuthorWorks(activity, topicId, 1);//请求专题作品列表
                        }

                    } else {
                        //专题下线：专题已下线
                        activity.ifHasRootContent(false, "此专题已下线");
                    }

                } else {
                    //网络异常
                    if (activity.mViewModel.isFirstLoad()) {
                        activity.ifHasRootContent(false, "请检查网络连接是否正常");

                    }
                }


            }
        });

    }

    /**
     * The Palette runs on the loaded bitmap and returns early when there is no palette or no
     * dominant swatch. Otherwise the app bar, the cover's gradient foreground and rlLayoutView are
     * tinted from that swatch. The cast requires ivBgFace to be a GradientForegroundImageView in
     * the layout, and rlLayoutView gets color_26000000 composited over the swatch color.
     */
    private void loadImgBackground(TopicDetailVo topicDetail) {
        Glide.with(this)
                .asBitmap()
                .load(topicDetail.getHeadImageUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Palette.from(resource).generate(palette -> {
                            if (palette == null) {
                                return;
                            }

                            Palette.Swatch swatch = palette.getDominantSwatch();
                            if (swatch == null) {
                                return;
                            }
                            mAppBarLayout.setBackgroundColor(swatch.getRgb());
                            ((GradientForegroundImageView) ivBgFace).setColor(swatch.getRgb());

                            int color = getResources().getColor(R.color.color_26000000);
                            color = ColorUtils.compositeColors(color, swatch.getRgb());
                            rlLayoutView.setBackgroundColor(color);
                        });
                    }
                });
    }


    /**
     * 控制列表与空视图的显示
     *
     * @param flag 是否有列表内容
     */
    private void ifHasListContent(boolean flag) {
        // Each setVisibility is followed by VdsAgent.onSetViewVisibility with the same view and
        // value, so the two must change together when editing.
        if (flag) {
            recycleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) recycleView, View.VISIBLE);
            rlListEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) rlListEmpty, View.GONE);
        } else {
            recycleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) recycleView, View.GONE);
            rlListEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rlListEmpty, View.VISIBLE);
        }
    }

    /**
     * false hides the whole content frame and the round back button and shows msg on the root
     * empty view; true restores the content and leaves the previous message text unchanged.
     */
    private void ifHasRootContent(boolean flag, String msg) {
        if (!flag) {
            flContentView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) flContentView, View.GONE);
            rlRootEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rlRootEmpty, View.VISIBLE);
            tvRootErrorMsg.setText(msg);
            ivCircleBack.setVisibility(View.GONE);
        } else {
            rlRootEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) rlRootEmpty, View.GONE);
            flContentView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) flContentView, View.VISIBLE);
            ivCircleBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then backFinish posts the play event through
        // LiveEventBusUtil and calls finish.
        super.onBackPressed();
        backFinish();
    }

    private void backFinish() {
        LiveEventBusUtil.postVideoDetailPlay(true);//从图集页面退出，可以继续播放
        finish();
    }
}
