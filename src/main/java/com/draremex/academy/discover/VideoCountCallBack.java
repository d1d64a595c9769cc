/*
 * Handles the JSON response of a video-count request for a VideoDetailActivity; the context and
 * the two flags go to HxJsonCallBack, and the activity is kept for the handlers.
 */
package com.draremex.academy.discover;

import android.content.Context;

import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoCountVo;

class VideoCountCallBack extends HxJsonCallBack<VideoCountVo> {
    final VideoDetailActivity activity;

    VideoCountCallBack(final VideoDetailActivity activity, final Context context, final boolean callBackOnContextNull, final boolean noErrorToast) {
        super(context, callBackOnContextNull, noErrorToast);
        this.activity = activity;
    }

    @Override
    public void onFail(final Throwable throwable) {
    }

    @Override
    public void onSuccess(final LzyResponse<VideoCountVo> response) {
    }
}
