/*
 * Shows one author's profile and works. onCreate reads the author id from the intent, starts the
 * author-info request and sets up a two-column staggered grid, while the base class's initEvent
 * and dataObserver hooks attach listeners and LiveData observers. When author info arrives, a
 * header with counts, description and a follow button is built and inserted as the adapter header,
 * and only then is page 1 of the works requested. Works pages are then appended to the list the
 * adapter was built with. Follow state and follower count live in the view model and are mirrored
 * onto two FollowView buttons: the one in the header, and a pinned one shown after scrolling past
 * the header's info block.
 */
package com.draremex.academy.me.info.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.AbsLifecycleActivity;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.me.info.adapter.AuthorWorksAdapter;
import com.draremex.academy.me.info.bean.AuthorWorksBean;
import com.draremex.academy.me.info.bean.FollowBean;
import com.draremex.academy.me.info.bean.FollowsBean;
import com.draremex.academy.me.info.model.AuthorModel;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.me.info.util.TextSizeUtil;
import com.draremex.academy.me.info.util.TextViewExpandUtil;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AuthorActivity extends AbsLifecycleActivity<AuthorModel> {
    @BindView(R.id.crv)
    RecyclerView recycleView;
    @BindView(R.id.sfl)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.view_follow)
    FollowView viewFollow;
    @BindView(R.id.tv_author_empty_msg)
    TextView tvAuthorEmptyMsg;
    @BindView(R.id.rl_author_empty)
    RelativeLayout rlAuthorEmpty;
    private StaggeredGridLayoutManager layoutManager;
    private int authorId;
    private View headerView;
    private TextView tvUserDesc;
    private FollowView followView;
    private AuthorWorksAdapter adapter;
    /**
     * Running sum of every vertical scroll delta from onScrolled. It is never reset in this class
     * and is compared against headerViewHeight.
     */
    private int scrollY;
    /**
     * Measured height of the header's info block. It stays 0 until the post queued in
     * addHeaderView runs after layout.
     */
    private int headerViewHeight;
    /**
     * The adapter is constructed with this list, and observeAuthorWorks changes it in place before
     * notifying the adapter.
     */
    private List<AuthorWorksBean.ItemsBean> list;
    private static final String AUTHOR_PAGE = "author_page";
    /**
     * Collapsed description text returned by TextViewExpandUtil.expand, put back when a selected
     * description is tapped.
     */
    private SpannableString notExpand;
    CancelFollowDialog cancelFollowDialog;
    /**
     * Created in onCreate, so it uses the main thread's looper. runnable holds only the most
     * recently posted delayed range refresh, which onDestroy removes.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Empty-state view inside the header. It is hidden when works arrive and shown when a plain
     * load (neither refresh nor load-more) returns nothing.
     */
    private View headerEmptyView;

    /**
     * The id travels inside a nested Bundle under the extra key "bundle" rather than as a
     * top-level extra; onCreate passes the whole intent to mViewModel.getAuthorId to get it back.
     */
    public static void navigateToAuthorActivity(Context context, int id) {
        Intent intent = new Intent(context, AuthorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("authorId", id);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        setStatusBarLightMode();
        handler = new Handler();
        authorId = mViewModel.getAuthorId(getIntent());
        // This dialog is closed by observeAuthorInfo on first load or by observeAuthorWorks,
        // whichever emits.
        showProgressDialog();
        // 请求在线作者信息
        mViewModel.getAbout(this, authorId);

        //瀑布流
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        // Horizontal spacing for the grid cards is added before the adapter is attached.
        addItemDecoration();

        swipeRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // list and adapter are created after the author-info request is started. They exist before
        // any observer registered through dataObserver can add works or a header.
        list = new ArrayList<>();
        adapter = new AuthorWorksAdapter(list);
        recycleView.setAdapter(adapter);
    }

    private void addItemDecoration() {

        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                          @Override
                                          public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                              super.getItemOffsets(outRect, view, parent, state);
                                              // This id is given to the header layout in
                                              // addHeaderView.
                                              if (view.getId() == R.id.author_head_view) {
                                                  return;
                                              }
                                              int space = ScreenUtils.dip2px(AuthorActivity.this, 13);
                                              int dividerVertical = ScreenUtils.dip2px(AuthorActivity.this, 1);
                                              // The cast holds because onCreate installs a
                                              // StaggeredGridLayoutManager on this RecyclerView.
                                              StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                                              if (layoutParams.getSpanIndex() == 0) {
                                                  outRect.left = space;
                                                  outRect.right = dividerVertical;
                                              } else {
                                                  outRect.left = dividerVertical;
                                                  outRect.right = space;
                                              }
                                          }
                                      }
        );
    }

    /**
     * Switches between the empty panel and the list, reporting each visibility change to VdsAgent.
     * message is read only in the offline branch, so callers pass null when the author is online.
     */
    private void ifAuthorOffLine(boolean isOffLine, String message) {
        if (isOffLine) {
            //作者下线了
            rlAuthorEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlAuthorEmpty, View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recycleView, View.GONE);
            tvAuthorEmptyMsg.setText(message);
        } else {
            recycleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recycleView, View.VISIBLE);
            rlAuthorEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlAuthorEmpty, View.GONE);
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        eventBusEvent();
        refreshAndLoadMoreEvent();
        recyclerViewEvent();
    }

    private void eventBusEvent() {
        // FollowBean events only change the button icons. FollowsBean events also pass true, which
        // adjusts the follower count.
        LiveEventBusUtil.observeFollow(this, (FollowBean bean) -> {
            refreshFollowState(bean.isFollow(), false);
        });
        LiveEventBusUtil.observeFollows(this, (FollowsBean followsBean) -> {
            refreshFollowState(followsBean.isIsFollow(), true);
        });

    }

    /**
     * 判断是否关注，改变相关icon状态
     *
     * @param isFollow   是否关注
     * @param isFromHome 是否同时更新关注数
     */
    private void refreshFollowState(boolean isFollow, boolean isFromHome) {
        // The pinned viewFollow is always updated. The header's followView and the count change
        // only once a header exists. Example: a count of 41 with a FollowsBean saying followed
        // becomes 42, both in the header text and in the view model.
        if (isFollow) {
            viewFollow.changeToIsFollow(viewFollow);
            if (followView != null) {
                followView.changeToIsFollow(followView);
                if (isFromHome && headerView != null) {
                    //关注数加1
                    int newFollowCount = mViewModel.getFollowerCount() + 1;
                    TextSizeUtil.setTextLimitSize((TextView) headerView.findViewById(R.id.tvFollowCount), newFollowCount);
                    mViewModel.setFollowerCount(newFollowCount);
                }
            }

        } else {
            viewFollow.changeToIsNotFollow(viewFollow, false);
            if (followView != null) {
                followView.changeToIsNotFollow(followView, true);
                if (isFromHome && headerView != null) {
                    //关注数减1
                    int newFollowCount = mViewModel.getFollowerCount() - 1;
                    TextSizeUtil.setTextLimitSize((TextView) headerView.findViewById(R.id.tvFollowCount), newFollowCount);
                    mViewModel.setFollowerCount(newFollowCount);
                }
            }
        }
    }

    private void refreshAndLoadMoreEvent() {
        // Both listeners only start view-model requests. Results come back through
        // observeRefreshAndLoadMore and observeAuthorWorks, which finish the header or footer
        // animations.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("===z", "AuthorActivity refreshAndLoadMoreEvent 下拉刷新列表数据");
            mViewModel.refreshData(this, authorId);
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("===z", "AuthorActivity refreshAndLoadMoreEvent 上拉加载更多列表数据");
            mViewModel.loadMoreData(this, authorId);
        });
    }

    private void recyclerViewEvent() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: if headerViewHeight is 600, dy values of 400 then 250 give scrollY 650,
                // so the pinned button appears; scrolling back by 100 gives 550 and hides it.
                // Before the header is measured, the height is 0, so any net downward scroll shows
                // it.
                scrollY = scrollY + dy;
                if (scrollY > headerViewHeight) {
                    viewFollow.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewFollow, View.VISIBLE);
                } else {
                    viewFollow.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewFollow, View.GONE);
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void dataObserver() {
        // Registers three observers: author info, which also starts the first works load, then the
        // works list, then the refresh and load-more completion signals.
        super.dataObserver();
        observeAuthorInfo();
        observeAuthorWorks();
        observeRefreshAndLoadMore();
    }

    private void observeRefreshAndLoadMore() {
        mViewModel.getRefreshSuccess().observe(this, refresh -> {
            // The refresh header is finished on every emission, whatever its value.
            swipeRefreshLayout.finishRefresh();
        });

        mViewModel.getLoadMore().observe(this, loadMoreBean -> {
            Log.e("===z", "接受liveData加载更多数据成功");
            // There are three outcomes. A successful page with more data to come ends the footer
            // normally. A successful last page switches the footer to its no-more-data state. A
            // failed request ends the footer normally, so another load can be tried.
            if (loadMoreBean.isLoadMoreSuccess()) {
                //请求成功
                if (loadMoreBean.isHasMoreData()) {
                    swipeRefreshLayout.finishLoadMore();
                } else {
                    //加载更多成功，没有更多了。
                    Log.e("===z", "observeRefreshAndLoadMore 加载更多成功没有更多");
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //请求失败
                Log.e("===z", "observeRefreshAndLoadMore 加载更多失败");
                swipeRefreshLayout.finishLoadMore();
            }

        });

    }

    private void observeAuthorWorks() {
        mViewModel.getAuthorWorks().observe(this, newList -> {
            // Runs on every emission, so the dialog from the first works load or from onCreate is
            // closed even when the result is empty.
            closeProgressDialog();
            if (newList != null && newList.size() != 0) {
                if (headerEmptyView != null) {
                    headerEmptyView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(headerEmptyView, View.GONE);
                }
                // On refresh the old items are dropped, so the new page replaces them.
                if (mViewModel.isRefresh()) {
                    list.clear();
                }
                list.addAll(newList);
                int totalSize = list.size();
                int newSize = newList.size();
                // Equal sizes mean the list held only this page: either the first page or a
                // refresh after clear. Those cases take the full notifyDataSetChanged.
                if (totalSize != newSize) {
                    // 追加的数据从头部之后的位置开始刷新
                    runnable = () -> adapter.notifyItemRangeChanged(totalSize - newSize + 1, newSize);
                    // The range refresh runs 500 ms later. Only this latest runnable is kept for
                    // removal in onDestroy.
                    handler.postDelayed(runnable, 500L);
                } else {
                    adapter.notifyDataSetChanged();
                }
                Log.e("===z", "接受liveData添加数据成功");
            } else {
                // An empty page from a refresh or load-more leaves the list and the header's empty
                // view unchanged. An empty plain load shows the header's empty view.
                if (!mViewModel.isRefresh() && !mViewModel.isLoadMore()) {
                    if (headerEmptyView != null) {
                        headerEmptyView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(headerEmptyView, View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void observeAuthorInfo() {
        mViewModel.getAuthorInfo().observe(this, vo -> {
            // On first load, the dialog from onCreate is closed as soon as author info answers.
            // Otherwise a later works load closes it.
            if (mViewModel.isFirstLoad()) {
                closeProgressDialog();
            }
            // Any other value is handled as a failure. On first load, the returned getM message
            // fills the offline panel; later failures leave the page as it is.
            if (1 == vo.getS()) {
                //请求成功
                if (vo.isAuthorIsOnline()) {
                    ifAuthorOffLine(false, null);
                    String authorName = vo.getName();
                    tvAuthorName.setText(authorName);
                    //请求作者信息成功
                    mViewModel.setFollowAuthor(vo.isIsFollow());
                    mViewModel.setFollowerCount(vo.getFollowerCount());
                    String showImage = vo.getIcon();
                    String about = vo.getAbout();
                    int worksCount = vo.getWorksCount();
                    int goodCount = vo.getDiggCount();
                    // The header is rebuilt on every successful emission, including refreshes,
                    // with the current follow state and count.
                    addHeaderView(showImage, about, worksCount, goodCount, authorName);
                    // Only the first load that isn't a refresh fetches page 1 here. A
                    // pull-to-refresh gets its works through refreshData instead.
                    if (mViewModel.isFirstLoad() && !mViewModel.isRefresh()) {
                        //获取列表数据
                        Log.e("===z", "请求完头部信息后加载列表数据");
                        showProgressDialog();
                        mViewModel.getAuthorWorks(this, authorId, 1);
                    }
                } else {
                    ifAuthorOffLine(true, "此作者已下线");
                }
            } else {
                //请求失败
                if (mViewModel.isFirstLoad()) {
                    String msg = vo.getM();
                    ifAuthorOffLine(true, msg);
                }
            }

        });
    }

    /**
     * Inflates a fresh header each call and repoints headerView, tvUserDesc, followView and
     * headerEmptyView at it, so later count and icon updates act on the newest header. Both follow
     * buttons decide between follow and cancel from the view model's state at click time.
     */
    private void addHeaderView(String showImage, String about, int worksCount, int goodCount, final String authorName) {
        headerView = View.inflate(this, R.layout.author_info_view, null);
        View headerInfo = headerView.findViewById(R.id.ll_header_info);
        TextView tvWorksCount = headerView.findViewById(R.id.tvWorksCount);
        TextView tvGoodCount = headerView.findViewById(R.id.tvGoodCount);
        TextView tvFollowCount = headerView.findViewById(R.id.tvFollowCount);
        ImageView headImage = headerView.findViewById(R.id.head_image);
        tvUserDesc = headerView.findViewById(R.id.tv_user_desc);
        followView = headerView.findViewById(R.id.follow_view);
        headerEmptyView = headerView.findViewById(R.id.rl_empty_item_root);
        // expand fills tvUserDesc from about and returns the collapsed text, which is kept for the
        // tap handler below.
        notExpand = TextViewExpandUtil.expand(this, tvUserDesc, about);
        TextSizeUtil.setTextLimitSize(tvWorksCount, worksCount);
        TextSizeUtil.setTextLimitSize(tvGoodCount, goodCount);
        TextSizeUtil.setTextLimitSize(tvFollowCount, mViewModel.getFollowerCount());
        ImageLoader.loadNoCrop(this, showImage, R.mipmap.header_student_new, headImage);
        followView.initFollowState(mViewModel.isFollowAuthor(), true);
        followView.setOnFollowClickListener(v -> {
            if (mViewModel.isFollowAuthor()) {
                //已关注，取消关注
                cancelFollow(followView, v, authorName);
            } else {
                //未关注，
                follow(followView, v, authorName, true);
            }
        });
        viewFollow.initFollowState(mViewModel.isFollowAuthor(), false);
        viewFollow.setOnFollowClickListener(v -> {
            if (mViewModel.isFollowAuthor()) {
                //已关注，取消关注
                cancelFollow(viewFollow, v, authorName);
            } else {
                //未关注
                follow(viewFollow, v, authorName, false);
            }
        });
        // When the description view is selected, a tap restores the collapsed text and clears the
        // selection. Taps on an unselected view do nothing here.
        tvUserDesc.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (v.isSelected()) {
                if (notExpand != null) {
                    tvUserDesc.setText(notExpand);
                    tvUserDesc.setSelected(false);
                }
            }
        });
        // Existing headers are removed first, so a repeated author-info emission replaces the
        // header instead of stacking a second one.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headerView, 0);
        // This id lets the item decoration recognise the header and skip its spacing.
        adapter.getHeaderLayout().setId(R.id.author_head_view);
        adapter.notifyDataSetChanged();
        // post defers the read until after layout, when getHeight returns the measured height used
        // by the scroll listener.
        headerInfo.post(() -> {
            headerViewHeight = headerInfo.getHeight();
        });
    }

    /**
     * Logs an analytics event, then asks the view model to follow. On success it bumps the count,
     * records the followed state, updates the header button and posts a follow event. If the
     * result is false, or the request fails, isAuthorInfo chooses which button is reset to
     * not-followed, and a failure toast is shown.
     */
    private void follow(FollowView followView, View v, String authorName, boolean isAuthorInfo) {
        AnalyzeUtils.eventAuthorFollowClick("news_author_follow", authorName, AUTHOR_PAGE, "0", "示例平台");
        mViewModel.follow(this, authorId, new AuthorModel.OnFollowListener() {
            @Override
            public void onFollowSuccess(Boolean isSuccess) {
                if (isSuccess) {
                    if (headerView != null) {
                        int newFollowerCount = mViewModel.getFollowerCount() + 1;
                        TextView tvFollowCount = headerView.findViewById(R.id.tvFollowCount);
                        TextSizeUtil.setTextLimitSize(tvFollowCount, newFollowerCount);
                        mViewModel.setFollowerCount(newFollowerCount);
                    }
                    mViewModel.setFollowAuthor(true);
                    AuthorActivity.this.followView.changeToIsFollow(v);
                    mViewModel.postFollowEvent(authorId);
                } else {
                    if (isAuthorInfo) {
                        AuthorActivity.this.followView.changeToIsNotFollow(v, true);
                    } else {
                        viewFollow.changeToIsNotFollow(v, false);
                    }
                    showFollowToast(false);
                }
            }

            @Override
            public void onFollowFail(String message) {
                if (isAuthorInfo) {
                    AuthorActivity.this.followView.changeToIsNotFollow(v, true);
                } else {
                    viewFollow.changeToIsNotFollow(v, false);
                }
                showFollowToast(false);
            }
        });
    }

    private void cancelFollow(FollowView followView, View v, String authorName) {
        AnalyzeUtils.eventAuthorCancelFollowClick("news_author_unfollow", authorName, AUTHOR_PAGE, "0", "示例平台");
        // The dialog is created once and reused. Its sure and cancel callbacks are set again on
        // every call, so they act on the v of the latest click.
        if (cancelFollowDialog == null) {
            cancelFollowDialog = new CancelFollowDialog(this);
        }
        cancelFollowDialog.show();
        VdsAgent.showDialog((Dialog) cancelFollowDialog);
        cancelFollowDialog.setOnSureClick(new CancelFollowDialog.OnSureClick() {
            @Override
            public void onSure() {
                // The dialog is dismissed before the request runs. On success the count drops by
                // one, the state is set to not-followed and a cancel event is posted; a false
                // result or a failure puts the header button back to followed.
                cancelFollowDialog.dismiss();
                mViewModel.cancelFollow(AuthorActivity.this, authorId, new AuthorModel.OnFollowListener() {
                    @Override
                    public void onFollowSuccess(Boolean isSuccess) {
                        if (isSuccess) {
                            if (headerView != null) {
                                TextView tvFollowCount = headerView.findViewById(R.id.tvFollowCount);
                                int newFollowerCount = mViewModel.getFollowerCount() - 1;
                                TextSizeUtil.setTextLimitSize(tvFollowCount, newFollowerCount);
                                mViewModel.setFollowerCount(newFollowerCount);
                            }
                            mViewModel.setFollowAuthor(false);
                            AuthorActivity.this.followView.changeToIsNotFollow(v, true);
                            mViewModel.postCancelFollowEvent(authorId);
                        } else {
                            AuthorActivity.this.followView.changeToIsFollow(v);
                        }
                    }

                    @Override
                    public void onFollowFail(String message) {
                        AuthorActivity.this.followView.changeToIsFollow(v);
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling keeps the author followed, so both buttons get the followed look
                // again. The header button is checked for null because it exists only after a
                // header is built.
                cancelFollowDialog.dismiss();
                if (AuthorActivity.this.followView != null) {
                    AuthorActivity.this.followView.changeToIsFollow(v);
                }
                viewFollow.changeToIsFollow(v);
            }
        });
    }

    private void showFollowToast(boolean isFollow) {
        // isFollow picks one of two fixed texts; true gives the success text and false the
        // retry-later failure text.
        Toast toast = Toast.makeText(this, isFollow ? "关注成功" : "关注失败，请稍后重试", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            backFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the on-screen back button both end in backFinish, which posts a
        // video-detail play event before finishing.
        super.onBackPressed();
        backFinish();
    }

    private void backFinish() {
        LiveEventBusUtil.postVideoDetailPlay(true);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed range refresh, so it doesn't run after the activity is
        // destroyed.
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
