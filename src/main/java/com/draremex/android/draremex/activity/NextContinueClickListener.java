/*
 * Handles the choice to continue later. It closes the dialog, sets isValid to 0, stops the timer
 * and copies the elapsed time in currentNumberTime onto every stored ExamRecord for this category,
 * subject, paper and user whose isValid is 0. It then uploads the records with
 * uploadTrueExamRecord(0), clears restartContinue and finishes the activity.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.ExamRecord;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

class NextContinueClickListener implements View.OnClickListener {
    final ExamDetailActivity examDetailActivity;

    NextContinueClickListener(ExamDetailActivity examDetailActivity) {
        this.examDetailActivity = examDetailActivity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onClick(View v) {
        examDetailActivity.alertDialog.dismiss();
        MyLog.d("next continue");
        examDetailActivity.isValid = 0;
        examDetailActivity.stopCountTimer();

        QueryBuilder qb = new QueryBuilder(ExamRecord.class);
        // The bound values fill the placeholders in order, and isValid is matched against 0, the
        // same value just assigned to the activity's isValid.
        qb.where("categoryId=? and subjectId=? and paperId=?  and uid=? and isValid=?", new Integer[]{
                examDetailActivity.spUtils.getCategoryId(), examDetailActivity.subjectId, examDetailActivity.paperId,
                examDetailActivity.spUtils.getUid(), 0
        });
        ArrayList<ExamRecord> records = examDetailActivity.orm.query(qb);
        int size = records.size();
        for (int i = 0; i < size; i++) {
            ExamRecord record = records.get(i);
            record.setTime(examDetailActivity.currentNumberTime);
            examDetailActivity.orm.save(record);
        }
        examDetailActivity.uploadTrueExamRecord(0); // 点击继续做，则上传一下做题记录
        examDetailActivity.restartContinue = false;
        examDetailActivity.finish();
    }
}
