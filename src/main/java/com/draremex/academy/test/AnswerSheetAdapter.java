/*
 * Grid adapter for one answer-sheet section: each cell shows a question's 1-based number on a
 * background chosen by its answer state and the exam mode. Cells are recycled through a ViewHolder
 * stored as the view tag. Every call sets both the background and the text colour, so a reused
 * cell never keeps the look of the previous question.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.CustomBaseAdapter;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.view.BaseViewHolder;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetAdapter extends CustomBaseAdapter<ExamQuestionVo>{
	/**
	 * Cell width and height in pixels, read once from dimension resources.
	 */
	private final int d50;
	private final int d40;
	private final int colorNormal;
	private final int colorWhite;
	
	/**
	 * Selects the night drawables; it starts as false.
	 */
	private boolean nightMode = false;


	public AnswerSheetAdapter(Context context) {
		super(context);
		d50 = context.getResources().getDimensionPixelSize(R.dimen.d_50);
		d40 = context.getResources().getDimensionPixelSize(R.dimen.d_40);
		
		colorNormal = context.getResources().getColor(R.color.text_body_color);
		colorWhite = context.getResources().getColor(R.color.white);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// The view is inflated without a parent, so its layout params are set by hand to the
			// fixed cell size.
			convertView = inflater.inflate(R.layout.item_answer, null);
			//高度
			convertView.setLayoutParams(new AbsListView.LayoutParams(d50, d40));
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Assigns the inherited data field, not a local.
		data = getData(position);
		if (data != null && data.getExamQuestionStatisticVo() != null) {
			ExamQuestionStatisticVo statisticVo = data.getExamQuestionStatisticVo();
			// numInExam counts from 0, so question 0 is shown as 1.
			holder.tvAnswerNum.setText(String.valueOf(data.getNumInExam() + 1));

			// In practice or browse mode, CORRECT and WRONG get their own colours; in other modes
			// both fall through to the DONE style and look like any answered question.
			switch (statisticVo.getDoState()) {
				case CORRECT:
					//答对了
					if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
						holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_right_night : R.drawable.bg_answer_right);
						holder.tvAnswerNum.setTextColor(colorWhite);
						break;
					}
				case WRONG:
					//答错
					if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
						holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_error_night : R.drawable.bg_answer_error);
						holder.tvAnswerNum.setTextColor(colorWhite);
						break;
					}
					//答案未显示
				case DONE:
					//已经做了
					//答题卡中 未显示答案和正常模考状态下 做题的背景都另作
					holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_not_do_night : R.drawable.bg_answer_checked);
					holder.tvAnswerNum.setTextColor(colorWhite);
					break;
				case NOT_DONE:
					//没做
					holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_normal_night : R.drawable.bg_answer_uncheck);
					holder.tvAnswerNum.setTextColor(colorNormal);
					break;
				case NOT_SHOW:
					//暂未公布答案
					holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
					holder.tvAnswerNum.setTextColor(colorWhite);
					break;
				default:

					holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_normal_night : R.drawable.bg_answer_uncheck);
					holder.tvAnswerNum.setTextColor(colorNormal);
					break;
			}
		}else {
			// A missing question or missing statistics is drawn as unanswered.
			holder.ll_answer_root_box.setBackgroundResource(nightMode ? R.drawable.answer_normal_night : R.drawable.bg_answer_uncheck);
			holder.tvAnswerNum.setTextColor(colorNormal);
		}


		return convertView;
	}

	static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_answer_num)
		TextView tvAnswerNum;
		@BindView(R.id.ll_answer_root_box)
		LinearLayout ll_answer_root_box;
		public ViewHolder(View view) {
			super(view);
		}
	}
}
