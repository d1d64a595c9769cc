/*
 * Renders one exam-statistics page and routes taps on its entries to the exam screens. The parent
 * ExamTabFragment drives the data flow: it pushes an ExamTabStatisticsVo through updateUI and can
 * turn tap handling on or off with canClick. Most launched screens report back to the parent,
 * because the handlers call its toActivityForResult with NEED_REFRESH. The view fields are filled
 * by ExamTabItemFragment_ViewBinding and become null again after unbinding, so updateUI and
 * canClick check a bound view before touching any of them. statisticsVo is held only between a
 * successful updateUI and onDestroyView, and isStatisticsVoLoad reports exactly that.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.network.databean.ExamTabStatisticsVo;
import com.draremex.academy.utils.CommonUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamTabItemFragment extends BaseAppFragment {
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.tv_right_rate_change)
    TextView tvRightRateChange;
    @BindView(R.id.tv_done_count)
    TextView tvDoneCount;
    @BindView(R.id.tv_done_count_change)
    TextView tvDoneCountChange;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    View root;
    Context mContext;
    @BindView(R.id.iv_fasttest)
    ImageView ivFasttest;
    @BindView(R.id.rl_smart_test)
    RelativeLayout rlSmartTest;
    @BindView(R.id.tv_chaptertest_rightrate)
    TextView tvChaptertestRightrate;
    @BindView(R.id.tv_done_progress)
    TextView tvDoneProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.chapter_test_ll)
    View chapterTestLl;
    @BindView(R.id.tv_everydaytest_days)
    TextView tvEverydaytestDays;
    @BindView(R.id.red_circle_hint)
    ImageView redCircleHint;
    @BindView(R.id.layout_every_day_test)
    LinearLayout layoutEveryDayTest;
    @BindView(R.id.tv_highest_record)
    TextView tvHighestRecord;
    @BindView(R.id.layout_challenge)
    LinearLayout layoutChallenge;
    @BindView(R.id.tv_histroy_statistics)
    TextView tvHistroyStatistics;
    @BindView(R.id.ll_history_true)
    View llHistoryTrue;
    @BindView(R.id.tv_simulation_statistics)
    TextView tvSimulationStatistics;
    @BindView(R.id.layout_wrong_list)
    LinearLayout layoutWrongList;
    @BindView(R.id.layout_collections)
    LinearLayout layoutCollections;
    @BindView(R.id.layout_test_histroy)
    LinearLayout layoutTestHistroy;
    @BindView(R.id.ll_simulate)
    View llSimulate;
    /**
     * Mirrors isMrytTodayHasDone from the last accepted updateUI and stays false until one
     * arrives.
     */
    boolean hasDoDayExam;
    /**
     * Set in getLayoutView. Every launch except the smart-test hint screen goes through it, so
     * this fragment must be hosted inside an ExamTabFragment.
     */
    private ExamTabFragment parentFrag;

    /**
     * Non-null only after updateUI has accepted a value and before the view is destroyed.
     */
    private ExamTabStatisticsVo statisticsVo;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so isStatisticsVoLoad reports false until updateUI fills the new
        // views again.
        statisticsVo = null;
    }

    public boolean isStatisticsVoLoad() {
        return statisticsVo != null;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the layout root are not resolved
        // against container; the fragment host attaches the returned view.
        root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tab_exam_item, null);
        mContext = getContext();
        // The cast throws ClassCastException if the parent is another fragment type. With no
        // parent, null is stored and every click handler that uses parentFrag would fail.
        parentFrag = (ExamTabFragment) getParentFragment();
        return root;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListener() {
        super.initListener();

        layoutTestHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each handler first passes the click to the GrowingIO agent and then launches its
                // screen.
                VdsAgent.onClick(this, v);
                parentFrag.toActivityForResult(new Intent(getContext(), ExamRecordListActivity.class), ExamTabFragment.NEED_REFRESH);
            }
        });

        rlSmartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the hint setting is on, the intro screen opens through this fragment's own
                // startActivityForResult, so its result arrives here and not at the parent.
                // Otherwise the smart test starts at once without a result.
                if (mSharedConfig.getShowSmartTestHint()) {
                    startActivityForResult(new Intent(getContext(), ExamSmartTestActivity.class), ExamTabFragment.NEED_REFRESH);
                } else {
                    CommonExam.doSmartTest(mContext);
                }
            }
        });

        layoutEveryDayTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // These CommonExam fields are static, so they are set before the launch and stay
                // in effect process-wide after it.
                CommonExam.mExamType = CommonExam.DAY_EXAM;
                CommonExam.isPracticeMode = true;
                CommonExam.isBroswerMode = false;
                parentFrag.toActivityForResult(new Intent(getContext(), ExamDayActivity.class), ExamTabFragment.NEED_REFRESH);
            }
        });

        layoutCollections.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                parentFrag.toActivityForResult(new Intent(getContext(), ExamCollectListActivity.class), ExamTabFragment.NEED_REFRESH);
            }
        });

        layoutWrongList.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                parentFrag.toActivityForResult(new Intent(getContext(), ExamWrongListActivity.class), ExamTabFragment.NEED_REFRESH);
            }
        });
    }

    public void canClick(boolean cc) {
        // layoutEveryDayTest stands in for all bound views: if it is null the bindings were
        // cleared. A detached fragment has no context, so in either case the call does nothing.
        if (getContext() == null || !this.isAdded() || layoutEveryDayTest == null) {
            return;
        }
        layoutEveryDayTest.setClickable(cc);
        rlSmartTest.setClickable(cc);
        layoutWrongList.setClickable(cc);
        layoutCollections.setClickable(cc);
        layoutTestHistroy.setClickable(cc);
        chapterTestLl.setClickable(cc);
        llHistoryTrue.setClickable(cc);
        llSimulate.setClickable(cc);
    }


    public void updateUI(ExamTabStatisticsVo vo) {
        // An early return leaves statisticsVo unchanged, so on a fresh view isStatisticsVoLoad
        // stays false after a rejected call.
        if (vo == null || tvRightRateChange == null || !this.isAdded()) {
            return;
        }
        this.statisticsVo = vo;
        tvRightRate.setText(Integer.toString(CommonUtils.convertRate(vo.getCorrectRate())));

        tvDoneCount.setText(Integer.toString(vo.getDoneExamCount()));
        tvTotalCount.setText(Integer.toString(vo.getTotalCount()));

        // The two change labels show only when questions were done today; otherwise both are set
        // to GONE so they take no space.
        if (vo.isTodayDoneQuestion()) {
            tvRightRateChange.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRightRateChange, View.VISIBLE);
            tvDoneCountChange.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDoneCountChange, View.VISIBLE);
            int rateChange = CommonUtils.convertRate(vo.getCorrectRateChange());
            int countChange = vo.getDoneExamCountChange();
            // The test uses the converted rate, while the arrow and colour use the sign of the raw
            // getCorrectRateChange. A raw change that converts to 0 gets the fixed label with no
            // icon.
            if (rateChange != 0) {
                // The magnitude is shown without its sign. For example, a converted change of -5
                // gives "(5%)" with the down arrow, so direction comes only from the icon and
                // colour.
                tvRightRateChange.setText("(" + Math.abs(rateChange) + "%" + ")");
                tvRightRateChange.setCompoundDrawablesWithIntrinsicBounds(vo.getCorrectRateChange() > 0 ? R.drawable.up_arrow_green : R.drawable.down_arrow_red, 0, 0, 0);
                tvRightRateChange.setTextColor(getResources().getColor(vo.getCorrectRateChange() > 0 ? R.color.up_arrow_color : R.color.down_arrow_color));
            } else {
                tvRightRateChange.setText("无变化");
                tvRightRateChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRightRateChange.setTextColor(getResources().getColor(R.color.text_blue_color));
            }

            if (countChange != 0) {
                tvDoneCountChange.setText("(" + Math.abs(vo.getDoneExamCountChange()) + "道" + ")");
                tvDoneCountChange.setCompoundDrawablesWithIntrinsicBounds(vo.getDoneExamCountChange() > 0 ? R.drawable.up_arrow_green : R.drawable.down_arrow_red, 0, 0, 0);
                tvDoneCountChange.setTextColor(getResources().getColor(vo.getDoneExamCountChange() > 0 ? R.color.up_arrow_color : R.color.down_arrow_color));
            } else {
                tvDoneCountChange.setText("无变化");
                tvDoneCountChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvDoneCountChange.setTextColor(getResources().getColor(R.color.text_blue_color));
            }
        } else {
            tvRightRateChange.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRightRateChange, View.GONE);
            tvDoneCountChange.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDoneCountChange, View.GONE);
        }

        tvChaptertestRightrate.setText(CommonUtils.convertRate(vo.getZjlxCorrectRate()) + "%");
        tvDoneProgress.setText(vo.getZjlxDoneNum() + "/" + vo.getZjlxtotalNum());
        // Parts per 10000 of the chapter questions done. For example, 37 of 120 gives 370000 / 120
        // = 3083. A total of 0 gives 0 instead of dividing by zero.
        int progress = (vo.getZjlxtotalNum() > 0) ? (vo.getZjlxDoneNum() * 10000 / vo.getZjlxtotalNum()) : 0;
        pb.setProgress(progress);

        // String.format uses the default locale, and the argument count must match each format
        // resource.
        tvEverydaytestDays.setText(String.format(mContext.getString(R.string.dayExamStatistics), vo.getMrytDays()));
        hasDoDayExam = vo.isMrytTodayHasDone();
        // INVISIBLE keeps the hint's space in the layout, so the row does not shift once the day's
        // exam is done.
        if (hasDoDayExam) {
            redCircleHint.setVisibility(View.INVISIBLE);
        } else {
            redCircleHint.setVisibility(View.VISIBLE);
        }
        tvHighestRecord.setText(String.format(mContext.getString(R.string.continueWinStatistics), vo.getLdtzBestRecord()));
        tvHistroyStatistics.setText(String.format(mContext.getString(R.string.histroyStatistics), vo.getLnztCount(), vo.getLnztDoneCount()));
        tvSimulationStatistics.setText(String.format(mContext.getString(R.string.simulationStatistics), vo.getMncsCount(), vo.getMncsDoneCount()));
    }

    @OnClick(R.id.chapter_test_ll)
    public void chapterTestClick() {
        // The view binding wires the four annotated handlers and debounces repeat taps on them;
        // the listeners set in initListener are plain OnClickListeners without that debouncing.
        parentFrag.toActivityForResult(new Intent(getContext(), ExamChapterListActivity.class), ExamTabFragment.NEED_REFRESH);
    }

    @OnClick(R.id.ll_history_true)
    public void historyTrueClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), ExamTrueListActivity.class), ExamTabFragment.NEED_REFRESH);
    }

    @OnClick(R.id.ll_simulate)
    public void simulateTestClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), ExamSimulationListActivity.class), ExamTabFragment.NEED_REFRESH);
    }

    @OnClick(R.id.layout_challenge)
    public void challengeClick() {
        parentFrag.toActivityForResult(new Intent(getContext(), ExamChallengeActivity.class), ExamTabFragment.NEED_REFRESH);
    }
}
