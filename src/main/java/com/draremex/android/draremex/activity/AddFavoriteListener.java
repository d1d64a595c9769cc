/*
 * Handles the server reply to an add-favorite request made from ExamDetailActivity, and shows a
 * short toast once the base listener's isSuccess check accepts the returned BaseInfo.
 */
package com.draremex.android.draremex.activity;

import android.widget.Toast;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.domain.BaseInfo;
import com.litesuits.http.response.Response;

class AddFavoriteListener extends CommonHttpListener<BaseInfo>
{
    final ExamDetailActivity activity;

    AddFavoriteListener(ExamDetailActivity activity,BaseHandleErrorActivity baseActivity)
    {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseInfo baseInfo,Response<BaseInfo> response) {
        // When isSuccess rejects the reply, this method shows nothing.
        if (isSuccess(baseInfo)) {
            Toast.makeText(activity.getActivity(), "收藏成功", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
