/*
 * Shows the user's coupon list as a web page inside a CustomWebView, instead of native list views.
 * initData first configures the web view (cache, DOM storage, cookie, scroll bars, debugging and a
 * JavaScript bridge) and then loads the signed coupon URL, so the bridge and cookie exist before
 * the page runs. initViews fills the header with a title and, when isChoose is false, an exchange
 * link that opens CouponExchangeActivity. The web view is closed in onDestroy.
 */
package com.draremex.academy.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.NativeObject4Web;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.CookieUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponListActivity extends BaseAppActivity{


    /**
     * Assigned by CouponListActivity_ViewBinding from the R.id.web_view view, so it is null until
     * binding has run.
     */
    @BindView(R.id.web_view)
    CustomWebView webView;
    private boolean isChoose;

    /**
     * Only sets the layout; the header and web view are set up later in initViews and initData.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Guards against a web view that was never bound or was already cleared.
        if (webView != null) {
            webView.close();
        }
    }

    @Override public void beforeInit() {
        super.beforeInit();
    }

    @Override public void initViews() {
        super.initViews();
        // The exchange link is added only when isChoose is false.
        if(!isChoose){
            header.setRightText(R.string.exchange_coupon, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(CouponListActivity.this, CouponExchangeActivity.class));
                }
            });
        }

        header.setCenterText("我的优惠券");
        // Warns about a missing network but still lets initData try to load the page.
        if(!NetWorkUtils.isNetworkConnected(this)){
            ToastAlone.longToast(getString(R.string.error_net));
        }
    }

    @Override public void initData() {
        super.initData();
        // Must run before startWeb so the cookie and the nativeObject bridge are in place when the
        // page loads.
        initWeb();
        startWeb(URL.H5_COUPON_MY);
    }

    private void initWeb(){
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The cookie is set for the same signed coupon URL that startWeb later loads.
        CookieUtils.setCookie(StringUtils.appendSignOnUrl(this,URL.H5_COUPON_MY));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Debugging is turned on only from KitKat, where this static method exists, and only in
        // non-release builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppContext.isRelease()){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        NativeObject4Web nativeObject4Web = new NativeObject4Web(this, webView, null, null, null);
        // Page scripts reach the NativeObject4Web instance under the global name nativeObject.
        webView.addJavascriptInterface(nativeObject4Web, "nativeObject");
    }

    private void startWeb(String url){
        // Returns quietly if the view was not bound; an empty URL is skipped as well.
        if(webView==null){return;}
        if(!TextUtils.isEmpty(url)){
            String signedUrl = StringUtils.appendSignOnUrl(this,url);
            webView.loadUrl(signedUrl);
            // Gives the VdsAgent hook the same signed URL that was loaded.
            VdsAgent.loadUrl((View) webView, signedUrl);
        }
    }

}
