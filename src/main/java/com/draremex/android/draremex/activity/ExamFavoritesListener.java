/*
 * Handles the reply to a paged request for the user's favorited questions in ExamDetailActivity. A
 * success reply sets currentPage from the server, and any non-empty page is appended to
 * Consts.EXAM_DATA and to the pager adapter, after which currentPage is raised by one. An empty
 * page shows a "no more data" toast. Both callbacks clear isLoading.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.neo.ExamQuestionWrapper;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.List;

class ExamFavoritesListener extends CommonHttpListener<ExamQuestionWrapper> {
    final ExamDetailActivity activity;

    ExamFavoritesListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity) {
        super(handleErrorActivity);
        this.activity = activity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(ExamQuestionWrapper modelJson, Response<ExamQuestionWrapper> respons) {
        super.onSuccess(modelJson, respons);
        if (isSuccess(modelJson)) {
            // The reply's page number replaces the local one first, so a reply for page 2 with
            // questions leaves currentPage at 3, and one with no questions leaves it at 2.
            activity.currentPage = modelJson.getData().getPage().getCurrentPage();
            List<Exam> examFavorites = ExamUtils.classCast(modelJson.getData().getExamFavorites());
            if (examFavorites != null && examFavorites.size() > 0) {
                Consts.EXAM_DATA.addAll(examFavorites);
                activity.currentPage++;
                MyLog.d("Q_M:{}", "ExamDetailActivity 中加载收藏试题成功" + (activity.currentPage - 1));
                activity.examDetailAdapter.addData(examFavorites); // 只添加，不移除
            } else ToastAlone.shortToast(activity.getActivity(), R.string.not_more_data);
        }
        // Reached on every onSuccess path, including a reply that isSuccess rejects, and onFailure
        // resets it too.
        activity.isLoading = false;
    }


    @Override
    public void onFailure(HttpException e, Response<ExamQuestionWrapper> respons) {
        super.onFailure(e, respons);
        activity.isLoading = false;
    }
}
