/*
 * Shows the answer sheet for the exam held in the shared Consts.EXAM_DATA list. It splits the list
 * into runs of consecutive questions with the same type id and adds one titled grid per run to the
 * container. Tapping a cell stores the absolute question index in Consts.SELECT_PAGE and closes
 * the sheet. Confirming the commit dialog sets Consts.COMMIT_ANSWER and result code 1, then closes
 * it. Intent extras set the exam status and browse mode, and a non-zero browse mode hides the
 * commit button.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.adapter.AnswerSheetAdapter;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.List;

/**
 * Description:答题卡
 */
public class AnswerSheetActivity extends BaseExamSkinActivity {
    @Bind(R.id.sv_box)
    LinearLayout svBox;
    AlertDialog alertDialog;
    @Bind(R.id.tv_commit_answer)
    TextView tvCommitAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_answer_sheet);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AnalyzeUtils.event("答题卡");
        tb.showBackTitle();
        tb.setTitle(R.string.sheet);
        tb.setTextCorolor(getResources().getColor(R.color.white));
        // Both extras default to 0 when missing; a browse mode of 0 keeps the commit button
        // visible.
        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        if (isBrowserModel()) {
            tvCommitAnswer.setVisibility(View.GONE);
        } else {
            tvCommitAnswer.setVisibility(View.VISIBLE);
        }

        // one grid per run of questions with the same type
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
            // pre is the type id of the current run and old is the index where that run began.
            int pre = Consts.EXAM_DATA.get(0).getQuestionTypeId();
            int old = 0;
            List<Exam> subExams = null;
            int size = Consts.EXAM_DATA.size();
            for (int pos = 0; pos < size; pos++) {
                Exam exam = Consts.EXAM_DATA.get(pos);
                // A change of type closes the run [old, pos). For type ids 1,1,2,2,2,3, grids are
                // built here for indices 0 to 1 and 2 to 4, and the run at index 5 is left for the
                // step after the loop.
                if (exam.getQuestionTypeId() != pre) {
                    subExams = Consts.EXAM_DATA.subList(old, pos);
                    View view = getLayout(subExams, old, ExamUtils.parseTypeIdToStr(pre), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int offset = 0;
                            try {
                                // The grid's tag holds its run start, so adding the tapped cell's
                                // position gives the index in the whole list: tag 2 and position 1
                                // give page 3. If the tag cannot be cast to an int, the offset
                                // stays 0.
                                offset = (int) parent.getTag();
                            } catch (ClassCastException e) {
                            }
                            setSelectPage(offset + position);
                        }
                    });
                    svBox.addView(view);
                    pre = exam.getQuestionTypeId();
                    old = pos;
                }
            }

            // old is always an index below size here, so the last run, which the loop itself never
            // closes, gets its grid in this step.
            if (old < size) {
                subExams = Consts.EXAM_DATA.subList(old, size);
                View view = getLayout(subExams, old, ExamUtils.parseTypeIdToStr(pre), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int offset = 0;
                        try {
                            offset = (int) parent.getTag();
                        } catch (ClassCastException e) {
                        }
                        setSelectPage(offset + position);
                    }
                });
                svBox.addView(view);
            }
        }
    }

    @Override
    protected void initStyles() {
        super.initStyles();
        // The default skin gives the commit button white text on the tab colour and resets the
        // title to white. The other skin uses the night tab colour with a grey tone and leaves the
        // title text colour alone.
        if (spUtils.isDefaultSkin()) {
            int color1 = getResources().getColor(R.color.white);
            int color2 = getResources().getColor(R.color.tab_text_color_activity);
            tvCommitAnswer.setTextColor(color1);
            tvCommitAnswer.setBackgroundColor(color2);
            tb.setTextCorolor(getResources().getColor(R.color.white));
        } else {
            int color1 = getResources().getColor(R.color.tab_text_color_activity_night);
            int color2 = getResources().getColor(R.color.c94a2a9);
            tvCommitAnswer.setTextColor(color2);
            tvCommitAnswer.setBackgroundColor(color1);
        }
        tb.changeSkin(spUtils.isDefaultSkin());
    }

    @Override
    public void finish() {
        AnalyzeUtils.event("答题卡_关闭");
        super.finish();
        // The transition is set right after finishing so the sheet closes with the action-sheet
        // animation.
        overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
    }

    @OnClick(R.id.tv_commit_answer)
    public void tv_commit_answer(View v) {
        showCommitDialog();
    }

    private boolean isBrowserModel() {
        return browseMode != 0;
    }

    /**
     * The chosen page goes back through the shared Consts.SELECT_PAGE field rather than an intent
     * result.
     */
    final void setSelectPage(int page) {
        AnalyzeUtils.event("答题卡_题目跳转");
        Consts.SELECT_PAGE = page;
        finishThis();
    }

    final void finishThis() {
        finish();
    }

    /**
     * 自定义加载gridview
     */
    private View getLayout(List<Exam> exams, int index, String str, AdapterView.OnItemClickListener clickListener) {
        // index is the run's start in the full list; it becomes the grid tag that the click
        // listener reads and is also handed to the adapter.
        View view = View.inflate(getActivity(), R.layout.item_answer_box, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_answer_sheet);
        TextView textView = (TextView) view.findViewById(R.id.tv_exam_type);
        textView.setText(str);
        gridView.setTag(index);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(getActivity(), index);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setDatas(exams);
        adapter.setPaper(isPaperModel());
        // The grid id is set to the run's start index, which differs for every run, so each grid
        // gets its own id.
        gridView.setId(index);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(clickListener);
        return view;
    }

    /**
     * 交卷弹框
     */
    private void showCommitDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_commit_answer, null);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                MyLog.d("cancel commit answer sheet");
            }
        });
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                MyLog.d("confirm commit answer sheet");
                // The commit choice is recorded in Consts.COMMIT_ANSWER and as result code 1
                // before the sheet finishes.
                Consts.COMMIT_ANSWER = true;
                setResult(1);
                finishThis();
                AnalyzeUtils.event("答题卡_交卷按钮");
            }
        });
        // Because the dialog is not cancelable, back presses and outside taps leave it open; only
        // its two buttons dismiss it.
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
    }
}
