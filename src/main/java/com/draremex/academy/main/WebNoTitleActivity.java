/*
 * Shows a web page passed in the intent, with a progress dialog while pages load. initViews reads
 * the URL and whether the screen was opened from the welcome flow. For a non-empty URL it loads
 * the page, installs a client that decides where links open, and may add a JavaScript bridge that
 * returns user info, computes signatures and posts a coupon event. When opened from the welcome
 * flow, both the back button and the back key go to HomeActivity. Otherwise the back button
 * finishes the activity, and onBackPressed first steps back through web history. Pause, resume and
 * destroy are passed on to the web view.
 */
package com.draremex.academy.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.custom.CustomWebView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 浏览器界面
 */
public class WebNoTitleActivity extends BaseTitleActivity {

    @BindView(R.id.web_view)
    CustomWebView webView;
    private boolean isFromWelcomeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_no_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // Defaults to false when the extra is missing.
        isFromWelcomeActivity = intent.getBooleanExtra("FROM_WELCOME_ACTIVITY", false);
        String url = intent.getStringExtra("WEB_URL");
        // The native bridge is only for the app's own pages: it is added when the given page is
        // one, and while it is, links to other addresses open outside this web view.
        final boolean isAppPage = URLConfig.isAppUrl(url);
        // With an empty or missing URL nothing is loaded, no client is set and no bridge is added.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Every page start, including links followed inside the view, shows the dialog
                    // again; onPageFinished closes it.
                    showProgressDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    closeProgressDialog();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every branch returns true, so the web view never handles the link on its
                    // own: this method either loads it here or hands it out. On a non-app start
                    // page every link loads here; on an app page, a link to another address goes
                    // to an ACTION_VIEW intent.
                    if (!isAppPage || URLConfig.isAppUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // When no app can handle the link, the error is only logged and the
                            // current page stays.
                            Ln.e(e);
                        }
                    }
                    return true;
                }
            });

            // Page script can reach only the methods marked @JavascriptInterface on this object.
            JsCallBack jsCallBack = new JsCallBack() {

                @Override
                @JavascriptInterface
                public String userInfo() {

                    // Values are read from SharedSession at call time, so the page sees the
                    // current uid and sk. If a JSONException occurs, the keys after it are left
                    // out and the partial object is still returned.
                    JSONObject userInfo = new JSONObject();
                    try {
                        userInfo.put("uid", SharedSession.getInstance().getUid());
                        userInfo.put("appKey", "YOUR_APP_KEY");
                        userInfo.put("sk", SharedSession.getInstance().getSk());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return userInfo.toString();
                }

                @Override
                @JavascriptInterface
                public String sig(String params) {
                    // Returns null to the page when params cannot be parsed or signing throws.
                    String sig = null;
                    try {
                        sig = StringUtils.getSig(StringUtils.jsonToMap(params));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return sig;
                }

                @Override
                @JavascriptInterface
                public void handleCouponGot(boolean isGetCouponSuccess) {
                    // Only a success posts the event; false does nothing.
                    if (isGetCouponSuccess) {
                        // 通知已领取新用户礼包
                        CouponEvent event = new CouponEvent();
                        event.setHasGotNewUserGift(true);
                        // Posted on the default EventBus to every subscriber of CouponEvent.
                        EventBus.getDefault().post(event);
                    }
                }
            };
            if (isAppPage) {
                // Exposed to page script under the name nativeObject.
                webView.addJavascriptInterface(jsCallBack, "nativeObject");
            }
        }
    }

    @OnClick(R.id.back)
    public void back(View v) {
        // Opened from the welcome flow, the back button goes on to HomeActivity with a fade
        // instead of returning to the welcome screen.
        if (isFromWelcomeActivity) {
            toActivityAfterFinishThis(HomeActivity.class);
            // overridePendingTransition follows the activity switch so that the fade applies to
            // it.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isConsume = false;
        // 从欢迎页进入时，返回键跳转到首页
        if (KeyEvent.KEYCODE_BACK == keyCode && isFromWelcomeActivity) {
            toActivityAfterFinishThis(HomeActivity.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            isConsume = true;
        } else {
            // Other keys, and back when not opened from the welcome flow, go to the superclass
            // handling.
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    @Override
    public void onDestroy() {
        Ln.e("onDestroy");
        super.onDestroy();

        if (webView != null) {
            webView.close();
        }
        // Cleared after closing, so the null checks in onPause and onResume skip the web view if
        // they run afterwards.
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // pauseTimers acts on all WebViews in the process, not only this one; resumeTimers in
            // onResume restarts them.
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            Ln.e("onBackPressed goBack");
        } else {
            super.onBackPressed();
            Ln.e("onBackPressed");
        }
    }

    interface JsCallBack {

        public String userInfo();

        public String sig(String params);

        public void handleCouponGot(boolean isGetCouponSuccess);
    }
}
