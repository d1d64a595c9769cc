/*
 * Shows an advertisement page in a WebView and reports the view to the server. initDatas reads the
 * page URL, the launch-origin flag, the ad id and the ad position from the starting intent. It
 * turns on JavaScript and storage for the WebView, loads the page, and sends an AdAnalyzeParams
 * request whose success handler does nothing. The back key and the left title-bar button and image
 * all go through prepareGoTo, which picks where to go next from the launch-origin flag.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.params.AdAnalyzeParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

/**
 * Description:广告详情
 */
public class AdDetailActivity extends BaseTitleActivity {
    /**
     * This starting value is replaced in initDatas by whatever the intent carries under
     * AD_DETAIL_URL.
     */
    private String url = "http://academy.example/help/agreement_m.html";
    /**
     * Intent extra keys read in initDatas: the page URL, whether the launch came from the startup
     * screen, the numeric ad id and the position string.
     */
    public static final String AD_DETAIL_URL = "AD_DETAIL_URL";
    public static final String AD_DETAIL_FROM = "AD_DETAIL_FROM";
    public static final String AD_ID = "AD_ID";
    public static final String AD_POS = "AD_POS";

    @Bind(R.id.wv_ad_detail)
    WebView mWebView;
    public boolean isFromStartUpActivity;
    private int advertiseId;
    private String positionString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showCacheTitle();
        tb.setTitle("广告详情");
        tb.showRightImageButton();
        tb.setRightImageButton(R.drawable.icon_share);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        url = getIntent().getStringExtra(AD_DETAIL_URL);
        isFromStartUpActivity = getIntent().getBooleanExtra(AD_DETAIL_FROM, false);
        // Without an AD_ID extra, the ad id sent in the analytics request is 0.
        advertiseId = getIntent().getIntExtra(AD_ID, 0);
        positionString = getIntent().getStringExtra(AD_POS);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        mWebView.getSettings().setDatabaseEnabled(true);   //开启 database storage API 功能
        mWebView.getSettings().setAppCacheEnabled(true);//开启 Application Caches 功能
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl(url);
        // The request carries the position string, the category id kept in spUtils and the ad id;
        // the response body is not used.
        http.executeAsync(new AdAnalyzeParams(positionString, spUtils.getCategoryId(), advertiseId)
                .setHttpListener(new CommonHttpListener<BaseInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(BaseInfo baseInfo, Response<BaseInfo> r) {
                    }
                }));
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        MyLog.d("点击了分享按钮");
    }

    @Override
    public void onLeftButtonClick() {
        prepareGoTo();
    }

    /**
     * When isFromStartUpActivity is set, HomeActivity is started and this screen finished;
     * otherwise this screen only finishes.
     */
    private void prepareGoTo() {
        if (isFromStartUpActivity)
            toActivityAfterFinishThis(HomeActivity.class);
        else
            finish();
    }


    @Override
    public void onLeftImageClick() {
        prepareGoTo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs prepareGoTo first and then still passes the event on to the base
        // handler.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            prepareGoTo();
        }
        return super.onKeyDown(keyCode, event);
    }
}
