/*
 * Fetches one exam point's page data by id over the network and hands the result to a listener
 * supplied by the presenter. It wraps the id in an OutlinePageRequest and runs it through
 * RequestExcutor with the held activity. On success it unwraps the response envelope to its data
 * before calling back.
 */
package com.draremex.academy.exam.model;

import android.app.Activity;

import com.draremex.academy.exam.contract.ExamOutlineContract;
import com.draremex.academy.exam.contract.OnRespondListener;
import com.draremex.academy.exam.net.bean.OutlinePageVo;
import com.draremex.academy.exam.net.requests.OutlinePageRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;

public class ExamOutlineModel implements ExamOutlineContract.IModel {
    private Activity mActivity;

    public ExamOutlineModel(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void getOutlinePageVoById(long outlineId, OnRespondListener<OutlinePageVo> onRespondListener) {
        RequestExcutor.execute(mActivity, new OutlinePageRequest(outlineId), new HxJsonCallBack<OutlinePageVo>(mActivity) {

            @Override
            public void onSuccess(LzyResponse<OutlinePageVo> responseObj) {
                if (onRespondListener != null) {
                    // Passes only the envelope's data, which may be null; the presenter treats
                    // null as having no content.
                    onRespondListener.onSuccess(responseObj.getData());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (onRespondListener != null) {
                    // The failure is reduced to the throwable's message text, which can itself be
                    // null.
                    onRespondListener.onFail(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the activity reference; any request started afterwards would receive a null
        // activity.
        mActivity = null;
    }
}
