package com.draremex.academy.discover;

import android.view.View;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.main.AdShowLogicUtil;
import com.draremex.academy.main.bean.AdNewVo;

import java.io.File;

/**
 * Only the image-URL show variant acts. notShow and the file variant leave the advert view
 * unchanged.
 */
class VideoDetailActivity$4 implements AdShowLogicUtil.ShowAdvertCallBack {
    final /* synthetic */ VideoDetailActivity this$0;

    VideoDetailActivity$4(final VideoDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void notShow() {
    }

    @Override
    public void show(final AdNewVo adNewVo, final File file) {
    }

    @Override
    public void show(AdNewVo adNewVo, String imgUrl) {
        this.this$0.rlVideoAdvert.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.this$0.rlVideoAdvert, View.VISIBLE);

        Glide.with(this.this$0)
                .load(imgUrl)
                .into(this.this$0.ivAdvertImg);

        // A click records the advert click before navigating to its detail.
        this.this$0.ivAdvertImg.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this$0.videoAdvertClick(adNewVo);
            this$0.navigateToAdvertDetail(adNewVo);
        });
        // Exposure is reported when the advert is shown, independent of any click.
        this.this$0.videoAdvertExpose(adNewVo);
    }
}
