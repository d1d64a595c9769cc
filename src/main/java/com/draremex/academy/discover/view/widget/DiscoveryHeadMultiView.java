/*
 * Builds the header of a discovery screen: a row of fixed entry buttons that open web pages or
 * exam and clock-in activities, plus a strip of upcoming live sessions. The constructor inflates
 * the layout, starts the exam-query request from initViews and then the recent-live request, and
 * refreshView repeats both requests. The exam-query result decides whether the query-exam entry is
 * visible, and updateTypeLinear then resets the start margins of the entry row to match. The
 * context must be an Activity, and also a FragmentActivity once live data arrives. Callers set
 * experimentalGoods, which is passed on when the experience-class entry opens its page.
 */
package com.draremex.academy.discover.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.clockin.activity.ClockInNewListActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.adapter.RecentlyAdapter;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamChapterListActivity;
import com.draremex.academy.exam.ExamDayActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LuHaiTips;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QueryExamVo;
import com.draremex.academy.network.requests.GetExamQueryRequest;
import com.draremex.academy.network.requests.LuHaiStateRequest;
import com.draremex.academy.network.requests.RecentLiveRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import unnamed.H5UrlConfig;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;

public class DiscoveryHeadMultiView extends RelativeLayout {

    /**
     * Held as an Activity because the click handlers call startActivityForResult and
     * overridePendingTransition on it.
     */
    private Activity  mContext;
    private View      mView;
    private View mExperienceClassView;
    private View mLlRecentLivePlay;
    private RecyclerView mRvVideoLive;
    private TextView     mTvLiveNum;
    private View  mLlLiveMore;
    private LinearLayout mTypeLinear;

    /**
     * Reused across refreshes: each non-empty response clears and refills it, and the adapter and
     * the position counter both read it.
     */
    private List<VideoLiveListData> videoLiveList = new ArrayList<>();
    private View flFixdoorQueryExam;
    private View queryExamView;
    /**
     * The last exam-query data received; null before the first response and after any failed
     * request, and the query-exam click handler checks for that.
     */
    private QueryExamVo queryExamVo;

    /**
     * Only stored here and forwarded to the web page opened by the experience-class entry.
     */
    private Goods4SaleVo experimentalGoods;

    public DiscoveryHeadMultiView(Context context) {
        this(context, null);
    }

    public DiscoveryHeadMultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryHeadMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        mContext = (Activity) context;
        initViews();
        // Every new instance starts a network request, in addition to the one started inside
        // initViews.
        getRecentLive(mContext);
    }

    public View getExperienceClassView() {
        return mExperienceClassView;
    }

    public Goods4SaleVo getExperimentalGoods() {
        return experimentalGoods;
    }

    public void setExperimentalGoods(Goods4SaleVo experimentalGoods) {
        this.experimentalGoods = experimentalGoods;
    }

    private void initViews() {
        // Clears any earlier children so the inflated layout stays the only child, even if this
        // runs again.
        removeAllViews();
        mView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_discover_type, this, false);

        addView(mView);
        // Must come after mView is assigned, because it looks up its buttons inside mView.
        initCalenderToEveryDayView();
        mLlRecentLivePlay = mView.findViewById(R.id.ll_app_bar_content);
        mTvLiveNum = mView.findViewById(R.id.tv_live_num);
        mLlLiveMore = mView.findViewById(R.id.live_more);
        mLlLiveMore.setOnClickListener(v -> {
            Router.startUri(new DefaultUriRequest(mContext, H5UrlConfig.BASE_URL + "/live_calendar"));
            mContext.overridePendingTransition(R.anim.right_in,R.anim.still);
        });
        mRvVideoLive = mView.findViewById(R.id.video_live_recyclerView);
        mTypeLinear = mView.findViewById(R.id.type_linear);
                // Runs last so that flFixdoorQueryExam and mTypeLinear, which its callback uses,
                // are already assigned.
                requestQueryExam();
    }

    /**
     * Both requests read the category id from SharedSession again, so a category change shows up
     * on the next refresh.
     */
    public void refreshView() {
        getRecentLive(mContext);
        requestQueryExam();
    }

    private void initCalenderToEveryDayView() {
        flFixdoorQueryExam = mView.findViewById(R.id.fl_fixdoor_query_exam);

        queryExamView = mView.findViewById(R.id.tv_fixdoor_query_exam);
        queryExamView.setOnClickListener(v -> {
            // Before the first response, after a failure, or when the URL is empty, the tap does
            // nothing.
            if (queryExamVo != null && !TextUtils.isEmpty(queryExamVo.getQueryUrl())) {
                DefaultUriRequest routeBuilder = new DefaultUriRequest(mContext, H5UrlConfig.BASE_URL
                        + "/common/webView");
                routeBuilder.putExtra("WEB_URL", queryExamVo.getQueryUrl());
                routeBuilder.putExtra("WEB_TITLE_SHOW", true);
                Router.startUri(routeBuilder);
            }
        });

        mView.findViewById(R.id.tv_fixdoor_live_calendar).setOnClickListener(v -> {
                    Router.startUri(new DefaultUriRequest(mContext, H5UrlConfig.BASE_URL + "/live_calendar"));
            mContext.overridePendingTransition(R.anim.right_in,R.anim.still);
                });

        mExperienceClassView = mView.findViewById(R.id.tv_fixdoor_experience_class);
        mExperienceClassView.setOnClickListener(v -> {
            requestLuHaiUrl(mContext);
            AnalyzeUtils.event("experience_entry_click");
        });

                mView.findViewById(R.id.tv_fixdoor_clockin).setOnClickListener(v -> {
                        ClockInNewListActivity.startAction(mContext);
                    AnalyzeUtils.event("punch_card_entry_click");
                    });

        mView.findViewById(R.id.tv_fixdoor_everyday_topic).setOnClickListener(v -> {

                // The exam mode goes through static fields of CommonExam instead of the Intent, so
                // it is set just before launch and stays set after the activity closes.
                CommonExam.mExamType = 109;
                CommonExam.isPracticeMode = true;
                CommonExam.isBroswerMode = false;
                // Both exam entries use request code 1242, so the host activity's onActivityResult
                // cannot tell them apart by code.
                mContext.startActivityForResult(new Intent(mContext, ExamDayActivity.class), 1242);
            });

                mView.findViewById(R.id.tv_fixdoor_chapter_refining).setOnClickListener(v -> {
                        Intent examintent = new Intent(mContext, ExamChapterListActivity.class);
                        mContext.startActivityForResult(examintent, 1242);
                    });
    }

    /**
     * The mContext parameter hides the field of the same name; the only caller passes that field.
     */
    private void requestLuHaiUrl(Context mContext) {
        RequestExcutor.execute(mContext, CacheMode.NO_CACHE, new LuHaiStateRequest(), new HxJsonCallBack<LuHaiTips>(mContext, false, true) {
            @Override
            public void onSuccess(LzyResponse<LuHaiTips> response) {
                // A null response, null data or an empty task URL each end the call quietly, and
                // onFail is also empty, so a failed tap shows nothing.
                if (null == response) {
                    return;
                }
                LuHaiTips vo = response.getData();
                if (null == vo) {
                    return;
                }
                String url = vo.getTaskListUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                CommonStart.toLuHiWebActivity(mContext, url, "体验课", experimentalGoods);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    private void requestQueryExam() {
        // The query is filtered by the current category id, read from SharedSession at call time.
        RequestExcutor.execute(getContext(), CacheMode.NO_CACHE, new GetExamQueryRequest(SharedSession.getInstance().getCategoryId()), new HxJsonCallBack<QueryExamVo>(getContext(), false, true) {
            @Override
            public void onSuccess(LzyResponse<QueryExamVo> response) {
                // Every branch here and in onFail ends with updateTypeLinear, so the row margins
                // always follow the visibility chosen for the query-exam entry.
                if (response != null && response.getData() != null) {
                    queryExamVo = response.getData();
                    if (queryExamVo.isQualificationQueryEntrance()) {
                        flFixdoorQueryExam.setVisibility(View.VISIBLE);
                    } else {
                        flFixdoorQueryExam.setVisibility(View.GONE);
                    }

                    updateTypeLinear();
                } else {
                    // A null response hides the entry but leaves queryExamVo unchanged, unlike
                    // onFail, which clears it.
                    flFixdoorQueryExam.setVisibility(View.GONE);

                    updateTypeLinear();
                }
            }

            @Override
            public void onFail(Throwable e) {
                queryExamVo = null;
                flFixdoorQueryExam.setVisibility(View.GONE);

                updateTypeLinear();
            }

            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }
        });
    }

    private void getRecentLive(Context mContext) {
        // The window runs from today's midnight to three days later: 3 × 86,400,000 = 259,200,000
        // ms is added to the start timestamp.
        RequestExcutor.execute(mContext, CacheMode.NO_CACHE, new RecentLiveRequest(String.valueOf(SharedSession.getInstance().getCategoryId()), TimeUtils.getTodayZeroPointTimestamps(), TimeUtils.getTodayZeroPointTimestamps() + 3 * (60 * 60 * 24 * 1000)),
                new HxJsonCallBack<ArrayList<VideoLiveListData>>(mContext, false, true) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<VideoLiveListData>> response) {
                        if (response == null) {
                            mRvVideoLive.setVisibility(GONE);
                            mLlRecentLivePlay.setVisibility(GONE);
                        } else {
                            // Shows the strip only for a successful response with at least one
                            // item; anything else hides it.
                            if (response.isSuccess() && response.getData().size() > 0) {
                                videoLiveList.clear();
                                videoLiveList.addAll(response.getData());
                                int liveListSize = videoLiveList.size();
                                mRvVideoLive.setVisibility(VISIBLE);
                                mLlRecentLivePlay.setVisibility(VISIBLE);
                                // A new adapter is built on every successful response, and the
                                // cast requires the context to be a FragmentActivity.
                                mRvVideoLive.setAdapter(new RecentlyAdapter((FragmentActivity) mContext, videoLiveList));
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                // A single item uses a vertical layout manager that cannot scroll;
                                // two or more scroll horizontally.
                                if (response.getData().size() == 1) {
                                    mRvVideoLive.setLayoutManager(linearLayoutManager);
                                } else {

                                    mRvVideoLive.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                }
                                mRvVideoLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvVideoLive.getLayoutManager();
                                        // The counter is 1-based: with five items and position 2
                                        // fully visible it reads "3/5". When no item is fully
                                        // visible the result is -1 + 1 = 0, so it falls back to
                                        // the first partly visible item.
                                        int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                                        if (firstItemPosition == 0) {
                                            firstItemPosition = layoutManager.findFirstVisibleItemPosition() + 1;
                                        }
                                        mTvLiveNum.setText(firstItemPosition + "/" + videoLiveList.size());
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                    }
                                });
                                // The counter only appears for two or more items and starts at
                                // "1/n"; a single item hides it.
                                if (liveListSize > 1) {
                                    mTvLiveNum.setVisibility(VISIBLE);
                                    mTvLiveNum.setText("1/" + liveListSize);
                                } else {
                                    mTvLiveNum.setVisibility(GONE);
                                }
                            } else {
                                mRvVideoLive.setVisibility(GONE);
                                mLlRecentLivePlay.setVisibility(GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request hides the strip and the recycler view, leaving any
                        // earlier list data in place.
                        mRvVideoLive.setVisibility(GONE);
                        mLlRecentLivePlay.setVisibility(GONE);
                    }
                });
    }

    private void updateTypeLinear() {
        if (mTypeLinear == null) {
            return;
        }

        // 8dp is the default gap between entries; it is set to zero when the query-exam entry is
        // showing.
        int padding = ScreenUtils.dip2px(getContext(), 8);

        // The child just before singleChildIdx gets a 20dp start margin and every later child gets
        // the padding. If the entry is visible, child 0 gets 20dp and children 1 onward get 0. If
        // it is hidden, child 1 gets 20dp, children 2 onward get 8dp, and child 0 keeps its
        // margin.
        int singleChildIdx;
        if (flFixdoorQueryExam.getVisibility() != GONE) {
            singleChildIdx = 1;
            padding = 0;
        } else {
            singleChildIdx = 2;
        }

        int singleViewPadding = ScreenUtils.dip2px(getContext(), 20);
        // mTypeLinear must have at least singleChildIdx children, or getChildAt returns null here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTypeLinear.getChildAt(singleChildIdx - 1).getLayoutParams();
        params.setMarginStart(singleViewPadding);
        // The params are set again so that the new margin triggers a layout pass.
        mTypeLinear.getChildAt(singleChildIdx - 1).setLayoutParams(params);

        for (int i = singleChildIdx; i < mTypeLinear.getChildCount(); i++) {
            LinearLayout.LayoutParams lsp = (LinearLayout.LayoutParams) mTypeLinear.getChildAt(i).getLayoutParams();
            lsp.setMarginStart(padding);
            mTypeLinear.getChildAt(i).setLayoutParams(lsp);
        }
    }
}
