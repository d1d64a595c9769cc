/*
 * Shows a web page inside the app and lets that page talk to native code. The page is chosen by
 * intent extras. When initData runs, it reads the extras, sets up the header and calls initWeb.
 * initWeb configures the web view, attaches the JavaScript bridges and loads either a signed URL,
 * inline HTML or a URL fetched by id. The receiver and EventBus registered in onCreate are
 * released in onDestroy. customView and customViewCallback together track a full-screen video, and
 * the back key's behaviour depends on mFrom and mIsCloseDirect.
 */
package com.draremex.academy.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.event.RefreshWebViewEvent;
import com.draremex.academy.event.SignEvent;
import com.draremex.academy.main.bean.FundShareResponeBean;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.utils.CookieUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.custom.CustomWebView;

import org.greenrobot.eventbus.ThreadMode;

import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseAppActivity implements CustomWebView.RequestPermissionsListener {
    /**
     * Layout used to stretch a full-screen video view over the whole flFullScreen container.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout
            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.horizontal_bar)
    ProgressBar horizontalBar;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    /**
     * 需要显示滚动条
     */
    public boolean mIsShowScroller = false;
    /**
     * 直接关闭
     */
    public boolean mIsCloseDirect = false;
    /**
     * Used only by reqWebUrl, which parses it as a long to fetch the page URL when neither a URL
     * nor content was passed.
     */
    private String mId;
    public String mContent;
    public String mStrUrl;
    public String mStrTitle;
    /**
     * 来自：1、我的／帮助与反馈（我的订单）／预约线下的问卷调查等
     */
    public int mFrom = -1;
    public boolean mIsShowTitle;
    /**
     * Receives the three actions registered in onCreate and acts on the web view it was built
     * with; it must be unregistered in onDestroy.
     */
    private NativeObject4Web.ReceiveBroadCast receiveBroadCast;

    private String mExtraParams;
    public boolean mIsFromWelcome;
    private PermissionProcessor permissionProcessor  = new PermissionProcessor();

    /**
     * Read from the intent in initData, defaulting to true. In startWeb it decides whether the URL
     * gets signing parameters, in every mFrom branch.
     */
    private boolean isAppend;

    public String mNpsAnswer;

    @BindView(R.id.fl_full_screen)
    FrameLayout flFullScreen;
    /**
     * Non-null exactly while a full-screen video is shown; showCustomView sets it together with
     * customViewCallback and hideCustomView clears it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * These three are read from the intent and used only when mFrom is 3, to build the invoice
     * URL.
     */
    private long orderId = -1;
    private int invoiceType = -1;
    private int orderPaid = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_base);
        // Registration here is paired with the unregister calls in onDestroy; without them the bus
        // and the system would keep references to a destroyed activity.
        EventBus.getDefault().register(this);
        receiveBroadCast = new NativeObject4Web.ReceiveBroadCast(webView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("auth_userinfo_scope");
        filter.addAction("share_scope");
        filter.addAction("action_wx_auth_code");
        getActivity().registerReceiver(receiveBroadCast, filter);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        //是否给url拼接签名参数
        isAppend =intent.getBooleanExtra("IS_APPEND_DEFAULT_PARAMS", true);
        mStrUrl = intent.getStringExtra("WEB_URL");
        mId = intent.getStringExtra("WEB_ID");
        mContent = intent.getStringExtra("WEB_CONTENT");
        mStrTitle = intent.getStringExtra("WEB_TITLE");
        mExtraParams = intent.getStringExtra("EXTRA_PARAMS");
        mIsShowTitle = intent.getBooleanExtra("WEB_TITLE_SHOW", true);
        mIsFromWelcome = intent.getBooleanExtra("FROM_WELCOME_ACTIVITY", false);
        mIsShowScroller = intent.getBooleanExtra("WEB_SCROLLER_SHOW", false);
        mIsCloseDirect = intent.getBooleanExtra("WEB_CLOSE_DIRECT", false);
        mFrom = intent.getIntExtra("FROM", -1);//1、我的／帮助与反馈（我的订单）／预约线下的问卷调查等
        mNpsAnswer=intent.getStringExtra("NPS_ANSWER");
        orderId = intent.getLongExtra("orderId", -1);
        invoiceType = intent.getIntExtra("invoiceType", -1);
        orderPaid = intent.getIntExtra("orderPaid", -1);


        Ln.e("onCreate mStrTitle = " + mStrTitle + " mIsShowTitle = " + mIsShowTitle);

        // The same key is reset again in onDestroy.
        SharedConfig.getInstance().setLuhaiRecordId(-1);
        initHeader();
        initWeb();

        // initWeb has already started loading by this point, so being offline only shows a toast
        // and skips the deep-link URL below.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            ToastAlone.longToast(getActivity().getString(R.string.error_net));
            return;
        }



        // 从H5拉起app
        initWebDataPullApp(intent);
    }

    /**
     * 从H5拉起app
     */
    private void initWebDataPullApp(Intent intent) {
        if (intent == null) return;
        // The deep-link URL is loaded after startWeb, so when present it replaces the page loaded
        // from the extras.
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // The target page arrives as the "url" query parameter of the incoming data URI,
                // for example a link ending in ?url=<page>.
                String url = uri.getQueryParameter("url");
                // Only the app's own pages load here, where the page gets the native bridge.
                if (URLConfig.isAppUrl(url)) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //将全屏视频的两个回调交给本页面处理
        webView.setWebVideoListener(new CustomWebView.WebVideoListener() {
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one video can be full screen. A second request is refused at once by reporting it
        // hidden, and the view already shown stays.
        if (customView != null) {
            // 已经全屏显示视频了。
            callback.onCustomViewHidden();
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        StatusBarCompat.showStatusBar(this, false);
        flFullScreen.setVisibility(View.VISIBLE);
        // 这里加入放视频的View或SurfaceView
        flFullScreen.addView(view, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;

    }

    //退出全屏视频
    private void hideCustomView() {
        // customViewCallback is not null here, because showCustomView always assigns it along with
        // customView.
        if (customView == null) {
            // 不是全屏显示。
            return;
        }
        // 显示状态栏
        StatusBarCompat.showStatusBar(this, true);
        // 将全屏的view从window中移除。
        flFullScreen.removeAllViews();
        flFullScreen.setVisibility(View.GONE);
        customView = null;
        // 回调客户端已经退出全屏
        customViewCallback.onCustomViewHidden();
        // 恢复竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * With a title bar, the header carries the back and close actions. Without one, the floating
     * back and close icons are shown instead. The title text is set in both cases.
     */
    protected void initHeader() {
        if (mIsShowTitle) {
            imvBack.setVisibility(View.GONE);
            imvClose.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            header.setLineVisible(true);
        } else {
            imvBack.setVisibility(View.VISIBLE);
            imvClose.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
        }
        header.setCenterText(mStrTitle);
    }

    /**
     * It may be called from any thread. The reload is posted to the UI thread, and isFinish is
     * checked again inside because the page may finish before the post runs.
     */
    public void refresh() {
        if (webView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish())
                    return;

                webView.reload();
            }
        });
    }

    /**
     * The page's own title replaces the header text only when no title was passed in WEB_TITLE.
     */
    public void updateTitle() {
        webView.setWebTitleListener(new CustomWebView.WebTitleListener() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                //标题为空和null时需要设置
                if (TextUtils.isEmpty(mStrTitle) && header != null)
                    header.setCenterText(title);
            }
        });
    }

    public void updateResource() {
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(19)
    public void updateJsNative() {
        // Remote debugging of web content is turned on only for non-release builds on API 19 and
        // later.
        if (Build.VERSION.SDK_INT >= 19 && !AppContext.isRelease()) {
            //chrome://inspect/#devices查看
            WebView.setWebContentsDebuggingEnabled(true);
        }

        Goods4SaleVo mGoodsSaleVo = (Goods4SaleVo) getIntent().getSerializableExtra("GOODS_SALE_VO");
        // Pages reach these objects as window.nativeObject and window.AndroidWebView. initWeb
        // calls this before startWeb, because an interface added with addJavascriptInterface is
        // seen only by pages loaded after it.
        webView.addJavascriptInterface(new NativeObject4Web(this, webView, header, mExtraParams, mGoodsSaleVo), "nativeObject");
        webView.addJavascriptInterface(new FundShareJsInterface(this), "AndroidWebView");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded so the web view can finish actions it started itself, such as the
        // photo and video capture started from requesetPermission.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    public void updateWebListener() {
        // The progress bar is shown when a page starts and hidden when it finishes. The empty
        // hooks pageStarted, progressChanged and pageFinished are called from here, so overriding
        // them is how to react to these events.
        webView.setPageWebListener(new CustomWebView.WebPageListener() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Ln.e("onProgressChanged newProgress = " + newProgress);
                if(isFinish())
                    return;
                horizontalBar.setProgress(newProgress);
                progressChanged(newProgress);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Ln.e("onPageStarted url = " + url);
                if(isFinish())
                    return;
                pageStarted(url);
                horizontalBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Ln.e("onPageFinished url = " + url);
                if(isFinish())
                    return;
                pageFinished();
                horizontalBar.setVisibility(View.GONE);
            }
        });
    }


    public void startWeb() {
        if(webView == null)
            return;

        // mFrom picks how the URL is built: 1 adds the NPS answer, 2 keeps a '#' fragment, 3 adds
        // the invoice fields, and any other value uses the default signing.
        if (!TextUtils.isEmpty(mStrUrl)) {
            switch (mFrom) {
                default:
                    webView.loadUrl(isAppend ? StringUtils.appendSignOnUrl(getActivity(), mStrUrl) : mStrUrl);
                    break;

                case 1:
                    webView.loadUrl(isAppend ? StringUtils.appendSignOnUrlForNps(getActivity(), mStrUrl,mNpsAnswer) : mStrUrl);
                    break;

                case 2:
                    try {
                        if(isAppend) {//url带#时的特殊处理
                            String[] nURL = mStrUrl.split("#");
                            mStrUrl = StringUtils.appendSignOnUrl(getActivity(), nURL[0]).replace("?", "#" + nURL[1] + "?");
                        }
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    webView.loadUrl(mStrUrl);
                    break;

                case 3:
                    // The invoice URL is built even when isAppend is false, but it is loaded only
                    // when isAppend is true.
                    String url = StringUtils.appendSignOnUrlForInvoice(getActivity(), mStrUrl, orderId, invoiceType, orderPaid);
                    Log.e("INVOICE", "isAppend:" + isAppend + "，url:" + url);
                    webView.loadUrl(isAppend ? url : mStrUrl);
                    break;

            }
        } else {
            // With no URL, mContent is loaded as inline HTML encoded as UTF-8.
            webView.loadData(mContent, "text/html", "utf-8");
        }

        // Only when both the URL and the content are empty is the URL fetched by id. On success,
        // reqWebUrl calls startWeb again, which then takes the URL branch.
        if (TextUtils.isEmpty(mStrUrl) && TextUtils.isEmpty(mContent)) {
            reqWebUrl();
        }

        Ln.e("startWeb mStrUrl = " + StringUtils.appendSignOnUrl(getActivity(), mStrUrl));
    }

    private void reqWebUrl() {
        try {
            // A missing or non-numeric mId makes Long.parseLong throw. The catch below prints the
            // error and no request is sent. A reply with an empty URL leaves the page as it is.
            DataProvider.queryNewsInfo(this, Long.parseLong(mId), new DataProvider.OnRespondListener<VideoDetailVo.VideoDetailDataVo>() {
                @Override
                protected void onSuccess(VideoDetailVo.VideoDetailDataVo videoDetailDataVo) {
                    String url = videoDetailDataVo.getHfiveUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mStrUrl = url;
                        startWeb();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @TargetApi(11)
    public void initWeb() {
        Ln.e("initWeb");
        // The cache is cleared on each setup, so the first load comes from the network. The cookie
        // is set and the bridges are attached before startWeb loads anything.
        webView.clearCache(true);
        webView.setRequestPermissionsListener(this);
        webView.getSettings().setDomStorageEnabled(true);
        CookieUtils.setCookie(mStrUrl);
        updateJsNative();
        startWeb();
        updateTitle();
        updateResource();
        updateWebListener();

        //设置显示滚动条
        if (mIsShowScroller) {
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
        }
    }


    /**
     * Any SignEvent posted on the bus closes this page.
     */
    @Subscribe
    public void onSignEvent(SignEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        Ln.e("onDestroy");
        super.onDestroy();
        SharedConfig.getInstance().setLuhaiMain(false);
        SharedConfig.getInstance().setLuhaiRecordId(-1);
        // The field is nulled after close so that refresh, startWeb, onPause and onResume see null
        // and return instead of touching a closed web view.
        if (webView != null)
            webView.close();
        webView = null;
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiveBroadCast);
        // These keys are cleared so the next page does not reuse them.
        SharedConfig.getInstance().removeKey("callback_id");
        SharedConfig.getInstance().removeKey("callback_name");
    }


    @Override
    public void onPause() {
        super.onPause();
        if(webView != null){
            // pauseTimers is process-wide: it pauses JavaScript timers and layout for every
            // WebView, not just this one. onResume resumes them.
            webView.pauseTimers();
            webView.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    public void pageStarted(String url) {
    }

    public void pageLoading() {
    }

    public void progressChanged(int newProgress) {
    }

    public void pageFinished() {
    }

    @Override
    public void onBackPressed() {
        Ln.e("onP onBackPressed");
        //系列课协议通过从WebActivity中backbutton,返回到系列课详情时（H5层面挽留）
        if (mFrom == 2) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                webView.loadUrl("javascript:window.hxBridge.Core.eventDispatcher('AgreementNativeBackAction','{}')");
            });
            Ln.e("onP onBackPressed2");
            return;
        }
        // Otherwise the order is: close at once if asked to, then go back in the page history,
        // then open HomeActivity when launched from the welcome screen, and only then use the
        // default back.
        if (mIsCloseDirect) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
                Ln.e("onBackPressed goBack");
            } else if (mIsFromWelcome) {
                toActivityAfterFinishThis(HomeActivity.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                super.onBackPressed();
                Ln.e("onBackPressed");
            }
        }
    }

    @OnClick(R.id.imv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.imv_close)
    public void onCloseClick() {
        finish();
    }

    /**
     * Delivered on the main thread, as loadUrl requires. An event with an empty URL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWebView(RefreshWebViewEvent event) {
        if (!TextUtils.isEmpty(event.url))
            webView.loadUrl(event.url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionProcessor != null)
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void requesetPermission(final boolean videoFlag) {

        // After camera permission is granted, a video request starts recording at once. Otherwise
        // the user chooses in a dialog: item 0 records video and item 1 takes a photo, matching
        // the indices used in onClick.
        permissionProcessor.checkAndRequestCameraPermission(this, new PermissionProcessor.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                try {
                    if (videoFlag) webView.recordVideo();
                    else {
                        CharSequence[] items = new CharSequence[2];
                        items[0] = getString(R.string.video);
                        items[1] = getString(R.string.camera);
                        new AlertDialog.Builder(WebActivity.this).setTitle(R.string.select_option).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 1) webView.takePhoto();
                                else webView.recordVideo();
                            }
                        }).show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionsDenied() {
                // The toast asks the user to grant the camera permission.
                ToastAlone.shortToast("请授予相机权限哦");
            }

            @Override
            public void onPermissionsAllGranted() {

            }

        });

    }

    class FundShareJsInterface {
        private Context context;

        public FundShareJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void CoffeeEaseLoanResult(String data){
            Ln.e("--fundSharePay---"+data);

            Gson gson = new Gson();
            FundShareResponeBean fundShareResponeBean = gson.fromJson(data,FundShareResponeBean.class);
            if (fundShareResponeBean.getRespCode().equals("S0000")){
                Intent intent = new Intent();
                intent.putExtra("status","success");
                setResult(RESULT_OK,intent);
                finish();
            }
        }

    }

    interface JsCallBack {
        void postMessage(String message);

        public String userInfo();

        public String sig(String params);

        public void handleCouponGot(boolean isUseful);
    }
}
