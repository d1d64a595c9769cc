/*
 * Handles the reply to a remove-favorite request. Once isSuccess accepts the BaseInfo it shows a
 * toast, and when the activity is showing collected exams it also removes the entry at
 * lastPosition from the shared Consts.EXAM_DATA list.
 */
package com.draremex.android.draremex.activity;

import android.widget.Toast;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

class RemoveFavoriteListener extends CommonHttpListener<BaseInfo>
{
    final ExamDetailActivity activity;

    RemoveFavoriteListener(ExamDetailActivity activity,BaseHandleErrorActivity baseActivity)
    {
        super(baseActivity);
        this.activity = activity;
    }


    @Override
    public void onSuccess(BaseInfo baseInfo,Response<BaseInfo> response) {
        if (isSuccess(baseInfo)) {
            Toast.makeText(activity.getActivity(), "取消收藏成功", Toast.LENGTH_SHORT)
                    .show();
            if (activity.isDoCollectionExam()) {
                Consts.EXAM_DATA.remove(activity.lastPosition);
                // If the removal empties the list, the activity closes. Otherwise the adapter gets
                // the shortened list and refreshes. UN_COLLECTION_EXAM is set in both cases.
                if (Consts.EXAM_DATA == null || Consts.EXAM_DATA.size() <= 0) {
                    activity.finish();
                } else {
                    activity.examDetailAdapter.setDatas(Consts.EXAM_DATA);
                    activity.examDetailAdapter.notifyDataSetChanged();
                }
                Consts.UN_COLLECTION_EXAM = true;
            }
        }
    }
}
