/*
 * Shows one subject's course modules in a vertical list. The subject comes either from a SubjectVo
 * passed in the arguments or, when none is passed, from a fetch keyed by the subject id and the
 * stored goods ids. A successful fetch updates the adapter and the floating year tag, posts a
 * CheckExpireGoodEvent with the returned goods list and marks the data ready. A one-time guide on
 * the first visible row appears only when the data is ready, an event allows it, the first-enter
 * flag is still set and this fragment's position equals the stored subject index. Dismissing the
 * guide opens that module's VOD or live list. setSubjectId and setPosition must be called before
 * initDatas, or the fetch and the guide check use 0.
 */
package com.draremex.academy.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.guideview.GuideBuilder;
import com.draremex.academy.common.guideview.GuideUtil;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.CanShowLessonTabGuideEvent;
import com.draremex.academy.event.CheckExpireGoodEvent;
import com.draremex.academy.event.LessonGoToFirst;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.GoodsModuleVo;
import com.draremex.academy.network.databean.GoodsSubject;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程fragment
 */
public class LessonItemFragment extends BaseAppFragment {

    /**
     * Argument key under which the caller passes a serialized SubjectVo.
     */
    public static final String SUJECTVO = "SUJECTVO";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.top_year_tag)
    TextView top_year_tag;
    private LessonItemNewAdapter adapter;
    /**
     * Supplied through setSubjectId; while it is 0, getGoodsSubject returns without loading.
     */
    int subjectId;
    SubjectVo subjectVo;
    /**
     * Taken from the CAN_REFRESH argument in beforeInit, so the initial true is always replaced.
     */
    private boolean canRefresh = true;
    /**
     * This fragment's index among its siblings; it is compared with the stored current subject
     * index before the guide is shown.
     */
    int mCurrentPosition;
    /**
     * Holds the last value received from CanShowLessonTabGuideEvent.
     */
    private boolean canShowGuide;
    /**
     * Set after the first non-null response and never reset, so later refreshes do not block the
     * guide.
     */
    private boolean isDataReady;

    private int showTimes;
    /**
     * Static and bound to the main looper, so every instance shares it; onDestroy removes only
     * this instance's runnable.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson_item_list, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle arguments = getArguments();
        // Expects arguments to be set. A missing SubjectVo leaves the field null, which makes
        // initDatas fetch the subject.
        subjectVo = (SubjectVo) arguments.getSerializable(SUJECTVO);
        // Bundle.getBoolean returns false for a missing key, so pull-to-refresh is off unless the
        // caller enables it.
        canRefresh = arguments.getBoolean("CAN_REFRESH");
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return canRefresh;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        EventBus.getDefault().register(this);
        setYearTag();
        initAdapter();
        // Fetches only when no subject was passed in; pull refresh and error retry always fetch.
        if (subjectVo == null) {
            showProgressDialog();
            getGoodsSubject(subjectId, false);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        getGoodsSubject(this.subjectId, true);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        showProgressDialog();
        getGoodsSubject(this.subjectId, true);
    }

    private void getGoodsSubject(final int subjectId, boolean isPullRefresh) {
        // With no goods ids stored or no subject id there is nothing to query, so the dialog is
        // closed and the current content stays.
        if (!mSharedConfig.hasSetGoodsIds() || subjectId == 0) {
            closeProgressDialog();
            return;
        }


        String goodsIds = mSharedConfig.getGoodsIds();
        DataProvider.getGoodsSubject(mActivity, subjectId, goodsIds, new DataProvider.OnRespondListener<GoodsSubject>() {
            @Override
            public void onSuccess(GoodsSubject respond) {
                closeProgressDialog();
                // The reply can come after the fragment is detached. A null reply also leaves
                // isDataReady unchanged, so the guide stays pending.
                if (!isAdded() || respond == null) {
                    return;
                }

                subjectVo = respond.getSubject();
                if (subjectVo == null) {
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    setYearTag();
                    adapter.setSubjectVo(subjectVo);
                    showError(PageErrorStatus.NORMAL);
                }
                //检查商品过期
                EventBus.getDefault().post(new CheckExpireGoodEvent(respond.getGoodsList()));
                // Data counts as ready even when the subject is null and NO_DATA is shown.
                isDataReady = true;
                checkNavigation();
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                closeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // A failure leaves isDataReady false, so the guide waits for a later successful
                // refresh.
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    private void checkNavigation() {
        // The first-enter flag is cleared before the runnable is posted, so the guide shows at
        // most once per stored flag, even if checkNavigation is called again. The runnable is
        // delayed 100 ms.
        if (isDataReady && canShowGuide && mSharedConfig.isFirstEnterLessonTab() && mSharedConfig.getLessonCurSubjectIndex() == mCurrentPosition) {
            mSharedConfig.setIsFirstEnterLessonTab(false);
            handler.postDelayed(guideShowRunnable, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShowLessonTabGuide(CanShowLessonTabGuideEvent event) {
        // The event can turn the guide off as well as on; checkNavigation is rerun in either case.
        canShowGuide = event.isShow;
        checkNavigation();
    }

    private Runnable guideShowRunnable = () -> {
        if (!isAdded()) {
            return;
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) rv.getLayoutManager());
        // On an empty list this is RecyclerView.NO_POSITION (-1), findViewByPosition returns null,
        // and no guide is shown.
        final int position = layoutManager.findFirstVisibleItemPosition();
        final View view = rv.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            GuideUtil.getInstance().defaultConfigBuild().setTargetView(view).show(mActivity, new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    // Relies on every adapter row being a LessonItemNewView; rows marked not
                    // clickable do nothing on dismiss.
                    LessonItemNewView itemNewView = (LessonItemNewView) view;
                    if (!itemNewView.clickable) {
                        return;
                    }

                    // The row position is used directly as the module index, so row 2 opens
                    // modules.get(2).
                    GoodsModuleVo goodsModuleVo = subjectVo.getModules().get(position);
                    Intent it;
                    // Type 0 opens the VOD list; any other type opens the live list.
                    if (goodsModuleVo.getType() == 0) {
                        it = new Intent(mActivity, LessonVodListActivity.class);
                    } else {
                        it = new Intent(mActivity, LessonLiveListActivity.class);
                    }
                    it.putExtra("FROM", 1);
                    it.putExtra("GOODS_MODULE", goodsModuleVo);
                    mActivity.startActivity(it);
                }
            });
        }
    };


    @Override
    public void initListener() {
        super.initListener();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the floating year tag in step with whichever module is at the top of the
                // list as it scrolls.
                if (subjectVo == null || ListUtils.isEmpty(subjectVo.getModules())) {
                    return;
                }
                LinearLayoutManager layoutManager = ((LinearLayoutManager) rv.getLayoutManager());
                GoodsModuleVo goodsModuleVo;
                // A null result means no module matched the first visible position, and the tag is
                // left as it is.
                goodsModuleVo = ListUtils.get(subjectVo.getModules(), layoutManager.findFirstVisibleItemPosition());
                if (goodsModuleVo == null) {
                    return;
                }

                if (!TextUtils.isEmpty(goodsModuleVo.getSuitableDate())) {
                    // Shows the module's year as an integer followed by 年, for example 2023年.
                    top_year_tag.setText(goodsModuleVo.getSuitableDateInt() + "年");
                    top_year_tag.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(top_year_tag, View.VISIBLE);
                } else {
                    top_year_tag.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(top_year_tag, View.GONE);
                }
            }
        });
    }


    /**
     * Runs CommonExam.setYearTag on the subject first. It then shows the first module's year, or
     * hides the tag when that module has no suitable date. With no modules it leaves the tag
     * unchanged.
     */
    private void setYearTag() {
        if (subjectVo == null) {
            return;
        }

        CommonExam.setYearTag(subjectVo);
        List<GoodsModuleVo> data = subjectVo.getModules();
        if (ListUtils.isEmpty(data)) {
            return;
        }

        if (TextUtils.isEmpty(data.get(0).getSuitableDate())) {
            top_year_tag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(top_year_tag, View.GONE);
            return;
        }
        top_year_tag.setText(data.get(0).getSuitableDateInt() + "年");
        top_year_tag.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(top_year_tag, View.VISIBLE);
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LessonItemNewAdapter((BaseAppActivity) mActivity);
        rv.setAdapter(adapter);
        // subjectVo may still be null here while a fetch is pending; the fetch reply calls
        // setSubjectVo again.
        adapter.setSubjectVo(subjectVo);
        setYearTag();
    }


    @Override
    public void onDestroy() {
        // Removes the pending guide before teardown so it cannot fire on a destroyed fragment.
        handler.removeCallbacks(guideShowRunnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GuideUtil.getInstance().destroy();
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. Only the fragment
     * currently visible scrolls back to the top.
     */
    @Subscribe
    public void gotoFirst(LessonGoToFirst lessonGoToFirst) {
        if (isVisible()) {
            rv.scrollToPosition(0);
        }
    }

    public void setPosition(int position) {
        this.mCurrentPosition = position;
    }
}
