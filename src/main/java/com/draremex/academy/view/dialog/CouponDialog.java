/*
 * Shows a web page in a bottom sheet 567dp tall and returns the coupon the page selects. show(url)
 * displays the dialog; if the network is up, it signs the URL, sets a cookie for it and loads it.
 * A loading view replaces the WebView between page start and page finish. The page reaches native
 * code through a NativeObject4Web registered as "nativeObject", which forwards messages to
 * mHandler. A message with what 13 stores the chosen CouponsMaxInfo in selectInfo and dismisses
 * the dialog, and callers then read getSelectInfo.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.NativeObject4Web;
import com.draremex.academy.main.bean.ResponseBean;
import com.draremex.academy.main.bean.WebNativeMsg;
import com.draremex.academy.network.databean.CouponsMaxInfo;
import com.draremex.academy.utils.CookieUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.custom.CustomWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponDialog extends Dialog {

    @BindView(2131430486)
    CustomWebView webView;
    @BindView(2131428077)
    ImageView ivClose;
    @BindView(2131429022)
    View rlLoading;

    /**
     * Bound to the main looper, so storing the choice and dismissing always run on the UI thread,
     * whichever thread posts the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 13: the page reports the coupon the user picked
            if (msg.what == 13) {
                WebNativeMsg webNativeMsg = (WebNativeMsg) msg.obj;
                // The value is stored before dismiss, so code reacting to the dismissal can
                // already read it through getSelectInfo.
                selectInfo = (CouponsMaxInfo) webNativeMsg.getParams();
                dismiss();
            }
        }
    };

    public CouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero decor padding together with a MATCH_PARENT width lets the sheet span the screen
        // from edge to edge.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.bottomDialogAnim;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(567));
        }
        // Views are bound before initWeb, which uses webView.
        View contentView = View.inflate(getContext(), R.layout.dialog_coupon, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        initWeb();
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, including the close button, a touch outside and a coupon
        // choice, so webView.close follows each of them.
        super.dismiss();
        if (webView != null) {
            webView.close();
        }
    }

    /**
     * The dialog is shown even when offline. In that case only a toast appears and no page is
     * loaded.
     */
    public void show(String url) {
        super.show();
        VdsAgent.showDialog((Dialog) this);
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            ToastAlone.longToast(getContext().getString(R.string.error_net));
            return;
        }
        startWeb(url);
    }

    public CouponsMaxInfo getSelectInfo() {
        return selectInfo;
    }

    /**
     * Called once from onCreate. It clears the cache, enables DOM storage and turns on WebView
     * debugging only in builds that are not release builds; that API exists from KitKat onward.
     */
    private void initWeb() {
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AppContext.isRelease())
                WebView.setWebContentsDebuggingEnabled(true);
        }
        // Setting mHandler as the external handler is how messages from the page reach the coupon
        // handling above.
        NativeObject4Web nativeObject4Web = new NativeObject4Web(getContext(), webView, null, null, null);
        nativeObject4Web.setExternalHandler(mHandler);
        webView.addJavascriptInterface(nativeObject4Web, "nativeObject");
        webView.setPageWebListener(new CustomWebView.WebPageListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Ln.e("onProgressChanged newProgress = " + newProgress);
                // These checks skip UI changes once the dialog is hidden, since page callbacks can
                // still arrive after dismissal.
                if (!isShowing()) {
                    return;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Ln.e("onPageStarted url = " + url);
                if (!isShowing()) {
                    return;
                }
                // While a page loads, the loading view takes the WebView's place; onPageFinished
                // reverses this.
                rlLoading.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlLoading, View.VISIBLE);
                webView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) webView, View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Ln.e("onPageFinished url = " + url);
                if (!isShowing()) {
                    return;
                }
                rlLoading.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlLoading, View.GONE);
                webView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) webView, View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing for a null or empty url. The cookie is set for the signed url, and the same
     * signing call then builds the url that is loaded.
     */
    private void startWeb(String url) {
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            CookieUtils.setCookie(StringUtils.appendSignOnUrl(getContext(), url));
            String signedUrl = StringUtils.appendSignOnUrl(getContext(), url);
            webView.loadUrl(signedUrl);
            VdsAgent.loadUrl((View) webView, signedUrl);
        }
    }

    /**
     * Set only by mHandler on a what-13 message and not cleared by show, so it stays null until
     * the page reports a choice.
     */
    CouponsMaxInfo selectInfo;

    interface JsCallBack {
        String userInfo();

        String sig(String search);

        void postMessage(String message);

        void handleCouponGot(boolean toCoupon);
    }

    /**
     * Bridge object for the page. Its private constructor means only code inside CouponDialog can
     * create it.
     */
    class NativeObject implements JsCallBack {

        private NativeObject() {
        }

        @JavascriptInterface
        @Override
        public String userInfo() {
            // Returns uid, app key and sk as a JSON string. A JSONException is only logged, and
            // the JSON built up to that point is returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", SharedSession.getInstance().getUid());
                jsonObject.put("appKey", "YOUR_APP_KEY");
                jsonObject.put("sk", SharedSession.getInstance().getSk());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        @Override
        public String sig(String str) {
            // Parses the JSON argument into a map and returns StringUtils.getSig for it. Any
            // failure while parsing or signing returns null to the page.
            HashMap<String, String> map = null;
            try {
                map = StringUtils.jsonToMap(str);
                str = StringUtils.getSig(map);
                return str;
            } catch (Exception e) {
                //ignore
            }
            return null;
        }

        @JavascriptInterface
        @Override
        public void postMessage(String message) {
            // Gson returns null for null or empty input. The page then gets an error reply through
            // responseMsg with module "unknown" and no callback id.
            final WebNativeMsg webNativeMsg = new Gson().fromJson(message, WebNativeMsg.class);
            if (webNativeMsg == null) {
                ResponseBean<String> response = new ResponseBean<String>();
                response.setData("");
                response.setMsg("msg is invalid");
                responseMsg("unknown", null, response);
                return;
            }
            final String moduleName = webNativeMsg.getModuleName();
            final String actionName = webNativeMsg.getActionName();
            Message msg = new Message();
        }

        @JavascriptInterface
        @Override
        public void handleCouponGot(boolean toCoupon) {
        }

        private Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        /**
         * Serialises the response with Gson and invokes the page callback through a javascript:
         * url, falling back to window.hxBridge.Core.callbackDispatcher when no id is given.
         * Example: module "unknown" with no id loads
         * javascript:window.hxBridge.Core.callbackDispatcher('unknown','{...}'). The call is
         * posted to the main looper because JavaScript interface calls arrive off the UI thread,
         * while the WebView must be used on it.
         */
        private void responseMsg(final String moduleName, final String callbackId, ResponseBean<String> response) {
            final String responseText = new Gson().toJson(response);
            final String finalModuleName = TextUtils.isEmpty(moduleName) ? "unknown" : moduleName;
            final String callBackString = TextUtils.isEmpty(callbackId) ? "window.hxBridge.Core.callbackDispatcher" : callbackId;
            mainHandler.post(() -> {
                String url = "javascript:" + callBackString + "('" + finalModuleName + "','" + responseText + "')";
                webView.loadUrl(url);
                VdsAgent.loadUrl((View) webView, url);
            });
        }
    }

}
