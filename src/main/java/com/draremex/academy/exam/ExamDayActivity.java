/*
 * Shows one day's practice questions: a tab per subject sits above the question pager, and a
 * calendar dialog picks another day. loadDayExam fetches the day, and the result, dayExamVos,
 * feeds both the tab adapter and the question list that saveDayExamAndStatistics builds, with
 * pages indexed in parallel with the tabs. Selecting a page stores the subject id in shared config
 * and moves the per-question timer from the old question's statistics to the new one. Each
 * DayExamAnswerEvent is recorded on its own through prepareExamRecord, and a successful upload
 * shows a statistics popup that closes itself.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.DayExamAnswerEvent;
import com.draremex.academy.event.ExamTimePauseEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.lesson.SubjectChooseActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.requests.GetDayExamRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.ExamTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;

public class ExamDayActivity extends ExamActivity {
    /**
     * Created once in initPopCalender and reused for every open, so its listener and title survive
     * between shows.
     */
    CalendarFrament calenderFrag;
    @BindView(R.id.title_tab)
    MagicIndicator tabLayout;
    @BindView(R.id.rl_subjects)
    RelativeLayout rlSubjects;

    /**
     * Cleared while the question list is rebuilt, so page callbacks fired by the refresh skip the
     * subject and timer logic in onPageSelect.
     */
    private boolean notifyPageSeleted = true;

    /**
     * One entry per subject for the loaded day; it gives the tab count and the subject of an empty
     * page.
     */
    List<ExamDayVo> dayExamVos;

    /**
     * Question whose timer the title bar is showing; its statistics receive the elapsed time when
     * the page changes, and record building reads it.
     */
    ExamQuestionVo curExamquestion;

    /**
     * Date passed in by the caller; null means today and is also handed to the calendar as its
     * current date.
     */
    private CustomDate baseDate;
    /**
     * Last date actually loaded, either from the caller or from a calendar pick; the network-error
     * retry reloads it.
     */
    private CustomDate currentDate;

    /**
     * Request code that pairs the subject chooser launch with onActivityResult.
     */
    private static final int CHOOSE_SUBJECT = 1243;

    private PopupWindow statisticsPopWindow;
    @BindView(R.id.iv_subject_more)
    ImageView ivSubjectMore;

    @Override
    public void beforeInit() {
        super.beforeInit();
        // The extra is optional, so baseDate may be null; initViews then titles the page from the
        // server date instead.
        baseDate = (CustomDate) receiveIntent
                .getSerializableExtra("CUSTOM_DATE");
        currentDate = baseDate;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarLightMode();
        rl_progress.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rl_progress, View.GONE);
        examTitleBar.setCounterCanClick(false);
        examTitleBar.setTitleLeft();
        initIndicator();

        // With no date passed in, the server's date is used rather than the device clock, so the
        // title matches the day the server returns.
        if (baseDate == null)
            updateTitle(DateUtil.date2CustomDate(mSharedSession.getServerDate()));
        else
            updateTitle(baseDate);
        initPopCalender();
        noData.setIvEmpty(R.drawable.no_exam);
    }

    @Override
    public void loadExam() {
        loadDayExam(baseDate);
    }


    @Override
    protected void pauseUploadExam() {
        // daily exam records are uploaded per answer, not on pause
        Log.e("ExamDayActivity", "not call uploadExam");
    }

    protected void initPopCalender() {
        calenderFrag = new CalendarFrament();
        calenderFrag.setOnDateClickListener(date -> {
            // Future or unanswered days load nothing, are not stored for a retry after a network
            // error, and leave the calendar open.
            if (date.getState() == CustomDate.State.FUTURE ||
                    date.getState() == CustomDate.State.NOANSWER) {
                return;
            } else {
                currentDate = date;
                // Today is requested with a null date, the same way a launch without a date is
                // loaded.
                if (DateUtil.isToday(date))
                    loadDayExam(null);
                else
                    loadDayExam(date);
                updateTitle(date);
            }
            calenderFrag.dismiss();
        });
        calenderFrag.setTitle(dayExamTitle);
    }

    /**
     * Keeps dayExamTitle, the title bar and the calendar dialog in step; calling it before
     * initPopCalender only skips the calendar.
     */
    private void updateTitle(CustomDate date) {

        if (DateUtil.isToday(date)) {
            dayExamTitle = "今天";
            examTitleBar.setPullTitleText(dayExamTitle);
        } else {
            // For example, month 3 and day 7 give "3月7日".
            dayExamTitle = date.getMonth() + "月" + date.getDay() + "日";
            examTitleBar.setPullTitleText(dayExamTitle);
        }
        if (calenderFrag != null)
            calenderFrag.setTitle(dayExamTitle);
    }

    /**
     * A null date requests today; start and end are the same formatted date, so a single day comes
     * back.
     */
    protected void loadDayExam(CustomDate date) {
        // An empty list is created first so the pager adapter has something to draw while the
        // request runs.
        if (mExamDataList == null) {
            mExamDataList = new ArrayList<>();
            if (mExamPagerAdapter != null)
                mExamPagerAdapter.notifyDataSetChanged();
        }
        showProgressDialog();
        RequestExcutor.execute(this,
                new GetDayExamRequest(DateUtil.customDateFormat(date),
                        DateUtil.customDateFormat(date),
                        mSharedSession.getCategoryId(), 0,
                        mSharedSession.getDirectionId()),
                new HxJsonCallBack<ArrayList<ExamDayVo>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ExamDayVo>> response) {
                        // If the activity finished during the request, nothing is touched, not
                        // even the progress dialog.
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        ArrayList<ExamDayVo> data = response.getData();
                        // An empty reply leaves the previously shown day in place.
                        if (ListUtils.isEmpty(data)) {
                            return;
                        }
                        dayExamVos = data;
                        updateDayExam();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();
                        showError(PageErrorStatus.NET_ERROR);
                    }

                });

    }

    /**
     * The order matters: tabs are refreshed and the question list rebuilt with page callbacks
     * muted, and only then is the saved subject's page selected.
     */
    private void updateDayExam() {
        rlSubjects.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlSubjects, View.VISIBLE);
        notifyPageSeleted = false;
        tabLayout.getNavigator().notifyDataSetChanged();
        saveDayExamAndStatistics(dayExamVos);
        notifyPageSeleted = true;
        updateSubject(dayExamVos);
        try {
            // When the pager stays on page 0, onPageSelect is called explicitly so the first
            // subject's id and timer still get set up. Any failure, such as an empty list, is only
            // logged.
            ExamQuestionVo selected = mExamDataList.get(vp.getCurrentItem());
            if (vp.getCurrentItem() == 0)
                onPageSelect(0);
            curExamquestion = selected;
        } catch (Exception e) {
            Ln.e(e.toString());
        }
    }

    /**
     * The more-subjects icon appears only when the tabs cannot fit beside it.
     */
    private void ifShowMore() {
        if (isFinish()) {
            return;
        }
        // Measuring with unspecified specs gives the strip's full natural width, not its clipped
        // width.
        tabLayout.measure(0, 0);
        // For example, on a 1080 px screen at density 3, 45 dp is 135 px, so tabs wider than 945
        // px show the icon.
        if (tabLayout.getMeasuredWidth() > ScreenUtils.getScreenWidth(getActivity()) - DimentionUtils.convertDpToPx(45)) {
            ivSubjectMore.setVisibility(View.VISIBLE);
        } else
            ivSubjectMore.setVisibility(View.GONE);
    }

    /**
     * Moves the pager to the subject last stored in shared config. If several entries match, the
     * last one wins; with no match the page stays put.
     */
    private void updateSubject(List<ExamDayVo> dayExamVos) {
        if (dayExamVos == null)
            return;
        ifShowMore();
        for (int i = 0; i < dayExamVos.size(); i++) {
            ExamDayVo vo = dayExamVos.get(i);
            if (vo != null && mSharedConfig.getExamSubjectId() == vo.getSubjectId())
                vp.setCurrentItem(i);
        }
    }

    /**
     * Replaces the whole question list, refreshes the pager and allows the title to be tapped
     * again.
     */
    protected void saveDayExamAndStatistics(List<ExamDayVo> dayExamVos) {
        mExamDataList = CommonExam.getExamsFromDayExamVo(dayExamVos);
        updateExam();

        closeProgressDialog();
        setTitleCanClick(true);
    }

    @Override
    protected void onPageSelect(int position) {
        super.onPageSelect(position);
        if (!notifyPageSeleted)
            return;
        try {
            // A null entry marks an empty page for a subject. Its subject id then comes from the
            // parallel dayExamVos entry, and the timer is reset to zero and paused.
            ExamQuestionVo vo = mExamDataList.get(position);
            if (vo == null) {
                mSubjectId = dayExamVos.get(position).getSubjectId();
                syncSubjectId();
                saveQuestionTime(false);
                initCounter(ExamTitleBar.CounterType.UP, 0);
                examTitleBar.pause();
                examTitleBar.setisFavorite(false);
                return;// 切换到了不同科目的空白页
            } else {
                mSubjectId = vo.getSubjectId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero is treated as no subject, so the calendar keeps its previous subject.
        if (mSubjectId != 0) {
            calenderFrag.setSubjectId(mSubjectId);
        }
        app_bar.setExpanded(true);

        syncSubjectId();
        // 直接设置时间到统计里
        if (curExamquestion != null && curExamquestion.getExamQuestionStatisticVo() != null && examTitleBar.getExamTime() != 0) {
            curExamquestion.getExamQuestionStatisticVo().setExamTime(examTitleBar.getExamTime());
        }
        curExamquestion = mExamDataList.get(position);
        if (curExamquestion != null && curExamquestion.getExamQuestionStatisticVo() != null) {
            // The counter restarts from the time already stored for this question, so time spent
            // on it across visits adds up.
            initCounter(ExamTitleBar.CounterType.UP, curExamquestion.getExamQuestionStatisticVo().getExamTime());
            // if the question has already been answered, pause the counter
            if (curExamquestion.getExamQuestionStatisticVo().getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE
                    && curExamquestion.getExamQuestionStatisticVo().getDoState() != ExamQuestionStatisticVo.DoState.NOT_SHOW)
                examTitleBar.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimePauseEvent(ExamTimePauseEvent event) {
        if (curExamquestion == null)
            return;
        ExamQuestionStatisticVo examQuestionStatisticVo = curExamquestion.getExamQuestionStatisticVo();
        if (examQuestionStatisticVo == null)
            return;
        ExamQuestionStatisticVo.DoState state = examQuestionStatisticVo.getDoState();
        if (state != ExamQuestionStatisticVo.DoState.NOT_DONE && state != ExamQuestionStatisticVo.DoState.NOT_SHOW) {
            if (examTitleBar != null)
                examTitleBar.pause();
        }
    }

    /**
     * Saves the subject id and the index of the first matching session subject. With no match, or
     * no subject list, the stored index is left unchanged.
     */
    private void syncSubjectId() {
        mSharedConfig.setExamSubjectId(mSubjectId);
        List<SubjectVo> examSubjectVos = SharedSession.getInstance().getExamSubjects();
        if (examSubjectVos == null)
            return;
        for (int i = 0; i < examSubjectVos.size(); i++) {
            SubjectVo vo = examSubjectVos.get(i);
            if (vo != null && mSubjectId == vo.getSubjectId()) {
                mSharedConfig.setExamSubjectIndex(i);
                return;
            }
        }
    }

    @Override
    protected void prepareExamRecord(boolean isAutoSumit, boolean isScreenError) {
        if (mExamRecordSave == null)
            mExamRecordSave = new ExamRecordSaveVo();
        SharedSession mSharedSession = SharedSession.getInstance();
        mExamRecordSave.setCategoryId(mSharedSession.getCategoryId());
        mExamRecordSave.setCurrPageNo(1);
        mExamRecordSave.setSubjectId(mSubjectId);
        mExamRecordSave.setCustomerId((int) mSharedSession.getUid());
        mExamRecordSave.setTextSourcese(CommonExam.mExamType);
        mExamRecordSave.setTextStatus(102);
        ArrayList<ExamRecordSaveDetailVo> examRecordSaveDetailVos = new ArrayList<>();
        ExamQuestionVo quesiton = curExamquestion;
        ExamRecordSaveDetailVo examRecordSaveDetailVo = new ExamRecordSaveDetailVo();
        // The header fields above are set even when no detail is produced.
        if (quesiton == null
                || quesiton.getExamQuestionStatisticVo() == null
                || quesiton.getExamQuestionStatisticVo().getDoState() == null)
            return;
        ExamQuestionStatisticVo examQuestionStatisticVo = quesiton
                .getExamQuestionStatisticVo();
        if (examQuestionStatisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE))
            return;
        // A shown but ungraded answer is graded here. An objective question is CORRECT only when
        // lastResult equals the expected result, so a null answer counts as WRONG; a subjective
        // one becomes DONE. On a screen error this grading is skipped and no detail is written.
        if (examQuestionStatisticVo.getDoState().equals(
                ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
            if (isScreenError)
                return;
            if (!CommonExam.isSubjective(quesiton)) {
                if (examQuestionStatisticVo.getLastResult() != null
                        && examQuestionStatisticVo
                        .getLastResult().equals(
                                quesiton.getExamResult())) {
                    examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
                } else {
                    examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
                }
            } else {
                examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
            }
        }
        boolean isMaterial = quesiton.isMaterial();
        examRecordSaveDetailVo.setDoneTime(examQuestionStatisticVo
                .getExamTime());
        examRecordSaveDetailVo.setExamQuestionTypeId(quesiton.getExamQuestionTypeId());
        examRecordSaveDetailVo.setAnswer(examQuestionStatisticVo
                .getLastResult());
        examRecordSaveDetailVo
                .setAnswerImgs(examQuestionStatisticVo.getAnswerImgs());
        // isCorrect is true only for CORRECT; WRONG and DONE both give false.
        examRecordSaveDetailVo.setIsCorrect(examQuestionStatisticVo
                .getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
        examRecordSaveDetailVo.setIsMaterial(isMaterial);
        // The material id is only sent for material-based questions.
        if (isMaterial)
            examRecordSaveDetailVo.setMaterialId(quesiton.getMateriaId());
        examRecordSaveDetailVo.setItemId(quesiton
                .getExamQuestionId());
        examRecordSaveDetailVos.add(examRecordSaveDetailVo);
        mExamRecordSave.setExamRecordSaveDetailVos(examRecordSaveDetailVos);
    }


    @Override
    public void enableNightMode(boolean enable) {
        super.enableNightMode(enable);
        // Tab colours are picked from the night-mode flag when the title views are built, so the
        // navigator is rebuilt to apply them.
        tabLayout.getNavigator().notifyDataSetChanged();
        ivSubjectMore.setAlpha(enable ? 0.5f : 1);
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setEnablePivotScroll(true);
        // The adapter reads dayExamVos on each refresh; a null list gives zero tabs, so the strip
        // is empty until a day loads.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dayExamVos == null ? 0 : dayExamVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ExamDayVo subjectVo = dayExamVos.get(index);
                SimplePagerTitleView pagerTitleView = CommonLesson.getPagerTitle(context);
                if (pagerTitleView == null)
                    return null;
                pagerTitleView.setNormalColor(getResources().getColor(CommonExam.isNightMode ? R.color.text_title_color_night : R.color.text_title_color));
                pagerTitleView.setSelectedColor(getResources().getColor(CommonExam.isNightMode ? R.color.text_blue_color_night : R.color.text_blue_color));
                // The tab title prefers the short subject name, then the full name, and otherwise
                // uses this placeholder.
                String subjectName = "未知";
                if (subjectVo != null) {
                    if (!TextUtils.isEmpty(subjectVo.getSubjectShortName()))
                        subjectName = subjectVo.getSubjectShortName();
                    else if (!TextUtils.isEmpty(subjectVo.getSubjectName()))
                        subjectName = subjectVo.getSubjectName();
                }
                pagerTitleView.setText(subjectName);
                // The index is kept in the tag so the click handler can switch the pager to that
                // page.
                pagerTitleView.setTag(index);
                pagerTitleView.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    vp.setCurrentItem((int) view.getTag());
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        // Forwards the pager's scroll and selection events so the indicator tracks swipes as well
        // as tab clicks.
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
        examTitleBar.setOnPullClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            AnalyzeUtils.event("每日一题_答题页_日期下拉点击");

            // The pull title toggles the calendar. The arrow state is set to match whichever way
            // it went.
            if (calenderFrag.isVisible()) {
                calenderFrag.dismiss();
                examTitleBar
                        .setArrowStatus(ExamTitleBar.LIST_STATU.LIST_OPEN);
            } else {
                // A fragment that is added but not visible is removed first, because
                // DialogFragment.show throws on a fragment that is already added.
                if (calenderFrag.isAdded())
                    getSupportFragmentManager().beginTransaction()
                            .remove(calenderFrag).commitAllowingStateLoss();
                try {
                    Bundle bundle = new Bundle();
                    // The calendar is always opened at baseDate, not at the last picked date.
                    bundle.putSerializable("CURRENT_DATE", baseDate);
                    calenderFrag.setArguments(bundle);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    calenderFrag.show(supportFragmentManager,
                            dayExamTitle);
                    VdsAgent.showDialogFragment(calenderFrag, supportFragmentManager, dayExamTitle);
                    examTitleBar
                            .setArrowStatus(ExamTitleBar.LIST_STATU.LIST_CLOSED);
                } catch (Exception e) {
                    Ln.e(e);
                }
            }

        });
        // Opens the subject chooser with the day's subjects and the stored index; onActivityResult
        // then moves the pager to the index the chooser leaves in shared config.
        ivSubjectMore.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (ListUtils.isEmpty(dayExamVos))
                return;
            Intent intent = new Intent(getActivity(), SubjectChooseActivity.class);
            intent.putExtra("SUBJECTVOS", (Serializable) getSubjectVos(dayExamVos));
            intent.putExtra("SUBJECT_INDEX", mSharedConfig.getExamSubjectIndex());
            intent.putExtra("CHOOSE_MODE", 1);
            startActivityForResult(intent, CHOOSE_SUBJECT);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);

        });
    }

    /**
     * Copies only the two name fields into new SubjectVo objects and skips null entries; an empty
     * or null input gives an empty list.
     */
    private List<SubjectVo> getSubjectVos(List<ExamDayVo> dayExamVos) {
        List<SubjectVo> subjectVos = new ArrayList<>();
        if (ListUtils.isEmpty(dayExamVos))
            return subjectVos;
        for (ExamDayVo vo : dayExamVos) {
            if (vo == null)
                continue;
            SubjectVo subjectVo = new SubjectVo();
            subjectVo.setSubjectShortName(vo.getSubjectShortName());
            subjectVo.setSubjectName(vo.getSubjectName());
            subjectVos.add(subjectVo);
        }
        return subjectVos;
    }


    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        showProgressDialog();
        // Retries the date that was last loaded, which is baseDate unless a calendar pick replaced
        // it.
        loadDayExam(currentDate);
    }

    @Override
    protected void onUploadSuccess(ExamReportVo examReport) {
        super.onUploadSuccess(examReport);
        // A new popup is built on each successful upload, and only the latest one is kept for
        // onDestroy to close.
        View view = inflater.inflate(R.layout.day_exam_statistics_pop_window, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statisticsPopWindow = window;
        TextView tvStatistics = (TextView) view.findViewById(R.id.tv_day_exam_pop);
        // The text comes from the shared CommonExam.mExamReport, not from the examReport argument.
        if (CommonExam.mExamReport != null) {
            tvStatistics.setText(String.format(getString(R.string.dayExamPopStatistics), CommonExam.mExamReport.getContinueDays(), CommonUtils.convertRate(CommonExam.mExamReport.getDefeatRate())));
        }
        window.setAnimationStyle(R.style.pop_from_bottom);
        if (!isFinish() && !window.isShowing()) {
            window.showAtLocation(vp, Gravity.BOTTOM, 0, 0);
            VdsAgent.showAtLocation(window, vp, Gravity.BOTTOM, 0, 0);
        }
        // The popup closes itself after 3000 ms unless the activity is already finishing.
        new Handler(getMainLooper()).postDelayed(() -> {
            if (!isFinish())
                window.dismiss();
        }, 3000L);
    }

    @Override
    public void onDestroy() {
        // Closes a popup that is still showing so it does not outlive its window.
        if (statisticsPopWindow != null && statisticsPopWindow.isShowing())
            statisticsPopWindow.dismiss();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayExamAnswer(DayExamAnswerEvent answerEvent) {
        // The answered question is set first so record building, which reads curExamquestion, sees
        // it; afterwards the field goes back to the question on the current page.
        curExamquestion = answerEvent.getQuestion();
        saveAndUploadExamRecord();
        if (!ListUtils.isEmpty(mExamDataList)) {
            curExamquestion = mExamDataList.get(vp.getCurrentItem());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, so cancelling the chooser still re-selects the stored index.
        if (requestCode == CHOOSE_SUBJECT && vp != null)
            vp.setCurrentItem(mSharedConfig.getExamSubjectIndex());
    }

}
