/*
 * Handles the reply to a paged request for the user's wrong-answer questions in
 * ExamDetailActivity. On a success reply it adopts the server's page number, appends any returned
 * questions to both the global Consts.EXAM_DATA list and the pager adapter, and advances
 * currentPage. An empty page only shows a "no more data" toast. A success reply, a non-success
 * reply and a request failure all end by clearing the activity's isLoading flag.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.neo.ExamErrorsWrapper;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.List;

class ExamErrorsListener extends CommonHttpListener<ExamErrorsWrapper> {
    final ExamDetailActivity activity;

    ExamErrorsListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity) {
        super(handleErrorActivity);
        this.activity = activity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(ExamErrorsWrapper modelJson, Response<ExamErrorsWrapper> respons) {
        super.onSuccess(modelJson, respons);
        if (isSuccess(modelJson)) {
            // currentPage comes from the reply and is raised only when questions arrived: a reply
            // for page 3 with items leaves currentPage at 4, while an empty reply leaves it at 3.
            activity.currentPage = modelJson.getData().getPage().getCurrentPage();
            List<Exam> examErrors = ExamUtils.classCast(modelJson.getData().getExamErrors());
            if (examErrors != null && examErrors.size() > 0) {
                Consts.EXAM_DATA.addAll(examErrors);
                activity.currentPage++;
                MyLog.d("Q_M:{}", "ExamDetailActivity 中加载错题试题成功" + (activity.currentPage - 1));
                activity.examDetailAdapter.addData(examErrors); // 只添加，不移除
            } else ToastAlone.shortToast(activity.getActivity(), R.string.not_more_data);

        }
        activity.isLoading = false;
    }

    @Override
    public void onFailure(HttpException e, Response<ExamErrorsWrapper> respons) {
        super.onFailure(e, respons);
        activity.isLoading = false;
    }
}
