/*
 * Handles the reply to uploading a chapter answer record, whose JSON body is kept in finalJson.
 * Either outcome closes the activity's progress dialog. When the server does not report success,
 * or the request itself fails, the same JSON is saved through the ORM as an ExamRecordsErrorCache
 * for the current uid, with 0 as the third argument where the real-exam uploader passes 1.
 */
package com.draremex.android.draremex.activity;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.ExamRecordInfo;
import com.draremex.android.draremex.domain.neo.ExamRecordsErrorCache;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

class ExamRecordUploadListener extends CommonHttpListener<ExamRecordInfo> {
    final ExamDetailActivity activity;
    final String finalJson;

    ExamRecordUploadListener(ExamDetailActivity activity, BaseHandleErrorActivity handleErrorActivity, String finalJson) {
        super(handleErrorActivity);
        this.activity = activity;
        this.finalJson = finalJson;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onSuccess(ExamRecordInfo modelJson, Response<ExamRecordInfo> respons) {
        super.onSuccess(modelJson, respons);
        activity.closeProgressDialog();
        // A success reply needs no further work; only the other branch keeps the JSON locally.
        if (isSuccess(modelJson)) {
        } else {
            // try to save to errors data structure
            activity.orm.save(new ExamRecordsErrorCache(activity.spUtils.getUid(), finalJson, 0));
            MyLog.d("upload chapter fail:{}", finalJson);
        }
    }

    @Override
    public void onFailure(HttpException e, Response<ExamRecordInfo> respons) {
        /**
         * 请求失败的时候，也是直接缓存到本地
         */
        activity.closeProgressDialog();
        activity.orm.save(new ExamRecordsErrorCache(activity.spUtils.getUid(), finalJson, 0));
        MyLog.d("upload chapter fail:{},{}", e, finalJson);
    }
}
