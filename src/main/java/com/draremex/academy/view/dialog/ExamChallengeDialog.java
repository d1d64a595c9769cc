/*
 * Shows the result of an exam challenge in a fixed-width centered dialog and hands the user's next
 * choice back to the caller. The caller sets a report and a listener before the views are built.
 * initView then fills in the correct-answer count, the defeat rate and a success or failure
 * headline from that report. Each button runs close() and then the matching listener callback, if
 * one is set.
 */
package com.draremex.academy.view.dialog;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.exam.ExamChallengeExamActivity;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeDialog extends BaseDialogFragment {

    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.txt_record)
    BoldTextView txtRecord;
    @BindView(R.id.txt_answer_num)
    TextView txtAnswerNum;
    @BindView(R.id.txt_win_percent)
    TextView txtWinPercent;
    @BindView(R.id.txt_again)
    TextView txtAgain;
    @BindView(R.id.txt_show_analysis)
    TextView txtShowAnalysis;
    @BindView(R.id.imv_end)
    ImageView imvEnd;

    private OnChallengeClickListener mOnChallengeClickListener;

    /**
     * Read only in initView, so it must be set before the views are built; setting it later does
     * not change the shown text.
     */
    private ExamReportVo mExamReportVo;
    private ExamChallengeExamActivity mChallengeExamActivity;


    public void setExamReportVo(ExamReportVo examReportVo) {
        mExamReportVo = examReportVo;
    }

    public void setOnChallengeClickListener(OnChallengeClickListener onChallengeClickListener) {
        mOnChallengeClickListener = onChallengeClickListener;
    }

    @Override
    public void initView() {
        // Back presses and outside touches cannot dismiss the dialog, so the user leaves only
        // through one of the buttons.
        setCancelable(false);
        // The host must be an ExamChallengeExamActivity; any other host throws ClassCastException
        // here.
        mChallengeExamActivity = (ExamChallengeExamActivity)getActivity();
        if (mChallengeExamActivity == null || mExamReportVo == null) {
            return;
        }

        // The formatted string is parsed by Html.fromHtml, so markup in the resource styles the
        // inserted count.
        String answer_num = mChallengeExamActivity.getString(R.string.exam_challenge_answer_num, mExamReportVo.getDoneExamCorrectCount());
        txtAnswerNum.setText(Html.fromHtml(answer_num));

        String win_percent = mChallengeExamActivity.getString(R.string.exam_challenge_win_percent, CommonUtils.convertRate(mExamReportVo.getDefeatRate()));
        txtWinPercent.setText(Html.fromHtml(win_percent));

        // Only status 1 counts as success and shows the new-record image; every other value,
        // including 0, shows the failure text and end image.
        if (mExamReportVo.getChallengeStatus() == 1) {
            txtRecord.setText(R.string.challengeSuccess);
            imvEnd.setImageResource(R.drawable.exam_challenge_new_record);
        } else {
            txtRecord.setText(R.string.challengeFail);
            imvEnd.setImageResource(R.drawable.exam_challenge_end);
        }

    }

    @Override
    public void initWindow(Window window) {
        // Width is fixed at 300 dp converted to pixels; height follows the content.
        window.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exam_challenge_end;
    }

    @OnClick({R.id.imv_close, R.id.txt_again, R.id.txt_show_analysis})
    public void onViewClicked(View view) {
        // close() runs before the callback for every button, whichever one was tapped.
        close();
        int id = view.getId();
        if (id == R.id.imv_close) {
            if (mOnChallengeClickListener != null) {
                mOnChallengeClickListener.onClose();
            }
        } else if (id == R.id.txt_again) {
            if (mOnChallengeClickListener != null) {
                mOnChallengeClickListener.onClickAgain();
            }
        } else if (id == R.id.txt_show_analysis) {
            if (mOnChallengeClickListener != null) {
                mOnChallengeClickListener.onClickShowAnalysis();
            }
        }
    }

    /**
     * Callbacks for the three buttons; with no listener set, taps only close the dialog.
     */
    public interface OnChallengeClickListener {
        void onClose();

        void onClickAgain();

        void onClickShowAnalysis();
    }

}
