/*
 * Shows one exam paper's title, difficulty, taken count and average score, read from the
 * "EXAM_PAPER_DESCRIPTION" intent extra. The start button launches either a true exam or a
 * simulation, depending on CommonExam.mExamType, and then closes this screen. The practice
 * checkbox appears only for true exams and sets CommonExam.isPracticeMode.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.ExamPaperDescription;
import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamPaperDescriptionActivity extends BaseAppActivity {

    @BindView(R.id.txt_exam_name)
    BoldTextView txtExamName;
    @BindView(R.id.txt_difficulty_value)
    TextView txtDifficultyValue;
    @BindView(R.id.txt_taken_num_value)
    TextView txtTakenNumValue;
    @BindView(R.id.average_score_value)
    TextView averageScoreValue;
    @BindView(R.id.start)
    TextView start;

    @BindView(R.id.check_practice)
    CheckBox checkPpractice;

    ExamPaperDescription description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_description);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // If the extra is missing, description stays null. initData then fills no text and
        // attaches no start handler.
        description = (ExamPaperDescription) getIntent().getSerializableExtra("EXAM_PAPER_DESCRIPTION");
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();

        if (description != null) {
            txtExamName.setText(description.getmTitle());
            // The difficulty is shown as a whole number through the int cast.
            txtDifficultyValue.setText(String.valueOf((int) description.getmDifficulty()));
            txtTakenNumValue.setText(getString(R.string.exam_info_taken_num_value, description.getmDoneNum()));
            averageScoreValue.setText(getString(R.string.exam_info_average_score_value, description.getmAverageScore()));
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // Only true exams use the checkbox. A simulation always resets the shared
                    // practice flag to false, so a choice left from an earlier true exam does not
                    // carry over.
                    if(CommonExam.mExamType == CommonExam.TRUE_EXAM) {
                        CommonExam.isPracticeMode = checkPpractice.isChecked();

                        CommonExam.doTrueExam(getActivity(), description.getPaperId(), description.getmTitle(), checkPpractice.isChecked(), description.getSubjectId());
                    }else {
                        CommonExam.isPracticeMode = false;
                        CommonExam.doSimulation(getActivity(), description.getPaperId(), description.getmTitle(), description.getSubjectId());
                    }
                    // The screen closes right after starting, so going back skips this description
                    // page.
                    getActivity().finish();
                }
            });
        }

        // Visibility is set even when description is null, and VdsAgent is told about the change.
        int visibility = CommonExam.mExamType == CommonExam.TRUE_EXAM ? View.VISIBLE : View.GONE;
        checkPpractice.setVisibility(visibility);
        VdsAgent.onSetViewVisibility((View) checkPpractice, visibility);
    }
}
