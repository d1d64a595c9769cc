/*
 * Binds exam questions to square answer-sheet cells. Each cell shows the question's getNumInExam()
 * plus one, so number 0 shows as 1. Its background and text color come from the question's do
 * state, with a night variant of each chosen by the nightMode flag. Right and wrong answers get
 * their own colors only when CommonExam is in practice or browse mode; otherwise they look like
 * any answered question.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseCommonAdapter;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.BaseViewHolder;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 答题卡 - 适配器
 */
public class AnswerSheetAdapter extends
        BaseCommonAdapter<ExamQuestionVo, AnswerSheetAdapter.ViewHolder> {

    /**
     * Read each time a cell is bound; setNightMode only stores it, so cells already drawn keep
     * their look until they are bound again.
     */
    private boolean nightMode = false;

    /**
     * 40dp converted to pixels once when the adapter is built, and used as each cell's fixed width
     * and height.
     */
    private final int width = DimentionUtils.convertDpToPx(40);
    private final int height = DimentionUtils.convertDpToPx(40);

    public AnswerSheetAdapter(BaseAppActivity activity, List<ExamQuestionVo> list) {
        super(activity, list, R.layout.item_exam_answer_card);
    }

    @Override
    protected ViewHolder initViewHolder(View view) {
        // Fixed-size params of the AbsListView type used by list and grid parents, so every cell
        // is 40dp by 40dp whatever its layout file says.
        view.setLayoutParams(new AbsListView.LayoutParams(width, height));
        return new ViewHolder(view);
    }

    @Override
    protected void setData(final ViewHolder holder, int position) {
        // A null item or one without statistics falls back to the unchecked look. The number text
        // is set whenever the item exists and cleared otherwise.
        ExamQuestionVo ssxBaseExamPaperQuestion = getItem(position);

        // Every branch below sets the text, background and text color, so a reused holder never
        // keeps a previous question's look.
        if (ssxBaseExamPaperQuestion != null && ssxBaseExamPaperQuestion.getExamQuestionStatisticVo() != null) {
            ExamQuestionStatisticVo statisticVo = ssxBaseExamPaperQuestion.getExamQuestionStatisticVo();
            // Shown numbers are one-based: getNumInExam() 4 shows as 5.
            holder.tvAnswerNum.setText(String.valueOf(ssxBaseExamPaperQuestion.getNumInExam() + 1));
            switch (statisticVo.getDoState()) {
                // DONE and NOT_SHOW share the checked look, with white text in day mode.
                case DONE: //已做
                    holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_checked_night : R.drawable.bg_answer_checked);
                    holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                            nightMode ? R.color.text_white_color_night : R.color.white));
                    break;
                case NOT_SHOW:
                    holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_checked_night : R.drawable.bg_answer_checked);
                    holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                            nightMode ? R.color.text_white_color_night : R.color.white));
                    break;
                case CORRECT://正确
                    // Correctness is shown only in practice or browse mode; in any other mode a
                    // correct answer gets the same checked look as any answered question.
                    if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
                        holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_right_night : R.drawable.bg_answer_right);
                        holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                                nightMode ? R.color.text_white_color_night : R.color.white));
                    } else {
                        holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_checked_night : R.drawable.bg_answer_checked);
                        holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                                nightMode ? R.color.text_white_color_night : R.color.white));
                    }
                    break;
                case WRONG://错误
                    // Same rule as CORRECT, but with the error background when shown.
                    if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
                        holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_error_night : R.drawable.bg_answer_error);
                        holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                                nightMode ? R.color.text_white_color_night : R.color.white));
                    } else {
                        holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_checked_night : R.drawable.bg_answer_checked);
                        holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                                nightMode ? R.color.text_white_color_night : R.color.white));
                    }
                    break;
                // Any other do state is drawn as unanswered, with the title text color.
                default:
                    holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_uncheck_night : R.drawable.bg_answer_uncheck);
                    holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                            nightMode ? R.color.text_title_color_night : R.color.text_title_color));
                    break;
            }
        } else {
            holder.tvAnswerNum.setText(ssxBaseExamPaperQuestion != null
                    ? String.valueOf(ssxBaseExamPaperQuestion.getNumInExam() + 1) : "");
            holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.bg_answer_uncheck_night : R.drawable.bg_answer_uncheck);
            holder.tvAnswerNum.setTextColor(mActivity.getResources().getColor(
                    nightMode ? R.color.text_title_color_night : R.color.text_title_color));
        }
    }

    /**
     * Holds a cell's number text and root box, which the holder's view binding fills from the item
     * layout.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the flag last stored by setNightMode, which is false until then.
     */
    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
