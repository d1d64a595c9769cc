/*
 * Shows a startup advertisement for five seconds and then moves to the home screen. initDatas
 * chooses the image and starts a countdown whose ticks update tv_tick and whose finish opens
 * HomeActivity. The image is a locally stored ad file if one exists, otherwise the last entry of
 * the shared Consts.adData list, loaded from its URL. Tapping the countdown text or either skip
 * control leaves early through toHomeActivity, while tapping the image opens AdDetailActivity.
 * Both exits cancel and clear the timer first, so it cannot fire a second navigation.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;
import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.utils.ImageUtils;

import com.draremex.android.draremex.domain.StartUpAdInfo;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StartUpAdActivity extends BaseHandleErrorActivity {
    private static final long DEY_TIME = 1000 * 5;

    @Bind(R.id.tv_tick)
    TextView tv_tick;

    @Bind(R.id.iv_start_up_ad_bg)
    ImageView iv_start_up_ad_bg;

    private CountDownTimer countDownTimer;

    /**
     * Ad id passed to the detail screen; it is set only in the network branch of initDatas and
     * otherwise keeps its default 0.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up_ad);


    }

    @Override
    protected void initDatas() {
        super.initDatas();

        String path = ImageUtils.getInstance(getActivity()).getAdPath();// 获取本地广告图路径

        //判断路径是否存在，如果存在，则展示。如果不存在，则加载最新一条广告的网络图片
        if (new File(path).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                iv_start_up_ad_bg.setImageBitmap(bitmap);
        } else {
            if (Consts.adData != null
                    && Consts.adData.getAppStartAdlist() != null
                    && Consts.adData.getAppStartAdlist().size() > 0) {
                // The last list element is the one shown, and toAdDetail reads the same index, so
                // the detail matches this image.
                StartUpAdInfo.AppStartAdlistEntity entity = Consts.adData.getAppStartAdlist().get(Consts.adData.getAppStartAdlist().size() - 1);
                id = entity.getId();
                ImageUtils.getInstance(getActivity()).showImage(entity.getAdImageUrl(), iv_start_up_ad_bg);
            }

        }
        startTick();
    }

    public void startTick() {
        countDownTimer = new CountDownTimer(DEY_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The interval is 1000 ms and the division truncates to whole seconds, e.g. 3990
                // ms left shows 3.
                tv_tick.setText(getResources().getString(cn.dalmevia.resource.R.string.tv_tick, millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                toHomeActivity();
            }
        };
        countDownTimer.start();

    }

    public void toHomeActivity() {
        // Cancelling before leaving stops onFinish from calling this method a second time after a
        // skip click.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        toActivityAfterFinishThis(HomeActivity.class);
    }

    @OnClick(R.id.iv_jump_ad)
    public void jumpAd1() {
        toHomeActivity();
    }

    @OnClick(R.id.tv_jump_ad)
    public void jumpAd2() {
        toHomeActivity();
    }

    @OnClick(R.id.tv_tick)
    public void jumpAd() {
        toHomeActivity();
    }

    @OnClick(R.id.iv_start_up_ad_bg)
    public void toAdDetail() {
        // With no ad list there is no detail URL, so the tap is ignored and the countdown keeps
        // running.
        if (Consts.adData == null
                || Consts.adData.getAppStartAdlist() == null
                || Consts.adData.getAppStartAdlist().size() == 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Intent intent = new Intent(this, AdDetailActivity.class);
        intent.putExtra("AD_DETAIL_URL", Consts.adData.getAppStartAdlist().get(Consts.adData.getAppStartAdlist().size() - 1).getEventValue());
        intent.putExtra("AD_ID", id);
        intent.putExtra("AD_POS", "appStart");
        toActivityAfterFinishThis(intent);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not touch views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Downloads and decodes an image on the calling thread, waiting up to 6000 ms to connect; any
     * exception from the URL, connection or decoding is printed and null is returned.
     */
    public static Bitmap getHttpBitmap(String url) {
        URL imgUrl;
        Bitmap bitmap = null;
        try {
            imgUrl = new URL(url);
            // 使用HttpURLConnection打开连接
            HttpURLConnection urlConn = (HttpURLConnection) imgUrl
                    .openConnection();
            urlConn.setConnectTimeout(6000);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);

            InputStream is = urlConn.getInputStream();
            // 将得到的数据解码成Bitmap
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return bitmap;
    }
}
