/*
 * Shows one track's lives as a vertical list and, on the first visit, a guide anchored to the
 * first visible row. initDatas unpacks the bundle built by the activity's pager adapter, marks the
 * last watched live from the local watch record, sets the adapter, optionally scrolls to that live
 * and picks the empty or normal page state. Dismissing the guide opens the live under it through
 * startLive, which either opens the live room or shows the 30-minute tip.
 */
package com.draremex.academy.lesson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.guideview.GuideBuilder;
import com.draremex.academy.common.guideview.GuideUtil;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.LessonLastPlay;
import com.draremex.academy.network.databean.LiveByTrackVo;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * @Describe 课程TAB->单个直播列表页
 */
public class LessonLiveListFragment extends BaseAppFragment {
    @BindView(R.id.recycler_view)
    CustomRecycleView recyclerView;
    private LessonLiveListFragmentAdapter mListFragmentAdapter;
    private GoodsModuleVo mGoodsModuleVo;
    private Goods4SaleVo mGoods4SaleVo;
    /**
     * Last watch record for this module from the local database; getLastPlayPosition matches it
     * against mLiveVos.
     */
    private LessonLastPlay mSubjectLastPlay;
    /**
     * Copied from the bundle; when true the list scrolls to the last watched live after layout.
     */
    private boolean mIsScroll;
    /**
     * Lives of this page's track; null when the fragment got no arguments or no track, which leads
     * to the empty page.
     */
    List<LiveVo> mLiveVos;
    private boolean mIsFreeCourse; //是否是免费课程
    private int mCourseType;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_lesson_live_list, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        Ln.e("initViews");
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LoadMoreFootView loadMoreFootView = new LoadMoreFootView(mActivity);
        loadMoreFootView.setBackgroundResource(R.color.list_background_color);
        recyclerView.setLoadMoreFooter(loadMoreFootView);
        // Load-more stays enabled with nothing more to load, so the footer appears without
        // triggering loads.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHaveMore(false);
    }


    @Override
    public void initDatas() {
        super.initDatas();
        Bundle args = getArguments();
        if (args != null) {
            // GOODS_MODULE must be present whenever a bundle exists, since the watch record query
            // reads its module id.
            mGoodsModuleVo = (GoodsModuleVo) args.get("GOODS_MODULE");
            LiveByTrackVo mLiveByTrackVo = (LiveByTrackVo) args.get("LIVE_TRACK");
            if (mLiveByTrackVo != null) {
                mLiveVos = mLiveByTrackVo.getCurrentLives();
            }
            mGoods4SaleVo = (Goods4SaleVo) args.getSerializable("GOODS_SALE_VO");
            mIsFreeCourse = args.getBoolean("COURSE_FREE");
            mIsScroll = args.getBoolean("LESSON_MODULE_SCROLL");
            mSubjectLastPlay = DBController.getInstance().queryLastWatchRecordByModuleId(mGoodsModuleVo.getModuleId());
            mCourseType = args.getInt("COURSE_TYPE", -1);
        }
        // Must run before the adapter is built, because it sets the last-watch flags on the lives
        // the adapter shows.
        int position = getLastPlayPosition();
        final int positionFinal = position;
        mListFragmentAdapter = new LessonLiveListFragmentAdapter((BaseAppActivity) mActivity,
                mLiveVos, mGoodsModuleVo, mGoods4SaleVo, mIsFreeCourse);
        mListFragmentAdapter.setCourseType(mCourseType);
        recyclerView.setAdapter(mListFragmentAdapter);
        // Position 0 is skipped since the list already starts there; the 200 ms delay lets the
        // list lay out first, and isAdded stops the move once the fragment is detached.
        if (mIsScroll && positionFinal > 0) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    recyclerView.moveToPosition(positionFinal);
                }
            }, 200);
        }
        //无数据错误页面
        if (ListUtils.isEmpty(mLiveVos)) {
            showError(PageErrorStatus.NO_DATA);
        } else {
            showError(PageErrorStatus.NORMAL);
        }
        /**
         * 第一次进入课程详情，引导第一节直播
         */
        if (mSharedConfig.isFirstEnterLessonList() && args != null) {
            int position_guide = args.getInt("POSITION", 0);
            int index = mSharedConfig.getWatchLiveTrack(mGoodsModuleVo.getModuleId());
            if (position_guide == index) {
                mSharedConfig.setIsFirstEnterLessonList(false);
                handler.postDelayed(guideShowRunnable, 100);
            }
        }
    }

    /**
     * A finished live with playback opens only if playback is supported. Any other live, running,
     * coming or finished without playback, opens only inside the 30-minute window and otherwise
     * shows the tip. The cast needs mLiveVos to be an ArrayList.
     */
    final void startLive(LiveVo liveVo) {
        if (liveVo == null) {
            return;
        }
        if (liveVo.isFinishLive() && liveVo.isHavePlayback()) {
            if (liveVo.isSupportPlayBack()) {
                CommonStart.toLiveActivity(mActivity, liveVo, mGoodsModuleVo, mGoods4SaleVo,
                        (ArrayList<LiveVo>) mLiveVos, mIsFreeCourse, 201);
            }
        } else {
            if (liveVo.isIn30Minutes()) {
                CommonStart.toLiveActivity(mActivity, liveVo, mGoodsModuleVo, mGoods4SaleVo,
                        (ArrayList<LiveVo>) mLiveVos, mIsFreeCourse, 201);
            } else {
                Ln.e("startLive 最多提前30min进直播间喔");
                mActivity.showNotifyToast(R.string.video_start_30_tips);
            }
        }
    }

    private boolean isAudition() {
        return mGoods4SaleVo != null && !mGoods4SaleVo.isPurchased();
    }


    /**
     * Returns 0 for an empty list, a missing record or a record without a live. Every live equal
     * to the record is flagged and the last such index wins; the others have their flag and
     * position reset. For a record matching the third live, the result is 2.
     */
    private int getLastPlayPosition() {
        if (ListUtils.isEmpty(mLiveVos)) {
            return 0;
        }
        int index = 0;
        if (mSubjectLastPlay != null) {
            Ln.e("getLastPlayPosition " + mSubjectLastPlay.toString());
            LiveVo lastWatchLive = mSubjectLastPlay.getLiveVo();
            if (lastWatchLive == null) {
                return index;
            }
            for (int i = 0; i < mLiveVos.size(); i++) {
                LiveVo liveVo = mLiveVos.get(i);
                if (liveVo != null) {
                    if (liveVo.equals(lastWatchLive)) {
                        liveVo.setLastWatch(true);
                        liveVo.setPlayFinish(mSubjectLastPlay.isPlayFinish());
                        liveVo.setLastWatchPisition(mSubjectLastPlay.getLiveWatchPisition());
                        Ln.e("getLastPlayPosition " + liveVo.toString());
                        index = i;
                    } else {
                        liveVo.setLastWatch(false);
                        liveVo.setLastWatchPisition(0);
                    }
                }
            }
            return index;
        }
        return index;
    }

    @Override
    public void onDestroy() {
        // The handler is static and outlives the fragment, so a pending guide must be removed
        // here.
        handler.removeCallbacks(guideShowRunnable);
        super.onDestroy();
        GuideUtil.getInstance().destroy();
    }

    private static Handler handler = new Handler(Looper.getMainLooper());
    private int showTimes;
    private Runnable guideShowRunnable = () -> {
        if (!isAdded() || recyclerView == null) {
            return;
        }
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // When no row is laid out the position is -1, no view is found and the guide is skipped.
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View view = recyclerView.getLayoutManager().findViewByPosition(firstItemPosition);
        if (view == null) {
            return;
        }
        GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener = new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Opens the live under the guide only while the activity is alive and the index is
                // still inside the list.
                if (!ActivityUtils.isFinish(getActivity()) && firstItemPosition < mLiveVos.size()) {
                    startLive(mLiveVos.get(firstItemPosition));
                }
            }
        };
        GuideUtil.getInstance().defaultConfigBuild().setTargetView(view)
                .loadRes(0, R.drawable.ic_hit_words_2, 0)
                .show(mActivity, onVisibilityChangedListener);
    };
}
