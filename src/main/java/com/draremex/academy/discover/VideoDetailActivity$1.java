package com.draremex.academy.discover;

import android.content.Context;

import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoCountVo;

/**
 * Response callback for a VideoCountVo request. Both success and failure are ignored. The
 * constructor flags are passed unchanged to HxJsonCallBack.
 */
class VideoDetailActivity$1 extends HxJsonCallBack<VideoCountVo> {
    final /* synthetic */ VideoDetailActivity this$0;

    VideoDetailActivity$1(final VideoDetailActivity this$0, final Context context, final boolean b, final boolean b2) {
        super(context, b, b2);
        this.this$0 = this$0;
    }

    @Override
    public void onFail(final Throwable t) {
    }

    @Override
    public void onSuccess(final LzyResponse<VideoCountVo> lzyResponse) {
    }
}
