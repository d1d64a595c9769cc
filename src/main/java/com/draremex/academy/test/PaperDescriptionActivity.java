/*
 * Shows one paper's title, difficulty, number of takers and average score, and starts answering
 * it. The paper arrives as a serialized PaperDescription extra that beforeInit reads and initData
 * uses, so beforeInit must run first. The static CommonExam.mExamType chooses the toolbar title
 * and whether the practice check box is shown. Pressing start sets CommonExam.isPracticeMode,
 * starts the exam through CommonExam with the paper id and title, and finishes this activity.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.Serializable;

public class PaperDescriptionActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which callers must pass the PaperDescription.
     */
    public static final String PAPER_DESCRIPTION = "PAPER_DESCRIPTION";
    @BindView(R.id.exam_name)
    TextView examName;
    @BindView(R.id.difficulty_value)
    TextView difficultyValue;

    @BindView(R.id.taken_num)
    TextView takenNum;
    @BindView(R.id.taken_num_value)
    TextView takenNumValue;

    @BindView(R.id.average_score_value)
    TextView averageScoreValue;
    @BindView(R.id.start)
    TextView start;

    @BindView(R.id.difficulty)
    TextView difficulty;
    PaperDescription description;
    @BindView(R.id.practice)
    CheckBox practice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_description);

    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // initData reads description without a null check, so the starting intent must carry this
        // extra.
        description = (PaperDescription) getIntent().getSerializableExtra(PAPER_DESCRIPTION);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.hiddenArrow();
        // Only the simulation type gets the first title; every other type gets the second.
        if (CommonExam.mExamType == CommonExam.SIMULATION_TEST) {
            tb.setTitle("模拟测试");
        } else {
            tb.setTitle("历史真题");
        }

    }

    @Override
    protected void initData() {
        super.initData();
        examName.setText(description.getmTitle());
        // The float difficulty is cast to int, which truncates, so 3.7 shows as 3.
        difficultyValue.setText(getString(R.string.oe_st_info_difficulty_tail, (int) description.mDifficulty));
        takenNumValue.setText(getString(R.string.oe_info_taken_num_value, description.getmDoneNum()));
        averageScoreValue.setText(getString(R.string.oe_info_average_score_value, description.getmAverageScore()));
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AnalyzeUtils.event("答题模式选择页_开始答题");
                // For a true exam the check box chooses practice or exam mode, and the same value
                // goes to both isPracticeMode and doTrueExam; a simulation always runs with
                // practice mode off.
                if (CommonExam.mExamType == CommonExam.TRUE_EXAM) {
                    CommonExam.isPracticeMode = practice.isChecked();
                    CommonExam.doTrueExam(getActivity(),
                            description.getPaperId()/*paper-id*/,
                            description.getmTitle()/*title of paper*/,
                            practice.isChecked()/*true for practice and false for exam*/);
                } else {
                    CommonExam.isPracticeMode = false;
                    CommonExam.doSimulation(getActivity(), description.getPaperId()/*paper-id*/, description.getmTitle()/*title of paper*/);
                }

                // The activity finishes right after handing off, whichever branch ran.
                getActivity().finish();
            }
        });

        // The practice check box is shown only for true exams, matching the only branch that reads
        // it.
        practice.setVisibility(CommonExam.mExamType==CommonExam.TRUE_EXAM?View.VISIBLE:View.GONE);

    }


    /**
     * Travels in the intent as a Serializable extra, so every field must stay serializable; the
     * m-prefixed getters read the same fields that the constructor sets.
     */
    public static class PaperDescription implements Serializable {
        int paperId;
        String mTitle;
        float mDifficulty;
        int mDoneNum;
        int mAverageScore;

        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String title) {
            this.mTitle = title;
        }

        public float getmDifficulty() {
            return mDifficulty;
        }

        public void setmDifficulty(float difficulty) {
            this.mDifficulty = difficulty;
        }

        public int getmDoneNum() {
            return mDoneNum;
        }

        public void setmDoneNum(int doneNum) {
            this.mDoneNum = doneNum;
        }

        public int getmAverageScore() {
            return mAverageScore;
        }

        public void setmAverageScore(int averageScore) {
            this.mAverageScore = averageScore;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public PaperDescription(int paperId, String title, float difficulty, int doneNum, int averageScore) {
            this.paperId = paperId;
            this.mTitle = title;
            this.mDifficulty = difficulty;
            this.mDoneNum = doneNum;
            this.mAverageScore = averageScore;
        }
    }
}
