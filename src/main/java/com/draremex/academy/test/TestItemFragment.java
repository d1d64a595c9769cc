/*
 * Shows one subject page of the exam tab: entry points to the practice modes, plus the statistics
 * that the parent TestFragment fetches and pushes in through updateUI. Every entry point except
 * smart test starts its activity through parentFrag with NEED_REFRESH, so the parent's
 * onActivityResult reloads statistics on return. The parent also calls canClick to enable or
 * disable most entry points once the subject list is known. No data is loaded here; the statistics
 * views keep their layout values until updateUI gets a non-null response.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.network.databean.ExamTabStatisticsVo;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;

/**
 * @实现功能 测习中心，每个项目的fragment
 */
public class TestItemFragment extends BaseFragment {
    @BindView(R.id.rl_smart_test)
    RelativeLayout rlSmartTest;

    @BindView(R.id.iv_fasttest)
    ImageView ivFasttest;

    @BindView(R.id.chapter_test_ll)
    AutoLinearLayout chapterTestLl;

    @BindView(R.id.ll_history_true)
    AutoLinearLayout llHistoryTrue;

    @BindView(R.id.ll_simulate)
    AutoLinearLayout llSimulate;

    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;

    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    @BindView(R.id.tv_done_count)
    TextView tvDoneCount;

    @BindView(R.id.tv_right_rate_change)
    TextView tvRightRateChange;

    @BindView(R.id.tv_done_count_change)
    TextView tvDoneCountChange;

    View root;

    @BindView(R.id.tv_chaptertest_rightrate)
    TextView tvChaptertestRightrate;

    @BindView(R.id.tv_done_progress)
    TextView tvDoneProgress;

    @BindView(R.id.tv_everydaytest_date)
    TextView tvEverydaytestDate;

    @BindView(R.id.tv_everydaytest_days)
    TextView tvEverydaytestDays;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.tv_highest_record)
    TextView tvHighestRecord;

    @BindView(R.id.tv_histroy_statistics)
    TextView tvHistroyStatistics;

    @BindView(R.id.tv_simulation_statistics)
    TextView tvSimulationStatistics;

    @BindView(R.id.red_circle_hint)
    View redCircleHint;

    @BindView(R.id.ll_collections)
    AutoLinearLayout llCollections;

    @BindView(R.id.ll_wrong_list)
    AutoLinearLayout llWrongList;

    @BindView(R.id.ll_everyday_test)
    AutoLinearLayout llEverydayTest;

    @BindView(R.id.ll_test_histroy)
    AutoLinearLayout llTestHistroy;

    /**
     * Context captured at inflation and used to read the format strings in updateUI.
     */
    Context mContext;

    @BindView(R.id.rl_every_day_test)
    AutoRelativeLayout rlEveryDayTest;

    @BindView(R.id.ll_challenge)
    AutoRelativeLayout llChallenge;

    @BindView(R.id.my_data_ll)
    AutoLinearLayout myDataLl;
    /**
     * Set at inflation by casting getParentFragment, so this page works only when nested in
     * TestFragment; every activity launch except smart test goes through it.
     */
    private TestFragment parentFrag;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout root's params are not taken from container.
        root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_test_item, null);
        mContext = getContext();
        parentFrag = (TestFragment) getParentFragment();
        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void initListener() {
        super.initListener();

        llTestHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(getContext(), ExamRecordActivity.class);
                // Started from the parent so the result reaches TestFragment's NEED_REFRESH
                // branch.
                parentFrag.toActivityForResult(intent, TestFragment.NEED_REFRESH);
            }
        });

        rlSmartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With the hint flag set, SmartTestActivity opens from this fragment with
                // NEED_REFRESH; otherwise CommonExam.doSmartTest runs at once.
                if (mSharedConfig.getShowSmartTestHint()) {
                    startActivityForResult(new Intent(getContext(), SmartTestActivity.class), TestFragment.NEED_REFRESH);
                } else {
                    CommonExam.doSmartTest(mContext);
                }
            }
        });

        rlEveryDayTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The static CommonExam fields are set to day-exam, practice and non-browse mode
                // before DayExamActivity starts, and they stay set after it returns.
                CommonExam.mExamType = CommonExam.DAY_EXAM;
                CommonExam.isPracticeMode = true;
                CommonExam.isBroswerMode = false;
                parentFrag.toActivityForResult(new Intent(getContext(), DayExamActivity.class), TestFragment.NEED_REFRESH);
            }
        });

        llCollections.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                parentFrag.toActivityForResult(new Intent(getContext(), CollectListActivity.class), TestFragment.NEED_REFRESH);
            }
        });

        llWrongList.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                parentFrag.toActivityForResult(new Intent(getContext(), WrongListActivity.class), TestFragment.NEED_REFRESH);
            }
        });

    }



    /**
     * 是否能够可以每日模考,智能测试,错题筛查,考试收藏，考试历史
     * @param canClick
     */
    public void canClick(boolean canClick){
        // May be called before the views are bound, after they are unbound or after detach;
        // nothing changes then.
        if(null != getContext() && isAdded() && null != rlEveryDayTest){
            // Only these eight entry points are toggled; ll_challenge stays clickable either way.
            // setClickable(false) stops a view from handling clicks while its listener stays
            // attached.
            rlEveryDayTest.setClickable(canClick);
            rlSmartTest.setClickable(canClick);
            llWrongList.setClickable(canClick);
            llCollections.setClickable(canClick);
            llTestHistroy.setClickable(canClick);
            chapterTestLl.setClickable(canClick);
            llHistoryTrue.setClickable(canClick);
            llSimulate.setClickable(canClick);
        }

    }
    /**
     * 更新统计
     *
     * @param statisticsVo
     */
    public void updateUI(ExamTabStatisticsVo statisticsVo) {
        // A null response, unbound views or a detached fragment skip all updates and keep the last
        // shown values; checking only tvRightRateChange relies on all views being bound together.
        if (null != statisticsVo && null != tvRightRateChange && isAdded()) {
            // The correct rate goes through CommonUtils.convertRate and is shown as an integer.
            tvRightRate.setText(Integer.toString(CommonUtils.convertRate(statisticsVo.getCorrectRate())));
            tvDoneCount.setText(Integer.toString(statisticsVo.getDoneExamCount()));
            tvTotalCount.setText(Integer.toString(statisticsVo.getTotalCount()));

            // The change labels show only when isTodayDoneQuestion is true; otherwise both are
            // hidden.
            if (statisticsVo.isTodayDoneQuestion()) {
                tvRightRateChange.setVisibility(View.VISIBLE);
                tvDoneCountChange.setVisibility(View.VISIBLE);

                int rateChange = CommonUtils.convertRate(statisticsVo.getCorrectRateChange());
                int countChange = statisticsVo.getDoneExamCountChange();

                // The text uses the converted magnitude, while arrow and colour follow the sign of
                // the raw change: a rise gets a green up arrow, a fall a red down arrow, and a
                // converted 0 shows "无变化" (no change) in blue.
                if (rateChange != 0) {
                    tvRightRateChange.setText(Math.abs(rateChange) + "%");
                    tvRightRateChange.setCompoundDrawablesWithIntrinsicBounds(statisticsVo.getCorrectRateChange() > 0 ? R.drawable.up_arrow_green : R.drawable.down_arrow_red, 0, 0, 0);
                    tvRightRateChange.setTextColor(getResources().getColor(statisticsVo.getCorrectRateChange() > 0 ? R.color.up_arrow_color : R.color.down_arrow_color));
                } else {
                    tvRightRateChange.setText("无变化");
                    tvRightRateChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvRightRateChange.setTextColor(getResources().getColor(R.color.blueTextColor));
                }

                // The done count follows the same scheme: a change of -3 shows "3道" with a red
                // down arrow.
                if (countChange != 0) {
                    tvDoneCountChange.setText(Math.abs(statisticsVo.getDoneExamCountChange()) + "道");
                    tvDoneCountChange.setCompoundDrawablesWithIntrinsicBounds(statisticsVo.getDoneExamCountChange() > 0 ? R.drawable.up_arrow_green : R.drawable.down_arrow_red, 0, 0, 0);
                    tvDoneCountChange.setTextColor(getResources().getColor(statisticsVo.getDoneExamCountChange() > 0 ? R.color.up_arrow_color : R.color.down_arrow_color));
                } else {
                    tvDoneCountChange.setText("无变化");
                    tvDoneCountChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvDoneCountChange.setTextColor(getResources().getColor(R.color.blueTextColor));
                }
            } else {
                tvRightRateChange.setVisibility(View.GONE);
                tvDoneCountChange.setVisibility(View.GONE);

            }

            tvChaptertestRightrate.setText(CommonUtils.convertRate(statisticsVo.getZjlxCorrectRate()) + "%");
            tvDoneProgress.setText(statisticsVo.getZjlxDoneNum() + "/" + statisticsVo.getZjlxtotalNum());
            // Progress is scaled to ten-thousandths: 30 done of 120 gives 30 * 10000 / 120 = 2500;
            // a total of 0 or less gives 0 and avoids dividing by zero.
            int progress;
            if (statisticsVo.getZjlxtotalNum() > 0) {
                progress = (statisticsVo.getZjlxDoneNum() * 10000) / statisticsVo.getZjlxtotalNum();
            } else {
                progress = 0;
            }
            pb.setProgress(progress);
            long todayTime;
            // A null or non-numeric timestamp throws NumberFormatException and falls back to the
            // device clock.
            try {
                todayTime = Long.parseLong(statisticsVo.getTodayTimestamp());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                todayTime = System.currentTimeMillis();
            }
            CustomDate todayDate = DateUtil.date2CustomDate(new Date(todayTime));
            // Only the day from CustomDate is shown.
            tvEverydaytestDate.setText(Integer.toString(todayDate.getDay()));
            tvEverydaytestDays.setText(String.format(mContext.getString(R.string.dayExamStatistics), statisticsVo.getMrytDays()));
            // The red dot hides with INVISIBLE once today's day exam is done, so it still keeps
            // its space in the layout.
            hasDoDayExam = statisticsVo.isMrytTodayHasDone();
            if (hasDoDayExam) {
                redCircleHint.setVisibility(View.INVISIBLE);
            } else {
                redCircleHint.setVisibility(View.VISIBLE);
            }



            // The format strings come from resources, and their placeholders must match the
            // argument counts used here: one, then two and two.
            tvHighestRecord.setText(String.format(mContext.getString(R.string.continueWinStatistics), statisticsVo.getLdtzBestRecord()));


            tvHistroyStatistics.setText(String.format(mContext.getString(R.string.histroyStatistics), statisticsVo.getLnztCount(), statisticsVo.getLnztDoneCount()));
            tvSimulationStatistics.setText(String.format(mContext.getString(R.string.simulationStatistics), statisticsVo.getMncsCount(), statisticsVo.getMncsDoneCount()));

        }
    }

    /**
     * Day-exam done flag from the last updateUI; false until a response arrives.
     */
    boolean hasDoDayExam;

    @OnClick(R.id.chapter_test_ll)
    public void chapterTestClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), ChapterListActivity.class), TestFragment.NEED_REFRESH);
    }

    @OnClick(R.id.ll_history_true)
    public void historyTrueClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), TrueExamListActivity.class), TestFragment.NEED_REFRESH);
    }

    @OnClick(R.id.ll_simulate)
    public void simulateTestClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), SimulationExamListActivity.class), TestFragment.NEED_REFRESH);
    }

    @OnClick(R.id.ll_challenge)
    public void challengeClick(){
        parentFrag.toActivityForResult(new Intent(getContext(), ChallengeActivity.class), TestFragment.NEED_REFRESH);
    }

}
