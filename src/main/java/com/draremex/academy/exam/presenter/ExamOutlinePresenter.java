/*
 * Drives the exam-point page: it loads page data for an id, fills the view field by field, and
 * keeps the last response for starting training. initAdapter must run before the first successful
 * load that has videos, because the success path notifies the adapter it creates. That adapter is
 * built over the presenter's own originDatas list, so a video refresh replaces the list's contents
 * in place instead of swapping the list. onDestroy releases the view, model and activity, so it
 * should be the last call.
 */
package com.draremex.academy.exam.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamOutlineVideoAdapter;
import com.draremex.academy.exam.contract.ExamOutlineContract;
import com.draremex.academy.exam.contract.OnRespondListener;
import com.draremex.academy.exam.net.bean.OutlinePageVo;
import com.draremex.academy.exam.net.bean.OutlineVideoVo;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamOutlinePresenter implements ExamOutlineContract.IPresenter {
    private ExamOutlineContract.IView mView;
    private ExamOutlineContract.IModel mModel;
    private Activity mActivity;
    private ExamOutlineVideoAdapter examOutlineVideoAdapter;
    /**
     * Shared with the adapter by reference. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the current items.
     */
    private List<OutlineVideoVo> originDatas = new ArrayList<>();
    /**
     * Last response received, or null when nothing has loaded or the server returned no data;
     * gotoOutlineTrain depends on it.
     */
    private OutlinePageVo mOutlinePageVo;

    public ExamOutlinePresenter(ExamOutlineContract.IView view, ExamOutlineContract.IModel model, Activity activity){
        this.mView = view;
        this.mModel = model;
        this.mActivity = activity;
    }
    @Override
    public void onDestroy() {
        if (mView != null){
            mView = null;
        }
        if (mModel != null){
            mModel.onDestroy();
            mModel = null;
        }
        mActivity = null;
    }

    @Override
    public void getOutlinePageVoById(long outlineId) {

        // Loading is shown first, so each branch below that reaches the view also dismisses it:
        // the offline check, onFail and onSuccess.
        mView.showLoading();

        // Without a connection no request is made, and the view gets the failure state with true,
        // as on a failed fetch.
        if (!NetWorkUtils.isNetworkConnected(mActivity)){
            mView.dismissLoading();
            mView.netException(true);
            return;
        }
        mModel.getOutlinePageVoById(outlineId, new OnRespondListener<OutlinePageVo>() {
            @Override
            public void onSuccess(OutlinePageVo outlinePageVo) {
                // The callback can arrive after the activity has finished; returning here avoids
                // updating a view that is going away.
                if (ActivityUtils.isFinish(mActivity)) return;
                mView.dismissLoading();

                // A null payload hides the content but still counts as a response:
                // netException(false) runs and mOutlinePageVo becomes null below.
                if (outlinePageVo == null) {
                    mView.showOrHideContent(false);
                } else {
                    mView.setExamPointName(outlinePageVo.getOutlineName());
                    mView.setAbilityValue(outlinePageVo.getAbilityValue());
                    mView.setTestNum(outlinePageVo.getExamCount());
                    String outlineDetail = outlinePageVo.getOutlineDetail();
                    mView.setOutlineDetail(outlineDetail);

                    List<OutlineVideoVo> originData = outlinePageVo.getVideos();
                    // Videos replace the previous list only when non-empty. A null or empty list
                    // keeps the old items in originDatas and just tells the view there are none.
                    if (originData != null && !originData.isEmpty()) {
                        originDatas.clear();
                        originDatas.addAll(originData);
                        // Requires initAdapter to have run; the adapter was created over
                        // originDatas, so notifying it is enough.
                        examOutlineVideoAdapter.notifyDataSetChanged();
                        mView.refreshVideo(true);
                    } else {
                        mView.refreshVideo(false);
                    }
                    mView.initRecentThreeYearsRateView(outlinePageVo.getQuestionStatistics());
                    mView.showOrHideContent(true);
                }

                // Assigned even when null, so a response with no data makes gotoOutlineTrain do
                // nothing.
                mOutlinePageVo = outlinePageVo;
                mView.netException(false);
            }

            @Override
            public void onFail(String message) {
                // A failed fetch leaves mOutlinePageVo from any earlier load unchanged.
                mView.dismissLoading();
                mView.netException(true);
            }

        });
    }

    @Override
    public void initAdapter(RecyclerView recyclerView) {
        // Passes the presenter's list itself, which later loads fill in place.
        examOutlineVideoAdapter = new ExamOutlineVideoAdapter(originDatas, mActivity);
        recyclerView.setAdapter(examOutlineVideoAdapter);
    }

    @Override
    public void gotoOutlineTrain(int exam_type) {
        // Does nothing until a non-null page response has arrived.
        if (mOutlinePageVo == null){
            return;
        }
        // Passes an empty string as the third argument and takes the subject and category ids from
        // the stored response.
        CommonExam.doOutlineExam(mActivity, exam_type, "", mOutlinePageVo.getSubjectId(), mOutlinePageVo.getCategoryId());
    }

}
