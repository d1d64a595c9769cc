/*
 * Shows one of two bundled HTML guide pages in a WebView, chosen by the BY_USED intent extra.
 * onCreate inflates the data-binding layout, configures the WebView through initWebViewSetting and
 * then loads the asset page, so the settings and clients are in place before that load.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;

import unnamed.ActivityLoadImageWebViewBinding;
import androidx.databinding.DataBindingUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

public final class LoadImageWebViewActivity extends BaseAppActivity {

    /**
     * Binding for the inflated layout, set in onCreate and used to reach the webView.
     */
    private ActivityLoadImageWebViewBinding _binding;

    /**
     * Values for the BY_USED extra; BIM_GUIDE_INTRODUCTION is also the default when the extra is
     * absent.
     */
    public static final int BIM_GUIDE_INTRODUCTION = 1;
    public static final int DLNA_USE_INTRODUCTION = 2;
    public static final String BY_USED = "byUsed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoadImageWebViewBinding binding = (ActivityLoadImageWebViewBinding) DataBindingUtil.setContentView((Activity) this, R.layout.activity_load_image_web_view);
        _binding = binding;


        initWebViewSetting(_binding.webView);
        // An extra value other than 1 or 2 matches no case, so the WebView stays empty.
        switch (getIntent().getIntExtra(BY_USED,BIM_GUIDE_INTRODUCTION)){
            case BIM_GUIDE_INTRODUCTION:
                // Each page URL is passed both to the WebView and, unchanged, to VdsAgent.loadUrl
                // with the same view.
                _binding.webView.loadUrl("file:android_asset/bim_guide_introduction.html");
                VdsAgent.loadUrl(_binding.webView, "file:android_asset/bim_guide_introduction.html");
                break;
            case DLNA_USE_INTRODUCTION://投屏使用指南
                _binding.webView.loadUrl("file:android_asset/dlna_use_introduction.html");
                VdsAgent.loadUrl(_binding.webView, "file:android_asset/dlna_use_introduction.html");
                break;
        }



    }

    /**
     * Enables JavaScript, DOM storage, automatic window opening and geolocation, fits the page to
     * the screen width, and hides the zoom controls and the horizontal scrollbar.
     */
    private void initWebViewSetting(WebView webView) {
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //设置缓存的模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许 JS 自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        // 开启 Geolocation 功能
        webView.getSettings().setGeolocationEnabled(true);

        //关闭内置缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //去掉滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // The vertical scrollbar is drawn over the content instead of taking layout width.
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The chrome client is set on the view, and the same instance is then passed to VdsAgent.
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(webView,webChromeClient);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Holds no members; the static Companion field holds its single instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }

    public static final Companion Companion = new Companion();
}
