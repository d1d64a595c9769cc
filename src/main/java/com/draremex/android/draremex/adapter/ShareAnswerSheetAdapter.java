/*
 * Builds an answer-sheet grid where each Exam is shown as its 1-based question number, colored by
 * whether the recorded answer was right. getView reuses rows through the tagged ViewHolder. It
 * then picks colorNormal only for a RIGHT record and colorError in every other case.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;

public class ShareAnswerSheetAdapter extends CustomBaseAdapter<Exam> {

  private final int colorNormal;
  private final int colorError;

  public ShareAnswerSheetAdapter(Context context) {
    super(context);
    colorNormal = context.getResources().getColor(R.color.c1eb2f9);
    colorError = context.getResources().getColor(R.color.ff925c);
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(com.draremex.app.android.DraremexAcademy.h4.R.layout.item_share_answer, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    data = getData(position);
    // unanswered questions are shown like wrong ones
    if (data.getExamRecord() != null && data.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT) {
      // The null check runs first, so an Exam with no record takes the error color instead of
      // failing on getStatus.
      holder.tvAnswerNum.setTextColor(colorNormal);
    } else {
      holder.tvAnswerNum.setTextColor(colorError);
    }
    // Labels are position plus one, so position 0 shows "1" and position 9 shows "10".
    holder.tvAnswerNum.setText(String.valueOf(position + 1));
    return convertView;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(com.draremex.app.android.DraremexAcademy.h4.R.id.tv_answer_num) TextView tvAnswerNum;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
