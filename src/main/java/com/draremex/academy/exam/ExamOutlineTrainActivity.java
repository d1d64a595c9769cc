/*
 * Loads the questions for an outline training exam over the network and puts them into the exam
 * screen's shared list. loadExam shows a progress dialog and sends an outline exam request for the
 * id passed in the intent. On success it flattens every returned exam into questions and then asks
 * the parent screen for statistics. On failure it closes the dialog and shows a network error.
 */
package com.draremex.academy.exam;

import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.exam.net.requests.OutlineExamRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class ExamOutlineTrainActivity extends ExamActivity
{
    @Override
    protected void loadExam() {
        this.showProgressDialog();
        // The id is read as an int extra, defaulting to 0 when absent, and then widened to long
        // for the request.
        final long businessId = this.receiveIntent.getIntExtra("BUSINESS_ID", 0);
        RequestExcutor.execute(this, new OutlineExamRequest(businessId), new HxJsonCallBack<ExamOutlineExamVo>(this) {
            @Override
            public void onSuccess(final LzyResponse<ExamOutlineExamVo> response) {
                // Responses that arrive after the screen has started finishing are dropped, so no
                // views are touched.
                if (ExamOutlineTrainActivity.this.isFinish()) {
                    return;
                }
                final ExamOutlineExamVo data = response.getData();
                if (data == null) {
                    ExamOutlineTrainActivity.this.showError(PageErrorStatus.NO_DATA);
                    return;
                }
                List<ExamVo> examVoList = data.getExamVos();
                // The returned exam record is stored in static CommonExam state rather than in
                // this activity.
                CommonExam.mLastRecordVo = data.getExamRecordVo();
                if (ExamOutlineTrainActivity.this.mExamDataList == null) {
                    ExamOutlineTrainActivity.this.mExamDataList = new ArrayList<>();
                }
                // The list is cleared before refilling, so a reload replaces the questions instead
                // of appending; a null exam list yields an empty question list.
                ExamOutlineTrainActivity.this.mExamDataList.clear();
                if (examVoList == null) {
                    examVoList = new ArrayList<ExamVo>();
                }
                final ArrayList<ExamQuestionVo> questionList = new ArrayList<>();
                for (int i = 0; i < examVoList.size(); ++i) {
                    CommonExam.saveExamQuestionToList(examVoList.get(i), questionList);
                }
                ExamOutlineTrainActivity.this.mExamDataList.addAll(questionList);
                ExamOutlineTrainActivity.this.getStatistics();
            }
            
            @Override
            public void onFail(final Throwable e) {
                if (ExamOutlineTrainActivity.this.isFinish()) {
                    return;
                }
                ExamOutlineTrainActivity.this.closeProgressDialog();
                ExamOutlineTrainActivity.this.showError(PageErrorStatus.NET_ERROR);
            }
        });
    }
}
