/*
 * Renders an answer sheet grid in which each Exam becomes a fixed-size cell showing its question
 * number, with a background and text color that reflect the answer state. getView reuses or
 * inflates a cell. It then picks the look from the exam record's status, the paper and report
 * flags, and the two skin flags. Without either skin flag, the night drawables are used. The flags
 * are only read inside getView, so they take effect on the next draw. In report mode, getView can
 * also write a RIGHT or ERROR status back into the record.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.utils.ExamUtils;

/**
 * 考试答案Adapter
 *
 */
public class AnswerSheetAdapter extends CustomBaseAdapter<Exam> {

    /**
     * d50 and d40 are each cell's pixel width and height; colorNormal is used for not-done or
     * disabled numbers, and colorWhite for answered, right or wrong ones.
     */
    private final int d50, d40, colorNormal, colorWhite;
    /**
     * startPositon offsets the shown number; with offset 20, position 0 shows "21". rightCount
     * grows by one each time a cell with RIGHT status is drawn.
     */
    private int startPositon = 0, rightCount = 0;// 题号起始偏移,默认从0开始
    private boolean paper, report, defaultSkin, changeSkin;

    public AnswerSheetAdapter(Context context) {
        this(context, 0);
    }

    public AnswerSheetAdapter(Context context, int startPositon) {
        super(context);
        d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
        colorNormal = context.getResources().getColor(R.color.a5a5a5);
        colorWhite = context.getResources().getColor(com.gensee.rtmpresourcelib.R.color.white);
        this.startPositon = startPositon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // These night drawables are the fallbacks used when neither skin flag is set.
        int answerDo = R.drawable.answer_normal_night;
        int answerDoNot = R.drawable.answer_not_do_night;
        if (convertView != null) {
            // A reused cell keeps its holder in the tag, which skips the view lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_answer, null);
            // 固定每一项的宽高
            convertView.setLayoutParams(new AbsListView.LayoutParams(d50, d40));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The exam for this position is kept in data, which the rest of the method reads.
        data = getData(position);

        holder.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));

        if (data.getExamRecord() != null) {
            // 答案解析不同状态的处理
            if (!isPaper() || isReport()) {// 题库做题全部自己设置状态
                // In a report, a record still marked NOT_SHOW_ANALYZE is graded here: the exam's
                // result string is compared with the user's chosen option string, and RIGHT or
                // ERROR is stored in the record, so later draws take that status directly.
                if (isReport() && (data.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE)) {
                    // 解析报告没有答案的话自己赋值
                    String userChoiseOptionString = data.getExamRecord().getUserChoiceOptionString();
                    if (data.getExamResult().equals(userChoiseOptionString)) {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                    } else {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);
                    }
                }

                // In every case below, either skin flag selects the bg_ drawables; only with both
                // flags false are the night drawables used.
                switch (data.getExamRecord().getStatus()) {
                    case NOT_SHOW_ANALYZE:// 未展示解析
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_checked : answerDoNot);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    case NORMAL:// 本地记录,未做
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : answerDo);
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    case RIGHT:// 答对了
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_right : R.drawable.answer_right_night);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        rightCount++;
                        break;
                    case ERROR:// 答错了
                        showErrorStatus(holder);
                        break;
                    default:
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : answerDo);
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            } else {
                switch (data.getExamRecord().getStatus()) {
                    case NOT_SHOW_ANALYZE:// 未展示解析
                    // In paper mode, RIGHT and ERROR fall through to the same answered look as
                    // NOT_SHOW_ANALYZE.
                    case ERROR:
                    case RIGHT:
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_checked : answerDoNot);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    case NORMAL:// 本地记录,未做
                        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : answerDo);
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    default:
                        break;
                }
            }

        } else {
            // With no record, the cell starts with the not-done look; in a report, a missing
            // record then counts as wrong and gets the error look.
            holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_uncheck : answerDo);
            holder.tvAnswerNum.setTextColor(colorNormal);
            if (isReport()) {// 解析报告木有就是做错了
                showErrorStatus(holder);
            }
        }

        // This runs last, so a question that ExamUtils.isAnswerExam accepts always ends with the
        // disabled look, whatever status was applied above.
        if (ExamUtils.isAnswerExam(data.getQuestionTypeName())) {
            holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_unable : R.drawable.answer_disable_night);
            holder.tvAnswerNum.setTextColor(colorNormal);
        }

        return convertView;
    }

    /**
     * 显示错误的效果
     */
    private void showErrorStatus(ViewHolder holder) {
        // Shared by the ERROR status and by report cells that have no record.
        holder.ll_answer_root_box.setBackgroundResource(defaultSkin || changeSkin ? R.drawable.bg_answer_error : R.drawable.answer_error_night);
        holder.tvAnswerNum.setTextColor(colorWhite);
    }

    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isPaper() {
        return paper;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * Sets defaultSkin; this flag or changeSkin is enough to switch every cell to the bg_
     * drawables.
     */
    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }

    /**
     * Kept in each cell's tag so a reused view keeps its number label and root box without finding
     * them again.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
