/*
 * Handles ad results for a VideoDetailActivity. Only the image-URL variant acts: it shows the
 * activity's ad container, loads the image with Glide, reports the exposure, and sets a click
 * handler that reports the click and then navigates. notShow and the File variant do nothing.
 */
package com.draremex.academy.discover;

import android.view.View;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.main.AdShowLogicUtil;
import com.draremex.academy.main.bean.AdNewVo;

import java.io.File;

class VideoAdvertShowCallBack implements AdShowLogicUtil.ShowAdvertCallBack {
    final VideoDetailActivity activity;

    VideoAdvertShowCallBack(final VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notShow() {
    }

    @Override
    public void show(final AdNewVo adNewVo, final File file) {
    }

    @Override
    public void show(AdNewVo adNewVo, String imgUrl) {
        this.activity.rlVideoAdvert.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.activity.rlVideoAdvert, View.VISIBLE);

        Glide.with(this.activity)
                .load(imgUrl)
                .into(this.activity.ivAdvertImg);

        // The click is recorded before navigating to the ad detail.
        this.activity.ivAdvertImg.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.videoAdvertClick(adNewVo);
            activity.navigateToAdvertDetail(adNewVo);
        });
        // The exposure is reported on each call of this method, as soon as the ad is shown rather
        // than when it is tapped.
        this.activity.videoAdvertExpose(adNewVo);
    }
}
