/*
 * A WebView that sets up its own settings and steers page navigation: custom-scheme and payment
 * links become native screens, EventBus events or external intents, while http(s) links go to an
 * optional loading listener or load in place. Optional rounded corners render the page into an
 * offscreen bitmap, erase the chosen corner shapes and copy the bitmap to the real canvas.
 * Listener fields are set through setters and read by the two inner client classes. File uploads
 * run in a fixed order: a chooser callback stores the WebView callback, openFile asks the
 * permission listener, that listener calls takePhoto or recordVideo, and the host activity must
 * forward onActivityResult so the stored callback gets its URIs and is then cleared.
 */
package com.draremex.academy.view.custom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.event.NpsActivateEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.event.SelectTabEvent;
import com.draremex.academy.event.SignEvent;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.exam.ExamChallengeActivity;
import com.draremex.academy.exam.ExamChallengeExamActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GoodsDetailRequest;
import com.draremex.academy.order.OrderDialog;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CustomWebView extends WebView {
    /**
     * Appended to the default user agent after a space, followed directly by the version name from
     * SharedSession, so the trailing space here separates the name from the version.
     */
    public static final String CLIENT_NAME_ANDROID = "draremex_android ";
    /**
     * Request codes passed to startActivityForResult by takePhoto and recordVideo;
     * onActivityResult uses them to decide which delivery path applies.
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;

    /**
     * Navigation URLs are matched against these by prefix; the ones ending in "?" are also removed
     * from the URL so only the query string is left for parsing.
     */
    public static String JS_SCHEMA_DISCOVERY_NEWS = "hxkt://Discovery/News";
    public static String JS_SCHEMA_EXAM_START = "hxkt://exam/challenge/start";
    public static String JS_SCHEMA_EXAM_RESULT = "hxkt://exam/challenge/result";
    private String JS_SCHEMA_ORDER_DETAIL = "hxkt://order/detail?";
    private String JS_SCHEMA_GOODS_DETAIL = "hxkt://goods/detail?";
    private String JS_SCHEMA_LIVE_DETAIL = "hxkt://live/highchat?";
    public static String JS_SCHEMA_ORDER_LIST = "hxkt://order/list";
    public static String JS_SCHEMA_TAB_COURSE = "hxkt://tab/course";

    /**
     * Value of the "present" query parameter that opens the goods detail screen; any other
     * non-empty value shows the order dialog instead.
     */
    private String TYPE_PUSH = "push";
    private Context mContext;
    private WebPageListener mPageListener;
    private WebTitleListener mTitleListener;
    private WebLoadingListener mLoadingListener;
    private WebVideoListener mVideoListener;
    private WebJsNativeListener mJsNativeListener;
    private WebResourceListener mResourceListener;
    private RequestPermissionsListener mRequestPermissionsListener;
    /**
     * Pending single-URI upload callback from the legacy openFileChooser variants; it is set when
     * a chooser opens and nulled after one delivery.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; it takes precedence over mUploadMessage
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Output location of the last takePhoto call; it is returned to the page when the camera
     * reports success without a result intent.
     */
    private Uri imageUri;

    /**
     * Every constructor passes the adjusted context to super but keeps the original in mContext.
     * mContext must be assigned before init(), because init() reads it for the network check and
     * the download listener captures it.
     */
    public CustomWebView(Context context) {
        super(getFixedContext(context));
        this.mContext = context;
        init();
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        this.mContext = context;
        init();
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
        this.mContext = context;
        init();
        init(context);
    }

    /**
     * On API 21 and 22 only, returns a context built from an empty Configuration; on every other
     * API level the given context is returned unchanged.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    /**
     * Turns pinch zoom and built-in zoom on or off together, while the on-screen zoom buttons stay
     * hidden in both cases.
     */
    public void setZoom(boolean isZoom) {
        Ln.e("setZoom isZoom = " + isZoom);
        WebSettings webSetting = getSettings();
        webSetting.setSupportZoom(isZoom);
        webSetting.setBuiltInZoomControls(isZoom);
        webSetting.setDisplayZoomControls(false);
    }

    /**
     * Applies the settings once at construction. The cache mode is chosen from connectivity at
     * that moment (network first when online, cache first when offline) and is not revisited
     * later.
     */
    private void init() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        removeJavascriptInterface("searchBoxJavaBridge_");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        //设置布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        if (NetWorkUtils.isNetworkConnected(mContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The user agent becomes the default string plus a space, CLIENT_NAME_ANDROID and the
        // version name, so pages can recognise this client.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + CLIENT_NAME_ANDROID + SharedSession.getInstance().getVersionName());
        Ln.e("init userAgent = " + webSettings.getUserAgentString());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.setWebViewClient(new MyWebViewClient());
        WebChromeClient myWebChromeClient = new MyWebChromeClient();
        this.setWebChromeClient(myWebChromeClient);
        // VdsAgent also receives the same chrome client instance, so its hooks see the client that
        // is actually installed.
        VdsAgent.setWebChromeClient(this,myWebChromeClient);
        this.requestFocus();
        // Downloads are not handled in the view; the URL is handed to the system as an ACTION_VIEW
        // intent through mContext.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Which corners are rounded. These flags only take effect while vRadius is non-zero.
     */
    private boolean leftUpIsCorner, rightUpIsCorner, leftBottomIsCorner, rightBottomIsCorner;
    /**
     * Measured size, cached by onMeasure only while rounding is enabled; draw uses the normal path
     * while either value is 0.
     */
    private int vHeight;
    private int vWidth;
    private float vRadius = 0f;
    /**
     * Offsets added to every corner coordinate; they keep their default 0 here, so corner paths
     * are placed relative to the view's top-left.
     */
    private int x,y;
    private Paint paint1;
    private Paint paint2;
    /**
     * Offscreen target for the rounded-corner path: canvas2 draws into bitmap, and isCreateBmp
     * stops onMeasure from allocating a new one while the current bitmap is still usable.
     */
    private Bitmap bitmap;
    Canvas canvas2;
    boolean isCreateBmp;

    /**
     * Changes only the corner flags. Nothing is rounded until a non-zero radius is also set.
     */
    public void setCorner(boolean leftUpIsCorner, boolean rightUpIsCorner, boolean leftBottomIsCorner, boolean rightBottomIsCorner) {
        this.leftUpIsCorner = leftUpIsCorner;
        this.rightUpIsCorner = rightUpIsCorner;
        this.leftBottomIsCorner = leftBottomIsCorner;
        this.rightBottomIsCorner = rightBottomIsCorner;
        invalidate();
    }
    /**
     * paint1 uses DST_OUT, so each shape drawn with it erases the pixels beneath it and leaves
     * them transparent in the bitmap; paint2 copies the finished bitmap to the screen unchanged.
     */
    private void init(Context context) {
        //圆角创建bitmap绘制到canvas2上面,可以控制bitmap圆角
        //直接绘制的话系统的webview需要圆角
        paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setAntiAlias(true);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint2.setXfermode(null);
    }
    public void setRadiusAndCorner(float vRadius,boolean leftUpIsCorner, boolean rightUpIsCorner, boolean leftBottomIsCorner, boolean rightBottomIsCorner) {
        this.leftUpIsCorner = leftUpIsCorner;
        this.rightUpIsCorner = rightUpIsCorner;
        this.leftBottomIsCorner = leftBottomIsCorner;
        this.rightBottomIsCorner = rightBottomIsCorner;
        this.vRadius = vRadius;
        invalidate();
    }
    /**
     * Rounding is active for any non-zero radius, negative values included.
     */
    private boolean canCorner(){
        return vRadius != 0f;
    }
    public void setRadius(float vRadius) {
        this.vRadius = vRadius;
        invalidate();
    }
    /**
     * The bitmap is allocated at the first non-zero measured size and then reused, even if later
     * measures report another size. After onDetachedFromWindow recycles it, the next measure
     * allocates a new one. If a radius is set after the last measure, vWidth stays 0 and draw
     * keeps the normal path until the view is measured again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!canCorner()) {
            return;
        }
        vWidth = getMeasuredWidth();
        vHeight = getMeasuredHeight();
        if (isCreateBmp && bitmap != null && !bitmap.isRecycled()) {
            return;
        }
        if (vWidth != 0 && vHeight != 0) {
            isCreateBmp = true;
            //新建一个Bitmap
            bitmap = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_4444);
            //将canvas和创建的Bitmap关联起来
            canvas2 = new Canvas(bitmap);
        }
    }

    /**
     * When rounding is ready, the page renders into canvas2, each enabled corner is erased, and
     * the bitmap is drawn at 0,0; otherwise the view draws straight to the given canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        if (canCorner() && vWidth != 0 && vHeight != 0) {
            super.draw(canvas2);
            drawLeftUp(canvas2);
            drawRightUp(canvas2);
            drawLeftDown(canvas2);
            drawRightDown(canvas2);
            canvas.drawBitmap(bitmap, 0, 0, paint2);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Frees the offscreen bitmap; onMeasure sees it as recycled and builds a new one if the view
     * is measured again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Erases the area between the top-left corner and a quarter circle. With radius 20 the path
     * goes (0,20) to (0,0) to (20,0), then arcs in the box (0,0)-(40,40) from its top point
     * counterclockwise to its left point (0,20), and closes.
     */
    private void drawLeftUp(Canvas canvas) {
        //超出边缘的也需要加圆角
        if (!leftUpIsCorner) {
            return;
        }
        Path path = new Path();
        path.moveTo(x, vRadius);
        path.lineTo(x, y);
        path.lineTo(vRadius, y);
        path.arcTo(new RectF(x, y, x + vRadius * 2, y + vRadius * 2), -90, -90);
        path.close();//封闭
        canvas.drawPath(path, paint1);
    }

    /**
     * With height 100 and radius 20 the path goes (0,80) to (0,100) to (20,100), then arcs in the
     * box (0,60)-(40,100) clockwise from its bottom point back to (0,80).
     */
    private void drawLeftDown(Canvas canvas) {
        if (!leftBottomIsCorner) {
            return;
        }
        Path path = new Path();
        path.moveTo(x, y + vHeight - vRadius);
        path.lineTo(x, y + vHeight);
        path.lineTo(x + vRadius, y + vHeight);
        path.arcTo(new RectF(x, y + vHeight - vRadius * 2, x + vRadius * 2, y + vHeight), 90, 90);
        path.close();
        canvas.drawPath(path, paint1);
    }

    /**
     * With width w, height h and radius r the path goes (w-r,h) to (w,h) to (w,h-r), then arcs
     * clockwise from the right point of the box (w-2r,h-2r)-(w,h) to its bottom point (w-r,h).
     */
    private void drawRightDown(Canvas canvas) {
        if (!rightBottomIsCorner) {
            return;
        }
        Path path = new Path();
        path.moveTo(x + vWidth - vRadius, y + vHeight);
        path.lineTo(x + vWidth, y + vHeight);
        path.lineTo(x + vWidth, y + vHeight - vRadius);
        path.arcTo(new RectF(x + vWidth - vRadius * 2, y + vHeight - vRadius * 2, x + vWidth, y + vHeight), 0, 90);
        path.close();
        canvas.drawPath(path, paint1);
    }

    /**
     * With radius r the path goes (w,r) to (w,0) to (w-r,0), then arcs clockwise from the top
     * point of the box (w-2r,0)-(w,2r) to its right point (w,r).
     */
    private void drawRightUp(Canvas canvas) {
        if (!rightUpIsCorner) {
            return;
        }
        Path path = new Path();
        path.moveTo(x + vWidth, y + vRadius);
        path.lineTo(x + vWidth, y);
        path.lineTo(x + vWidth - vRadius, y);
        path.arcTo(new RectF(x + vWidth - vRadius * 2, y, x + vWidth, y + vRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint1);
    }
    /**
     * 关闭页面，停止网页加载及视频剩余音频
     */
    public void close() {
        // The view stops loading and is detached from its parent before destroy(), so the parent
        // no longer holds a destroyed view. Afterwards the context and the page, title, resource
        // and JS listeners are nulled, so later callbacks skip those listeners through their null
        // checks.
        this.stopLoading();
        ViewParent parent = this.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        this.removeAllViews();
        this.destroy();
        mContext = null;
        mJsNativeListener = null;
        mPageListener = null;
        mResourceListener = null;
        mTitleListener = null;
    }

    public void loadData(String data) {
        // The content type and encoding are fixed; the same call is also reported to VdsAgent.
        super.loadData(data, "text/html", "utf-8");
        VdsAgent.loadData(this, data, "text/html", "utf-8");
    }

    public void loadDataWithBaseURL(String baseUrl, String data) {
        // Blank content is ignored, so the current page stays in place; the history URL is passed
        // as null.
        if (StringUtils.isBlank(data)) {
            return;
        }
        super.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
        VdsAgent.loadDataWithBaseURL(this, baseUrl, data, "text/html", "utf-8", null);
    }

    public void setWebVideoListener(WebVideoListener listener) {
        this.mVideoListener = listener;
    }

    public void setWebLoadingListener(WebLoadingListener listener) {
        this.mLoadingListener = listener;
    }

    public void setPageWebListener(WebPageListener listener) {
        this.mPageListener = listener;
    }

    public void setWebTitleListener(WebTitleListener listener) {
        this.mTitleListener = listener;
    }

    public void setWebResourceListener(WebResourceListener listener) {
        this.mResourceListener = listener;
    }

    public void setWebJsNativeListener(WebJsNativeListener listener) {
        this.mJsNativeListener = listener;
    }

    class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mPageListener != null) {
                mPageListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mPageListener != null) {
                mPageListener.onPageFinished(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Ln.e("shouldInterceptRequest url = " + url);
            if (mResourceListener != null) {
                return mResourceListener.shouldInterceptRequest(view, url);
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Ln.e("shouldOverrideUrlLoading url = " + url);
            if(StringUtils.isBlank(url)){
                return true;
            }
            if (StringUtils.isMailAndTelUrl(url)) {
                //使用已存在的应用程序打开链接
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
                return true;
            } else if (url.startsWith("duxiaomanloan://") || url.startsWith("baiduwallet://")) {
                //使用已存在的应用程序打开链接
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    finishActivity();
                } catch (Exception e) {
                    ErrorReport.getInstance().errorReport(-1,e.getMessage());
                }
                return true;
            } else if (url.startsWith("haixueweb://sign?")) {
                try {
                    String wholePath = url.replace("haixueweb://sign?", "");
                    String[] params = wholePath.split("&");
                    Map<String, String> map = getStringStringMap(params);
                    SignEvent signEvent = new SignEvent(map.get("email"),map.get("goodsId"));
                    EventBus.getDefault().post(signEvent);
                    toastSign(signEvent);
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    EventBus.getDefault().post(new NpsActivateEvent());
                    CrmBuryUtils.getInstance().activeAgreementEvent(mContext);
                    return true;
                } catch (Exception e) {
                    Ln.e(e);
                }
            } else if (url.startsWith(JS_SCHEMA_GOODS_DETAIL)) {
                try {
                    String wholePath = url.replace(JS_SCHEMA_GOODS_DETAIL, "");
                    String[] params = wholePath.split("&");
                    Map<String, String> map = getStringStringMap(params);
                    String courseIdStr = map.get("id");
                    if (TextUtils.isEmpty(courseIdStr)) {
                        return true;
                    }
                    int goodsId = Integer.parseInt(courseIdStr);
                    String isPresent = map.get("present");
                    String callback = map.get("callback");
                    if (TextUtils.isEmpty(isPresent)) {
                        return true;
                    }
                    if (TYPE_PUSH.equals(isPresent)) {
                        CommonStart.toGoodsDetailActivity(mContext, Integer.parseInt(courseIdStr), callback, false, "h5");
                    } else {
                        ((BaseAppActivity) mContext).showProgressDialog();
                        // The progress dialog shown just before this request is closed on every
                        // outcome: empty data, success and failure.
                        RequestExcutor.execute( mContext,new GoodsDetailRequest(goodsId), new HxJsonCallBack<Goods4SaleVo>( mContext) {
                            @Override
                            public void onSuccess(LzyResponse<Goods4SaleVo> response) {
                                if (response.getData() == null) {
                                    ((BaseAppActivity)mContext).closeProgressDialog();
                                    return;
                                }
                                // The dialog receives a summary built from the response, the full
                                // response data and the page's callback, which is null when the
                                // query has none.
                                LiveGoodsResponse goods = new LiveGoodsResponse();
                                goods.setGoodsId(goodsId);
                                goods.setGoodsAmount(response.getData().getAmount());
                                goods.setGoodsName(response.getData().getGoodsName());
                                goods.setGoodsRealAmount(response.getData().getAmountReal());
                                OrderDialog dialog = new OrderDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("LIVE_GOODS_RESPONSE", goods);
                                bundle.putSerializable("LIVE_GOODS_SALEVO", response.getData());
                                bundle.putString("JAVASCRIPT_CALLBACK_URL", callback);
                                dialog.setArguments(bundle);
                                dialog.show(((BaseAppActivity) mContext).getSupportFragmentManager(), "orderDialog");
                                ((BaseAppActivity)mContext).closeProgressDialog();
                            }

                            @Override
                            public void onFail(Throwable t) {
                                ((BaseAppActivity)mContext).closeProgressDialog();
                            }
                        });
                    }

                    return true;
                } catch (Exception e) {
                    Ln.e(e);
                }
            } else if (url.startsWith(JS_SCHEMA_ORDER_DETAIL)) {
                try {
                    String wholePath = url.replace(JS_SCHEMA_ORDER_DETAIL, "");
                    String[] params = wholePath.split("&");
                    Map<String, String> map = getStringStringMap(params);
                    String orderIdStr = map.get("id");
                    if (TextUtils.isEmpty(orderIdStr)) {
                        return true;
                    }
                    String callback = map.get("callback");
                    int orderId = Integer.parseInt(orderIdStr);
                    CommonStart.toOrderDetail(mContext, orderId, callback);
                    return true;
                } catch (Exception e) {
                    Ln.e(e);
                }
            } else if (url.startsWith(JS_SCHEMA_LIVE_DETAIL)) {
                try {
                    String wholePath = url.replace(JS_SCHEMA_LIVE_DETAIL, "");
                    String[] params = wholePath.split("&");
                    Map<String, String> map = getStringStringMap(params);
                    String liveId = map.get("id");
                    if (TextUtils.isEmpty(liveId)) {
                        return true;
                    }
                    LiveMobileResponse liveMobileResponse = new LiveMobileResponse();
                    liveMobileResponse.setType(0);
                    liveMobileResponse.setId(Long.parseLong(liveId));
                    CommonStart.toLiveActivity(mContext, liveMobileResponse, 2);
                    return true;
                } catch (Exception e) {
                    Ln.e(e);
                }
            } else if (url.startsWith(JS_SCHEMA_ORDER_LIST)) {
                CommonStart.toOrderList(mContext, 0);
                finishActivity();
                return true;
            } else if (url.startsWith(JS_SCHEMA_TAB_COURSE)) {
                CommonStart.toHome(mContext);
                EventBus.getDefault().post(new SelectTabEvent(1));
                finishActivity();
                return true;
            } else if (url.startsWith(JS_SCHEMA_EXAM_START)) {
                CommonExam.mExamType = 102;
                CommonExam.isPracticeMode = false;
                CommonExam.isBroswerMode = false;
                mContext.startActivity(new Intent(view.getContext(), ExamChallengeExamActivity.class));
                return true;
            } else if (url.startsWith(JS_SCHEMA_EXAM_RESULT)) {
                Intent intent = new Intent(view.getContext(), ExamChallengeActivity.class);
                mContext.startActivity(intent);
                return true;
            } else if (url.contains("/order/pay/payOk.do") || url.contains("/order/pay/payError.do")) {
                finishActivity();
                return true;
            } else if (url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://mobile.example");
                view.loadUrl(url, extraHeaders);
                VdsAgent.loadUrl(view, url, extraHeaders);
                return true;
            } else if (url.contains("weixin://wap/pay?")) {
                boolean isInstall = SystemUtils.isWeixinAvilible(mContext);
                if (isInstall) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);//设置Action
                    intent.setData(Uri.parse(url));//设置数据
                    mContext.startActivity(intent);
                    return true;
                }
            } else if (url.startsWith("alipays://platformapi") && SystemUtils.isAliPayInstalled(mContext)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);//设置Action
                intent.setData(Uri.parse(url));//设置数据
                mContext.startActivity(intent);
                return true;
            } else if (url.startsWith(JS_SCHEMA_DISCOVERY_NEWS)) {
                finishActivity();
                return true;
            }  else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    finishActivity();
                } catch (Exception e) {
                    ErrorReport.getInstance().errorReport(-1,e.getMessage());
                }
                return true;
            }
            // Only http(s) URLs get here. The listener's answer becomes the result; without a
            // listener the URL loads in this view and true is returned, because the load is
            // already under way.
            if (mLoadingListener != null) {
                return mLoadingListener.shouldOverrideUrlLoading(view, url);
            } else {
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            Ln.e("SslErrorHandler", "error=" + error.getUrl());
            if (handler != null) {
                handler.cancel();
            }
        }

        /**
         * Each part is split at its first "=" only, so "x=a=b" maps x to "a=b". A part without "="
         * maps to "", and duplicate keys keep the last value. An empty query yields the single
         * entry ""="".
         */
        private Map<String, String> getStringStringMap(String[] params) {
            Map<String, String> map = new HashMap<String, String>();
            if (params.length != 0) {
                for (String kv: params) {
                    String[] arr = kv.split("=", 2);
                    map.put(arr[0], arr.length > 1 ? arr[1] : "");
                }
            }
            return map;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Ln.e("onReceivedError errorCode = " + errorCode + " description = " + description);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {}

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            if (mPageListener != null) {
                mPageListener.onProgressChanged(view, newProgress);
            }
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }

        // 该展现html中的视频图片为一张静态的图片
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 1x1 opaque black bitmap replaces the default poster for videos that have not
            // started.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(255, 0, 0, 0);
            return bitmap;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Ln.e("onReceivedTitle title = " + title);
            super.onReceivedTitle(view, title);
            if(mTitleListener != null){
                mTitleListener.onReceivedTitle(view,title);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            Ln.e("onReceivedTouchIconUrl url = " + url);
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mVideoListener != null) {
                mVideoListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (mVideoListener != null) {
                mVideoListener.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            Ln.e("getVideoLoadingProgressView");
            return null;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Ln.e("onCreateWindow isDialog = " + isDialog + " isUserGesture = " + isUserGesture);
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Ln.e("onPermissionRequest request = "+request.toString());
            // Only the app's own pages get what they ask for; the rest are denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && URLConfig.isAppUrl(String.valueOf(request.getOrigin()))) {
                request.grant(request.getResources());
            } else {
                super.onPermissionRequest(request);
            }
        }

        /**
         * Legacy chooser entry points. Each stores a single-URI callback and forwards the accept
         * type; with no type given, "" is passed, which openFile treats as a photo request.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            openFile(acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            openFile("");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            openFile(acceptType);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            openFile(acceptTypes[0]);
            return true;
        }
    }

    // 由监听方申请权限，acceptType 含 video 时为录像
    private void openFile(String acceptType) {
        // Without a permission listener nothing is launched, and the stored upload callback stays
        // pending.
        if (mRequestPermissionsListener != null) {
            boolean isVideo = acceptType.contains("video");
            mRequestPermissionsListener.requesetPermission(isVideo);
        }
    }

    /**
     * The file is named from the current thread's CPU time in milliseconds and placed in the
     * external storage root. From API 24 the URI comes from FileProvider using the package name as
     * authority, with read permission granted. mContext must be an Activity for the launch.
     */
    public void takePhoto() {
        File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= 24) {//7.0适配
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), imageFile);
        }

        Intent cameraIntent = new Intent();
        //7.0以上
        if (Build.VERSION.SDK_INT >= 24) {//7.0适配
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (mContext != null) {
            ((Activity) mContext).startActivityForResult(cameraIntent, PHOTO_REQUEST);
        }
    }

    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 requests high-quality capture.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        ((Activity) mContext).startActivityForResult(intent, VIDEO_REQUEST);
    }

    //处理通过去除视频或者文件返回的链接
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = (null == data || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                if (result != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = (null == data || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        }
    }

    //Android 5.0+处理通过去除视频或者文件返回的链接
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null)
                results = new Uri[]{imageUri};
            else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * On a device whose brand is vivo running SDK 22, the method returns without touching the
     * handler; on every other device it lets the load proceed.
     */
    private void handVivoCompat(SslErrorHandler handler) {
        String deviceBrand = SystemUtils.getDeviceBrand();
        String sdkVersion = android.os.Build.VERSION.SDK;
        boolean isVivo = !TextUtils.isEmpty(deviceBrand) && "vivo".equalsIgnoreCase(deviceBrand);
        boolean is22 = "22".equals(sdkVersion);
        if (isVivo && is22) {
            return;
        }
        if (handler != null) {
            handler.proceed();
        }
    }

    /**
     * Page callbacks: progress comes from the chrome client, and start and finish come from the
     * view client.
     */
    public interface WebPageListener {
        void onProgressChanged(WebView view, int newProgress);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

    public interface WebTitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    public interface WebResourceListener {
        WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }

    /**
     * Its return value becomes the result of shouldOverrideUrlLoading for http(s) links.
     */
    public interface WebLoadingListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    public interface WebJsNativeListener {
        void requestToNative(String jsonContent);
    }

    public interface WebVideoListener {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }

    /**
     * Does nothing unless mContext is an Activity, which also covers a null context after close().
     */
    private void finishActivity() {
        if (mContext instanceof Activity){
            ((Activity) mContext).finish();
        }
    }

    private void toastSign(SignEvent signEvent) {
        // The email is appended to the success message only when the sign URL carried one.
        ToastAlone.shortToast(TextUtils.isEmpty(signEvent.email) ? "恭喜，协议已经激活成功" : "恭喜，协议已经激活成功\n附件发送至邮箱\n" + signEvent.email);
    }

    public interface RequestPermissionsListener{
        void requesetPermission(boolean video);
    }

    /**
     * JSONObject.quote turns the content into a quoted and escaped JavaScript string literal, so
     * quotes and newlines cannot break the call. For example, He said "hi" becomes setContent("He
     * said \"hi\""). The loaded page must define setContent.
     */
    public void setContent(String content) {
        Ln.e("setContent content = " + content);
        String script = String.format("javascript:setContent(%s)", JSONObject.quote(content));
        loadUrl(script);
        VdsAgent.loadUrl(this, script);
    }

    public void setRequestPermissionsListener(RequestPermissionsListener requestPermissionsListener) {
        this.mRequestPermissionsListener = requestPermissionsListener;
    }

}
