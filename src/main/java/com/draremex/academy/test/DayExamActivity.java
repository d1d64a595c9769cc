/*
 * Runs the daily-question screen: one question per subject for a chosen date, paged in the
 * inherited ViewPager, with a subject tab indicator above it and a calendar dialog for picking
 * another day. loadDayExam asks for a single day's questions, puts them in the static
 * Const.mExamData and rebuilds the tabs, then moves to the subject last stored in shared config.
 * onPageSelect stores the newly selected subject and hands a count-up timer from the question
 * being left to the one now shown. An answer event sets the current question and calls the
 * inherited saveAndUploadExamRecord, for which prepareExamRecord builds a one-item record; a
 * successful upload shows a statistics popup for three seconds.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.DayExamAnswerEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetDayExamRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.MyCommonNavigator;
import com.draremex.academy.view.MyTitleView;
import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DayExamActivity extends ExamActivity {

    @BindView(R.id.title_tab)
    MagicIndicator tabLayout;

    @BindView(R.id.ll_subjects)
    LinearLayout ll_subjects;

    /**
     * One entry per subject tab, in pager order. getCount treats null as zero tabs, but
     * getTitleView and onPageSelect index it directly.
     */
    private List<ExamDayVo> dayExamVos;

    /**
     * False only while updateDayExam rebuilds the tabs and question list, so onPageSelect does no
     * subject sync or timer handover during that window.
     */
    private boolean notifyPageSeleted = true;

    //当前试题
    ExamQuestionVo curExamquestion;
    private CustomDate currentDate;

    /**
     * Date taken from the launching intent, which may be null. loadExam passes it to loadDayExam
     * as it is, and every time the calendar opens it receives this date, not the last date picked.
     */
    private CustomDate baseDate;
    /**
     * Created once in initPopCalender and reused each time the calendar is opened.
     */
    CalendarFrament calenderFrag;
    /**
     * Kept so onDestroy can dismiss a popup that is still showing.
     */
    private PopupWindow statisticsPopWindow;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        EventBus.getDefault().register(this);
        baseDate = (CustomDate) receiveIntent.getSerializableExtra("CUSTOM_DATE");
        // currentDate starts at the date passed in and then follows the last calendar click that
        // loads a day.
        // Retrying after a network error reloads that date.
        currentDate = baseDate;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_progress.setVisibility(View.GONE);
        examTitleBar.setCounterCanClick(false);
        initIndicator();
        // With no date in the intent, the title is built from the server date held in the session.
        if (baseDate == null) {
            CustomDate c = DateUtil.date2CustomDate(mSharedSession.getServerDate());
            updateTitle(c);
        } else {
            updateTitle(baseDate);
        }
        // This runs after updateTitle, so on the first pass updateTitle skips the calendar title
        // because calenderFrag is still null; initPopCalender then sets that title from
        // dayExamTitle.
        initPopCalender();
    }


    @Override
    public void loadExam() {
        loadDayExam(baseDate);
    }

    protected void initPopCalender() {//每日一题 题目日历
        calenderFrag = new CalendarFrament();
        calenderFrag.setOnDateClickListener(new CalendarFrament.OnDateClickListener() {
            @Override
            public void onDateClick(CustomDate date) {
                // Recorded after the state check. A click on a future or unanswerable day is
                // ignored, nothing loads and the calendar stays open.
                if (date.getState() == CustomDate.State.FUTURE || date.getState() == CustomDate.State.NOANSWER) {
                    return;
                }
                currentDate = date;
                // Today is requested with a null date, the same value loadExam sends when the
                // intent carried no date.
                if (DateUtil.isToday(date)) {
                    loadDayExam(null);
                } else {
                    loadDayExam(date);
                }

                updateTitle(date);
                calenderFrag.dismiss();
            }
        });
        calenderFrag.setTitle(dayExamTitle);
    }

    private void updateTitle(CustomDate date) {
        if (DateUtil.isToday(date)) {
            dayExamTitle = "今天";
            examTitleBar.setPullTitleText(dayExamTitle);
        } else {
            // For example, a date with month 3 and day 7 gives the title "3月7日".
            dayExamTitle = date.getMonth() + "月" + date.getDay() + "日";
            examTitleBar.setPullTitleText(dayExamTitle);
        }
        if (calenderFrag != null) {
            calenderFrag.setTitle(dayExamTitle);
        }
    }

    protected void loadDayExam(final CustomDate select) {
        // If the shared list is null, an empty list goes in first and the adapter is told.
        // Anything reading Const.mExamData before the response arrives then gets an empty list
        // rather than null.
        if (Const.mExamData == null) {
            Const.mExamData = new ArrayList<>();
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
        }
        showProgressDialog();
        // The same formatted date is passed as both range arguments, so the request covers a
        // single day.
        GetDayExamRequest getDayExamRequest = new GetDayExamRequest(DateUtil.customDateFormat(select), DateUtil.customDateFormat(select), mSharedSession.getCategoryId(), 0, mSharedSession.getDirectionId());
        RequestExcutor.execute(this, getDayExamRequest, new HxJsonCallBack<List<ExamDayVo>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<ExamDayVo>> dayExamResponse) {
                // A response that arrives while the activity is finishing is dropped before the
                // progress dialog is closed.
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                // An empty or null list leaves the previous day's questions on screen and shows no
                // error.
                if (!ListUtils.isEmpty(dayExamResponse.data)) {
                    dayExamVos = dayExamResponse.data;
                    updateDayExam();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    /**
     * Order matters. The flag is cleared so page events fired while the tabs and Const.mExamData
     * are replaced are ignored. It is then set again so the jump in updateSubject runs the full
     * onPageSelect logic.
     */
    private void updateDayExam() {
        ll_subjects.setVisibility(View.VISIBLE);
        notifyPageSeleted = false;
        tabLayout.getNavigator().notifyDataSetChanged();
        saveDayExamAndStatistics(dayExamVos);
        notifyPageSeleted = true;
        updateSubject(dayExamVos);
        // The first question becomes current by default. A failure here, such as an empty list, is
        // only logged and leaves curExamquestion unchanged.
        try {
            curExamquestion = Const.mExamData.get(0);
        } catch (Exception e) {
            Ln.e(e.toString());
        }
    }

    private void updateSubject(List<ExamDayVo> dayExamVos) {
        if (dayExamVos == null) {
            return;
        }

        for (int i = 0; i < dayExamVos.size(); i++) {
            ExamDayVo vo = dayExamVos.get(i);
            if (vo == null) {
                continue;
            }
            // This assumes pager position i shows dayExamVos entry i. The loop does not break, so
            // if several entries share the stored subject id, the last one wins.
            if (mSharedConfig.getExamSubjectId() == vo.getSubjectId()) {
                vp.setCurrentItem(i);
            }
        }
    }


    /**
     * The static question list is replaced outright, so any earlier day's question objects, with
     * their timers and states, are dropped.
     */
    protected void saveDayExamAndStatistics(List<ExamDayVo> dayViewVos) {
        //初始化试题
        Const.mExamData = CommonExam.getExamsFromDayExamVo(dayViewVos);
        updateExam();
        closeProgressDialog();
        setTitleCanClick(true);
    }

    @Override
    protected void onPageSelect(int position) {
        super.onPageSelect(position);
        if (!notifyPageSeleted) {
            return;
        }
        // The same position indexes both dayExamVos and Const.mExamData, so the two lists must
        // stay the same length and order. A subject id of 0 is not passed on to the calendar.
        mSubjectId = dayExamVos.get(position).getSubjectId();
        if (mSubjectId != 0) {
            calenderFrag.setSubjectId(mSubjectId);
        }
        app_bar.setExpanded(true);
        Ln.e("mSubjectId =" + mSubjectId, "position =" + position);
        syncSubjectId();
        // Before switching, the time shown on the title bar is saved into the outgoing question's
        // statistics, so coming back to that page resumes its counter from there.
        if (curExamquestion != null && curExamquestion.getExamQuestionStatisticVo() != null) {
            curExamquestion.getExamQuestionStatisticVo().setExamTime(examTitleBar.getExamTime());
        }
        curExamquestion = Const.mExamData.get(position);
        if (curExamquestion != null && curExamquestion.getExamQuestionStatisticVo() != null) {
            // The counter restarts from the new question's saved time. Questions whose state is
            // neither NOT_DONE nor NOT_SHOW are treated as answered, and their counter is paused
            // at once.
            initCounter(ExamTitleBar.CounterType.UP, curExamquestion.getExamQuestionStatisticVo().getExamTime());
            if (curExamquestion.getExamQuestionStatisticVo().getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE && curExamquestion.getExamQuestionStatisticVo().getDoState() != ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                examTitleBar.pause();
            }
        }
    }

    /**
     * Stores the subject id and its position in the session's subject list. If the id is not
     * found, the stored index keeps its old value.
     */
    private void syncSubjectId() {
        mSharedConfig.setExamSubjectId(mSubjectId);
        List<SubjectVo> subjectList = SharedSession.getInstance().getExamSubjects();
        if (subjectList == null) {
            return;
        }
        for (int i = 0; i < subjectList.size(); i++) {
            SubjectVo vo = subjectList.get(i);
            if (vo == null) {
                continue;
            }
            if (mSubjectId == vo.getSubjectId()) {
                mSharedConfig.setExamSubjectIndex(i);
                break;
            }
        }
    }


    @Override
    protected void prepareExamRecord(boolean isBackground) {
        // The shared record is created on first use. The header fields below are overwritten on
        // every call, with the page fixed at 1.
        if (Const.mExamRecordSave == null) {
            Const.mExamRecordSave = new ExamRecordSaveVo();
        }
        SharedSession session = SharedSession.getInstance();
        Const.mExamRecordSave.setCategoryId(session.getCategoryId());
        Const.mExamRecordSave.setCurrPageNo(1);
        Const.mExamRecordSave.setSubjectId(mSubjectId);
        Const.mExamRecordSave.setCustomerId((int) session.getUid());
        Const.mExamRecordSave.setTextSourcese(CommonExam.mExamType);
        Const.mExamRecordSave.setTextStatus(102);
        ArrayList<ExamRecordSaveDetailVo> details = new ArrayList<>();
        ExamQuestionVo vo = this.curExamquestion;
        ExamRecordSaveDetailVo detail = new ExamRecordSaveDetailVo();
        if (vo != null && vo.getExamQuestionStatisticVo() != null) {
            ExamQuestionStatisticVo statis = vo.getExamQuestionStatisticVo();
            // An unanswered question returns here after the header fields are set but before the
            // detail list is replaced, so the record keeps whatever details it had before.
            if (statis.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                return;
            }
            // NOT_SHOW is settled here and written back into the question's own statistics. An
            // objective question whose last answer equals its exam result, for example "A" against
            // "A", becomes CORRECT. A null or different answer becomes WRONG, and a subjective
            // question becomes DONE.
            if (statis.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                if (!CommonExam.isSubjective(vo)) {
                    if (statis.getLastResult() != null && statis.getLastResult().equals(vo.getExamResult())) {
                        statis.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
                    } else {
                        statis.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
                    }
                } else {
                    statis.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                }
            }
            boolean isMeterial = vo.isMaterial();
            detail.setExamQuestionTypeId(vo.getExamQuestionTypeId());
            detail.setAnswer(statis.getLastResult());
            detail.setAnswerImgs(statis.getAnswerImgs());
            // Only a CORRECT state counts as correct; WRONG and DONE both send false.
            detail.setIsCorrect(statis.getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
            detail.setIsMaterial(isMeterial);
            if (isMeterial) {
                detail.setMaterialId(vo.getMateriaId());
            }
            detail.setItemId(vo.getExamQuestionId());
            details.add(detail);
            // The record always holds at most this one detail, for the current question only.
            Const.mExamRecordSave.setExamRecordSaveDetailVos(details);
        }
    }



    @Override
    protected void enableNightMode(boolean isNightMode) {
        super.enableNightMode(isNightMode);
        // Title views and the indicator read Const.isNightMode only when they are created, so the
        // navigator is rebuilt to pick up the new colors.
        tabLayout.getNavigator().notifyDataSetChanged();

    }

    private void initIndicator() {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dayExamVos == null ? 0 : dayExamVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ExamDayVo vo = dayExamVos.get(i);
                MyTitleView pagerTitleView = new MyTitleView(context);
                pagerTitleView.setNormalColor(getResources().getColor(Const.isNightMode ? R.color.night_mode_text_color4 : R.color.c4d5e69));
                pagerTitleView.setSelectedColor(getResources().getColor(Const.isNightMode ? R.color.nightModeBlueColor : R.color.blueTextColor));
                // A null entry still gets a tab, labelled "未知", so the tab count stays in step
                // with the pages.
                pagerTitleView.setText(vo != null ? vo.getSubjectShortName() : "未知");
                pagerTitleView.setTextSize(15);
                pagerTitleView.setLines(1);
                // The tag holds the tab index, which the click handler reads to move the pager.
                pagerTitleView.setTag(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DimentionUtils.convertDpToPx(5), DimentionUtils.convertDpToPx(5), DimentionUtils.convertDpToPx(5), DimentionUtils.convertDpToPx(5));
                params.gravity = Gravity.CENTER_VERTICAL;
                pagerTitleView.setLayoutParams(params);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vp.setCurrentItem((Integer) v.getTag());
                    }
                });
                pagerTitleView.setCircleTitleBackground(false);
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(6);
                indicator.setLineWidth(DimentionUtils.convertDpToPx(30));
                indicator.setLineHeight(DimentionUtils.convertDpToPx(2));
                indicator.setColors(getResources().getColor(Const.isNightMode ? R.color.nightModeBlueColor : R.color.blueTextColor));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DimentionUtils.convertDpToPx(3), 0, 0);
                indicator.setLayoutParams(params);
                return indicator;
            }
        });
        // Pager events are forwarded to the navigator so the tab highlight and indicator line
        // follow swipes.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
        tabLayout.setNavigator(commonNavigator);
    }


    @Override
    public void initListener() {
        super.initListener();
        // The title bar's pull control toggles the calendar. A visible calendar is dismissed;
        // otherwise any still-added instance is removed first, so showing the same fragment again
        // does not fail because it is already added.
        examTitleBar.setOnPullClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The calendar fragment made at start is reused.
                AnalyzeUtils.event("每日一题_答题页_日期下拉点击");
                if (calenderFrag.isVisible()) {
                    calenderFrag.dismiss();
                    examTitleBar.setArrowStatus(ExamTitleBar.LIST_STATU.LIST_OPEN);
                } else {
                    if (calenderFrag.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(calenderFrag).commitAllowingStateLoss();
                    }
                    try {
                        Bundle bundle = new Bundle();
                        // baseDate is passed on every open, so the calendar starts from the
                        // intent's date rather than the last date picked.
                        bundle.putSerializable("CURRENT_DATE", baseDate);
                        calenderFrag.setArguments(bundle);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        if (!(calenderFrag instanceof DialogFragment)) {
                            calenderFrag.show(fragmentManager, dayExamTitle);
                        } else {
                            VdsAgent.showDialogFragment((DialogFragment) calenderFrag, fragmentManager, dayExamTitle);
                        }
                        examTitleBar.setArrowStatus(ExamTitleBar.LIST_STATU.LIST_CLOSED);
                    } catch (Exception e) {
                        // A failure while showing the dialog is only printed, and the arrow state
                        // is left unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onNetErrorRefresh() {
        // Retry reloads the last date loaded from the calendar, or the intent's date if none has
        // been picked.
        super.onNetErrorRefresh();
        showProgressDialog();
        loadDayExam(currentDate);
    }


    @Override
    protected void onUploadSuccess(ExamReportVo reportVo) {
        super.onUploadSuccess(reportVo);
        View view = inflater.inflate(R.layout.day_exam_statistics_pop_window, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statisticsPopWindow = popupWindow;
        TextView tvDayExamPop = (TextView) view.findViewById(R.id.tv_day_exam_pop);
        // The text is filled only when a report exists, using the streak of days and the defeat
        // rate converted by CommonUtils.convertRate. Otherwise the layout's own text is shown.
        if (Const.mExamReport != null) {
            tvDayExamPop.setText(String.format(getString(R.string.dayExamPopStatistics), Const.mExamReport.getContinueDays(), CommonUtils.convertRate(Const.mExamReport.getDefeatRate())));
        }
        popupWindow.setAnimationStyle(R.style.pop_from_bottom);
        if (!isFinish() && !popupWindow.isShowing()) {
            if (!(popupWindow instanceof PopupWindow)) {
                popupWindow.showAtLocation(vp, Gravity.BOTTOM, 0, 0);
            } else {
                VdsAgent.showAtLocation(popupWindow, vp, Gravity.BOTTOM, 0, 0);
            }
        }
        // The popup closes after 3000 ms unless the activity is finishing by then; onDestroy
        // dismisses it as well.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                popupWindow.dismiss();
            }
        }, 3000);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayExamAnswer(DayExamAnswerEvent event) {
        curExamquestion = event.getQuestion();
        saveAndUploadExamRecord();
        if(!ListUtils.isEmpty(Const.mExamData)){
            curExamquestion = Const.mExamData.get(vp.getCurrentItem());
        }
    }


    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the popup is not left attached to a window that is
        // being torn down.
        if (statisticsPopWindow != null && statisticsPopWindow.isShowing()) {
            statisticsPopWindow.dismiss();
        }
        super.onDestroy();
        // Unregistering here matches the registration in beforeInit; without it, answer events
        // would keep reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
