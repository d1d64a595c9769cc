/*
 * Groups the view, presenter and model roles for fetching a course's live download list. The
 * presenter and the model's async method report through callbacks: a list of LiveDownloadBean on
 * success or a String on error. The model also offers a direct synchronous lookup.
 */
package com.draremex.academy.live;

import android.content.Context;

import com.draremex.academy.network.databean.LiveDownloadBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface BaseLiveContract {
    interface BaseView{

    }
    interface BasePresenter{
        void getDownloadInfo(String courseId,Function1<? super ArrayList<LiveDownloadBean>,Unit> onSuc,Function1<? super String,Unit> onError);
    }

    interface BaseModel {

        ArrayList<LiveDownloadBean> getDownloadInfo(String courseId);
        void getDownloadInfoByAsync(Context context, String courseId, Function1<? super ArrayList<LiveDownloadBean>, Unit> onSuc, Function1<? super String, Unit> onError);
        String getErrorMsg(String courseName);
    }
}
