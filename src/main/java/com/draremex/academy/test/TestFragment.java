/*
 * Hosts the exam-practice tab: a ViewPager of TestItemFragment pages, one per exam subject, with a
 * MagicIndicator title strip kept in step with the pager. initTab fetches the subject list for the
 * current category and direction, stores it in SharedSession, fills the adapter and titles, and
 * then calls loadExamStatistics, which requests statistics for the selected subject and hands them
 * to the visible page through currFrag. The selected subject index lives in mSharedConfig and is
 * shared by page changes, the chooser result and statistics loading. EventBus registration lasts
 * from beforeInit to onDestroy, so a category or direction change re-runs initTab.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamTabStatisticsVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.lesson.SubjectChooseActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetExamStatisricsRequest;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;

public class TestFragment extends BaseFragment{

    /**
     * Public so the page fragments can start activities with it; any result under this code
     * reloads statistics and reselects the stored subject index, whatever the result code.
     */
    public static final int NEED_REFRESH = 1242;//返回刷新
    /**
     * Request code for the subject chooser opened from ivMore; its result only moves the pager to
     * the index held in mSharedConfig.
     */
    private static final int CHOOSE_SUBJECT = 1243;//返回刷新

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.title_tab)
    MagicIndicator tabLayout;

    @BindView(R.id.vp)
    ViewPager vp;//主页部分

    @BindView(R.id.iv_more)
    ImageView ivMore;


    /**
     * Last statistics response accepted for the current subject; responses for a subject no longer
     * selected never reach it.
     */
    ExamTabStatisticsVo statisticsVo;

    /**
     * Page fragment that receives statistics and click enabling; found by pager tag, it is null if
     * that page is not created yet, and updates are then skipped.
     */
    TestItemFragment currFrag;
    CommonNavigator commonNavigator;

    /**
     * Tab titles, null until the first updateTabs, so the navigator adapter reports zero tabs
     * before the subject list arrives.
     */
    private List<String> mTitleDataList;

    TestAdapter adapter;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's params are not resolved against container.
        return inflater.inflate(R.layout.fragment_test, null);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Paired with the unregister in onDestroy; while registered, each
        // ChangeCategoryOrDirectionEvent re-runs initTab on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Order matters: the adapter and navigator must exist before initTab's callback fills them
        // and calls updateTabs, which uses both.
        initAdapter();
        initIndicator();
        initTab();
    }

    @Override
    protected void initListener() {
        super.initListener();

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarding the scroll, select and state callbacks keeps the indicator animation
                // in step with swipes; the navigator is not tied to the pager in any other way.
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so loadExamStatistics requests the new page's subject and drops
                // responses still pending for the old one.
                mSharedConfig.setExamSubjectIndex(position);
                // If the subject cannot be read (null list or index out of range), this is only
                // logged and the previous subject id stays in mSharedConfig.
                try {
                    mSharedConfig.setExamSubjectId(SharedSession.getInstance().getExamSubjects().get(position).getSubjectId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page fragments are looked up by the tag "android:switcher:<pager id>:<current
                // item>", so currFrag follows the page now shown.
                currFrag = (TestItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                loadExamStatistics();

                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The chooser opens only once a subject list has loaded; it receives the list, the
                // current index and mode 1.
                if (!ListUtils.isEmpty(mSubjectVos)){
                    Intent intent=new Intent(mActivity,SubjectChooseActivity.class);
                    intent.putExtra("SUBJECTVOS", (Serializable) mSubjectVos);
                    intent.putExtra("SUBJECT_INDEX", mSharedConfig.getExamSubjectIndex());
                    intent.putExtra("CHOOSE_MODE", 1);
                    startActivityForResult(intent, CHOOSE_SUBJECT);
                    // Applies the slide-in animation to the chooser's opening transition.
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
                }
            }
        });
    }



    /**
     * Same list that initTab stores in SharedSession, kept here to pass to the chooser.
     */
    private List<SubjectVo> mSubjectVos;

    private void initAdapter() {
        adapter = new TestAdapter(getChildFragmentManager(), getContext());
        vp.setAdapter(adapter);
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        vp.setOffscreenPageLimit(0);
    }

    private void loadExamStatistics() {
        // Nothing is requested until a subject list has been stored.
        if (!ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
            // Clamps a stored index that no longer fits the list: with 3 subjects an index of 3
            // gives 3 + 1 > 3, so it resets to 0.
            if (mSharedConfig.getExamSubjectIndex() + 1 > SharedSession.getInstance().getExamSubjects().size()) {
                mSharedConfig.setExamSubjectIndex(0);
            }
            // Captured so the callback can tell whether the user has moved to another subject
            // before the response arrived.
            final int requestIndex = mSharedConfig.getExamSubjectIndex();
            GetExamStatisricsRequest request = new GetExamStatisricsRequest(
                    mSharedSession.getCategoryId(),
                    SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex()).getSubjectId());
            RequestExcutor.execute(mActivity, request, new HxJsonCallBack<ExamTabStatisticsVo>(mActivity) {
                @Override
                public void onSuccess(LzyResponse<ExamTabStatisticsVo> response) {
                    // Callbacks arriving after the fragment is detached do nothing, so views and
                    // child fragments are left alone.
                    if (isAdded()) {
                        // The dialog closes even when the response is then dropped.
                        closeProgressDialog();
                        // A response for a subject that is no longer current is dropped.
                        if (requestIndex != mSharedConfig.getExamSubjectIndex()) {
                            return;
                        }
                        statisticsVo = response.data;
                        // The response stays in statisticsVo even when no page fragment is found
                        // to show it.
                        if (null != currFrag)
                            currFrag.updateUI(statisticsVo);
                    }

                }

                @Override
                public void onFail(Throwable e) {
                    //当前activity不在后台
                    FragmentActivity activity = getActivity();
                    // Only the dialog is closed on failure; statisticsVo and the page keep their
                    // previous values.
                    if (activity != null && !activity.isFinishing()) {
                        closeProgressDialog();
                    }

                }
            });
        }
    }

    /**
     * 初始化科目
     */
    public void initTab() {
        // The dialog shown here is closed by either callback, but stays open if success arrives
        // after detach.
        showProgressDialog();
        DataProvider.getExamSubject(mActivity,
                String.valueOf(mSharedSession.getCategoryId()),
                mSharedSession.getDirectionId(),
                new DataProvider.OnRespondListener<List<SubjectVo>>() {
                    @Override
                    public void onSuccess(List<SubjectVo> data) {
                        if (isAdded()) {
                            closeProgressDialog();
                            // A null list only closes the dialog; tabs, adapter and statistics
                            // keep their old state.
                            if (null != data) {
                                // Stored in SharedSession before updateTabs and
                                // loadExamStatistics, because both read the subject list from
                                // there rather than from data.
                                SharedSession.getInstance().setExamSubjects(data);//备份一份
                                mSubjectVos = data;
                                // The adapter gets the subjects before updateTabs, so
                                // vp.setCurrentItem has pages to move to.
                                adapter.setmSubjects(data);
                                updateTabs();
                                ifShowMore();
                                // The current page's entry points are enabled only when the list
                                // has subjects; an empty list disables them.
                                if (!ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
                                    currFrag = (TestItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                                    if (null != currFrag) currFrag.canClick(true);
                                } else {
                                    currFrag = (TestItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                                    if (null != currFrag) currFrag.canClick(false);
                                }
                                // Loads statistics for the stored index, clamped to the new list's
                                // size.
                                loadExamStatistics();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String message) {
                        super.onFail(message);
                        closeProgressDialog();
                    }

                }
        );
    }

    /**
     * 判断是否需要显示"更多"
     */
    private void ifShowMore() {
        if(isAdded()){
            // A MeasureSpec value of 0 is UNSPECIFIED, so the strip measures to the full width of
            // all titles rather than to the space it has.
            tabLayout.measure(0, 0);
            int width = tabLayout.getMeasuredWidth();
            // Shows ivMore when the titles exceed the screen width less 45dp: on a 1080px screen
            // where 45dp is 135px, a 1000px strip exceeds 945px and shows it.
            if (width > (ScreenUtils.getScreenWidth(getContext()) - DimentionUtils.convertDpToPx(45))) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
        }

    }

    /***
     * 更新导航栏
     */
    private void updateTabs() {
        // A new list is built each time; the navigator adapter reads mTitleDataList through the
        // field in getCount and getTitleView.
        mTitleDataList = new ArrayList<>();
        //标题
        for (int i = 0; null != (SharedSession.getInstance().getExamSubjects()) && i < SharedSession.getInstance().getExamSubjects().size(); i++) {
            mTitleDataList.add(SharedSession.getInstance().getExamSubjects().get(i).getSubjectShortName());
        }
        // Rebuilds the title views, then selects the stored index and places the indicator on it
        // with zero offset before the pager moves.
        commonNavigator.getAdapter().notifyDataSetChanged();
        commonNavigator.onPageSelected(mSharedConfig.getExamSubjectIndex());

        commonNavigator.onPageScrolled(mSharedConfig.getExamSubjectIndex(), 0f, 0);

        // If the page changes, the page listener stores the index again and loads statistics.
        vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
    }

    /**
     * 指示器：动态滚动的样式
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        // Pivot scrolling scrolls the title strip so the selected title moves toward the
        // navigator's pivot point.
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                final SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);

                /**可能标题为空*/
                if (simplePagerTitleView != null){
                    simplePagerTitleView.setText(mTitleDataList.get(index));
                    // The tab index is kept as a tag so the click handler can move the pager to
                    // it.
                    simplePagerTitleView.setTag(index);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            vp.setCurrentItem((Integer) view.getTag());
                        }
                    });
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator style comes from CommonLesson.
                return CommonLesson.getPagerIndicator(context);
            }
        });

        tabLayout.setNavigator(commonNavigator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches ignore resultCode and the returned Intent; the index comes from
        // mSharedConfig.
        switch (requestCode) {
            case NEED_REFRESH:
                loadExamStatistics();
                // The null check covers a result delivered while vp is not bound.
                if (null != vp)
                    vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
                break;
            case CHOOSE_SUBJECT:
                if (null != vp)
                    vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOrDirectionChange(ChangeCategoryOrDirectionEvent event) {
        // Re-fetches the subjects and rebuilds tabs and statistics for the new category or
        // direction.
        initTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
