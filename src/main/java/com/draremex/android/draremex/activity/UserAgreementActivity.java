/*
 * Displays the user agreement page in a WebView under a back-button title bar. initViews sets the
 * title from a string resource. initDatas then enables JavaScript, DOM storage, database and app
 * cache in the WebView and sets the default cache mode. Last, it loads the fixed agreement
 * address.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class UserAgreementActivity extends BaseTitleActivity{
    @Bind(R.id.wv)
    WebView mWebView;

    private String url = "http://academy.example/help/agreement_m.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(cn.dalmevia.resource.R.string.user_agreement);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        mWebView.getSettings().setJavaScriptEnabled(true);
        // setRenderPriority
        WebSettings.RenderPriority pri = WebSettings.RenderPriority.HIGH; // 提升渲染的优先级
        mWebView.getSettings().setRenderPriority(pri);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        // Each clicked link is loaded in this same WebView instead of being handed to another
        // application.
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
    }
}
