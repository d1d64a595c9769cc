/*
 * Handles the reply to uploading a real-exam record, whose JSON is held in finalJson. Both
 * callbacks close the progress dialog. A reply that is not successful or has null data, and any
 * failed request, store finalJson as an ExamRecordsErrorCache for the current uid with 1 as the
 * third argument, where the chapter uploader passes 0.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.domain.TrueExamRecordInfo;
import com.draremex.android.draremex.domain.neo.ExamRecordsErrorCache;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

class TrueExamRecordUploadListener extends CommonHttpListener<TrueExamRecordInfo> {
    final ExamDetailActivity activity;
    final String finalJson;

    TrueExamRecordUploadListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity, String finalJson) {
        super(handleErrorActivity);
        this.activity = activity;
        this.finalJson = finalJson;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(TrueExamRecordInfo modelJson, Response<TrueExamRecordInfo> respons) {
        super.onSuccess(modelJson, respons);
        activity.closeProgressDialog();
        // Success here requires both isSuccess and non-null data; in that case nothing is cached.
        if (isSuccess(modelJson) && modelJson.getData() != null) {
        } else {
            activity.orm.save(new ExamRecordsErrorCache(activity.spUtils.getUid(), finalJson, 1));
        }
    }

    @Override
    public void onFailure(HttpException e, Response<TrueExamRecordInfo> respons) {
        activity.closeProgressDialog();
        activity.orm.save(new ExamRecordsErrorCache(activity.spUtils.getUid(), finalJson, 1));
    }
}
