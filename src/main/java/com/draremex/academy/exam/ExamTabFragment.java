/*
 * Hosts the exam tab, which shows one pager page per exam subject under a scrollable title
 * indicator and fetches statistics for the selected subject. initTab loads the subject list for
 * the session's category and direction, feeds it to the pager adapter, rebuilds the titles and
 * then calls loadExamStatistics. That method hands its result to the current page's
 * ExamTabItemFragment. The selected index is kept in mSharedConfig and read back by the pager
 * listener, the requests, the indicator and activity results, so every path that changes subjects
 * goes through it. EventBus is registered in beforeInit and unregistered in onDestroy, so the
 * subscribers only fire between those calls.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.course.vo.Subject;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.ExamSubjectChangEvent;
import com.draremex.academy.event.NpsExamEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamTabStatisticsVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.requests.GetExamStatisricsRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarUtil;
import com.draremex.academy.view.dialog.NpsModuleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.H5UrlConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.Router;
import org.greenrobot.eventbus.Subscribe;

public class ExamTabFragment extends BaseAppFragment {


    @BindView(R.id.title_tab)
    MagicIndicator tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.pull_refresh)
    public SwipeRefreshLayout pullRefresh;

    /**
     * Created in initAdapter over the child fragment manager, so the subject pages are nested
     * fragments of this one.
     */
    ExamTabPagerAdapter adapter;

    CommonNavigator commonNavigator;

    /**
     * Null until the first updateTabs, which the indicator adapter's getCount treats as zero
     * titles.
     */
    List<String> mTitleDataList;

    public static final int NEED_REFRESH = 1242;

    private static final int CHOOSE_SUBJECT = 1243;

    /**
     * Page fragment for the pager's current item, found by its "android:switcher:<pager
     * id>:<position>" tag; it can stay null if that page has not been created yet, and then
     * statistics are stored but not shown.
     */
    ExamTabItemFragment currFrag;

    ExamTabStatisticsVo statisticsVo;
    /**
     * Null until initTab succeeds; the more-subjects button does nothing while it is null or
     * empty.
     */
    private List<SubjectVo> mSubjectVos;

    /**
     * Set in onStop and consumed in onResume, so the survey dialog event is posted at most once
     * per return to the foreground.
     */
    private boolean isNpsDialog;



    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_exam, null);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onPullRefresh() {
        loadExamStatistics();
    }

    @Override
    public void initViews() {
        super.initViews();
        initAdapter();
        initIndicator();
        initTab();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity()!=null) {
            StatusBarUtil.setImmersiveStatusBar(getActivity(),
                    true, ContextCompat.getColor(getActivity(), R.color.home_status_bar_color));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity()!=null){
                StatusBarUtil.setImmersiveStatusBar(getActivity(),
                        true, ContextCompat.getColor(getActivity(), R.color.home_status_bar_color));
            }
            // Showing the tab again reloads statistics and moves the pager back to the stored
            // subject index.
            needRefresh();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                // The new position is saved before the subject id is looked up, so
                // loadExamStatistics below requests the newly selected subject.
                mSharedConfig.setExamSubjectIndex(position);
                try {
                    mSharedConfig.setExamSubjectId(CommonExam.getSubjectId(position));
                    currFrag = (ExamTabItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Statistics are only requested when the page has not loaded them yet, so swiping
                // back to a page that already has data sends no request.
                if (currFrag != null && !currFrag.isStatisticsVoLoad()) {
                    loadExamStatistics();
                }
                commonNavigator.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });


        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the subject list has arrived is ignored.
                if (ListUtils.isEmpty(mSubjectVos)) {
                    return;
                }
                List<Subject> list = new ArrayList<>();
                for (SubjectVo vo : mSubjectVos) {
                    list.add(new Subject(vo.getSubjectId(), vo.getSubjectShortName(), false, vo.getSubjectName()));
                }
                // Each SubjectVo is copied into a Subject, and the list is passed with the current
                // index and choose mode 1; an ArrayList is Serializable, so the cast holds.
                DefaultUriRequest builder = new DefaultUriRequest(getActivity(), H5UrlConfig.BASE_URL + "/subject");
                builder.putExtra("SUBJECTVOS", (Serializable) list);
                builder.putExtra("SUBJECT_INDEX", mSharedConfig.getExamSubjectIndex());
                builder.putExtra("CHOOSE_MODE", 1);
                Router.startUri(builder);
                // Called right after the router start, so the new screen slides in from the bottom
                // while this one stays still.
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
            }
        });
    }

    private void initAdapter() {
        adapter = new ExamTabPagerAdapter(getChildFragmentManager(), getContext());
        vp.setAdapter(adapter);
        // Up to ten pages on either side of the current one are kept alive, so switching between a
        // handful of subjects does not recreate their fragments.
        vp.setOffscreenPageLimit(10);
    }


    private void loadExamStatistics() {

        // The index is captured at request time; the callback compares it with the index saved by
        // then.
        final int requestIndex = mSharedConfig.getExamSubjectIndex();
        RequestExcutor.execute(mActivity, new GetExamStatisricsRequest(mSharedSession.getCategoryId(), CommonExam.getSubjectId(mSharedConfig.getExamSubjectIndex())), new HxJsonCallBack<ExamTabStatisticsVo>(mActivity, false, true) {
            @Override
            public void onSuccess(LzyResponse<ExamTabStatisticsVo> response) {
                // A response arriving after the fragment is detached is ignored, so it does not
                // reach its views or child fragments.
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
                // A response for a subject that is no longer current is dropped.
                if (requestIndex != mSharedConfig.getExamSubjectIndex()) {
                    return;
                }
                statisticsVo = response.getData();
                if (currFrag == null) {
                    return;
                }
                currFrag.updateUI(statisticsVo);
            }

            @Override
            public void onFail(Throwable e) {
                if (!ActivityUtils.isFinish(getActivity())) {
                    closeProgressDialog();
                }

            }

            @Override
            public boolean noErrorToastOnFail() {
                return true;
            }
        });
    }

    public void initTab() {
        // The dialog opened here is closed in both callbacks, including the early return on a
        // detached fragment.
        showProgressDialog();
        DataProvider.getExamSubject(mActivity,
                String.valueOf(mSharedSession.getCategoryId()), mSharedSession.getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {
                    @Override
                    public void onSuccess(List<SubjectVo> subjectVos) {
                        if (!isAdded()) {
                            return;
                        }
                        closeProgressDialog();
                        if (subjectVos == null)
                            return;
                        // The list is stored in the shared session before updateTabs, which reads
                        // its titles back through CommonExam.
                        SharedSession.getInstance().setExamSubjects(subjectVos);
                        mSubjectVos = subjectVos;
                        adapter.setmSubjects(subjectVos);
                        updateTabs();
                        ifShowMore();

                        //获取题目数据
                        if (!ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
                            currFrag = (ExamTabItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                            if (currFrag != null) {
                                currFrag.canClick(true);
                            }
                        } else {
                            currFrag = (ExamTabItemFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + vp.getCurrentItem());
                            if (currFrag != null) {
                                currFrag.canClick(false);
                            }
                        }
                        // Loaded explicitly because setCurrentItem in updateTabs only fires
                        // onPageSelected when the position actually changes.
                        loadExamStatistics();
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        closeProgressDialog();
                    }
                });
    }

    private void ifShowMore() {
        if (isAdded() == false)
            return;
        // Measuring with 0, 0 (unspecified) yields the full natural width of all titles. For
        // example, on a 1080 px wide screen where 45 dp is 135 px, the button shows once the
        // titles need more than 945 px.
        tabLayout.measure(0, 0);
        if (tabLayout.getMeasuredWidth() > (ScreenUtils.getScreenWidth(getContext()) - DimentionUtils.convertDpToPx(45))) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
    }

    private void updateTabs() {

        // The titles come from CommonExam, so they must already match the list just handed to the
        // adapter, or tabs and pages would disagree.
        mTitleDataList = CommonExam.getSubjectNameList();
        commonNavigator.getAdapter().notifyDataSetChanged();
        // The indicator is moved to the stored index directly, because the pager listener is not
        // called when the pager is already at that position.
        commonNavigator.onPageSelected(mSharedConfig.getExamSubjectIndex());
        commonNavigator.onPageScrolled(mSharedConfig.getExamSubjectIndex(), 0f, 0);
        vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
    }


    private void initIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The index is stored as the view's tag so the click listener below can read back
                // which page to open.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTag(index);
                TextPaint textPaint = simplePagerTitleView.getPaint();
                if (null != textPaint) {
                    textPaint.setFakeBoldText(true);
                }
                // The normal color is the selected color with alpha 0x80 instead of 0xFF, so
                // unselected titles appear half transparent.
                simplePagerTitleView.setNormalColor(Color.parseColor("#80272755"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF272755"));

                simplePagerTitleView.setOnClickListener(v -> vp.setCurrentItem((int) v.getTag()));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                return CommonLesson.getPagerIndicator(context);
            }
        });
        tabLayout.setNavigator(commonNavigator);
    }

    /**
     * Called from onHiddenChanged and from a NEED_REFRESH activity result.
     */
    private void needRefresh() {
        loadExamStatistics();
        if (vp != null) {
            vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_SUBJECT only moves the pager to the stored index; the resulting page change then
        // saves the id and loads statistics if the page needs them.
        switch (requestCode) {
            case NEED_REFRESH:
                needRefresh();
                break;
            case CHOOSE_SUBJECT:
                if (vp != null) {
                    vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOrDirectionChange(ChangeCategoryOrDirectionEvent e) {
        // The subject request uses the session's category and direction ids, so a change to either
        // rebuilds the whole tab set.
        initTab();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsExamEvent e) {
        Log.i("onNpsDialogEvent","题库TAB->NpsExamEvent");
        // The dialog is only shown while this tab is visible, so the event is dropped when another
        // tab is in front.
        if(isVisible()){
            NpsModuleDialog.npsModuleShow(getContext(), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExamSubjectChangEvent(ExamSubjectChangEvent e) {
        if (vp != null) {
            // Only the pager is moved; onPageSelected then saves the new index and subject id.
            vp.setCurrentItem(e.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting through EventBus sends this back through onNpsDialogEvent on the main thread.
        if (isNpsDialog && isVisible()){
            isNpsDialog = false;
            EventBus.getDefault().post(new NpsExamEvent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isNpsDialog = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
