/*
 * Bridges a web page running in a WebView to native app features: JavaScript calls postMessage
 * with a JSON envelope naming a module, an action, params and a callback. handleMsg parses the
 * envelope with Gson, picks a branch by module and action, and either answers at once or packs the
 * parsed message into a Message for mainHandler, which does the UI, clipboard, payment and WeChat
 * SDK work on the main thread. Every reply is a ResponseBean serialised to JSON and delivered by
 * loading a javascript: URL that calls the named callback with the callback id and that JSON.
 * WeChat replies arrive later through ReceiveBroadCast, which builds the same kind of call from
 * intent extras. Coupon selections go to an external Handler instead of mainHandler.
 */
package com.draremex.academy.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.common.ShareConstants;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.discover.VideoDetailActivity;
import com.draremex.academy.discover.util.DiscoveryBusUtil;
import com.draremex.academy.event.AgreementResultEvent;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.main.bean.AuthWebBean;
import com.draremex.academy.main.bean.CMBCpayInfoBean;
import com.draremex.academy.main.bean.CopyBean;
import com.draremex.academy.main.bean.GsonWebMsgParser;
import com.draremex.academy.main.bean.H5LivePageBean;
import com.draremex.academy.main.bean.H5OrderBean;
import com.draremex.academy.main.bean.ImgBean;
import com.draremex.academy.main.bean.MiniProgramBean;
import com.draremex.academy.main.bean.NavTitleBean;
import com.draremex.academy.main.bean.ResponseBean;
import com.draremex.academy.main.bean.WebNativeMsg;
import com.draremex.academy.main.bean.WebPageBean;
import com.draremex.academy.main.bean.WxOpenMiniBean;
import com.draremex.academy.main.bean.WxUserInfoBean;
import com.draremex.academy.network.databean.CouponsMaxInfo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.NpsDialogConfigBean;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.VideoDetailVo;
import com.draremex.academy.order.CommonInvoice;
import com.draremex.academy.order.PayDialog;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.WxUtils;
import com.draremex.academy.view.Header;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NativeObject4Web implements WebActivity.JsCallBack {

    /**
     * Name the page uses for this object in JavaScript; the other constants in this group are
     * intent actions, extra keys and SharedConfig keys shared with ReceiveBroadCast.
     */
    public static final String WEB_APP_MODULE_NATIVE_OBJECT = "nativeObject";
    /**
     * Marker placed in front of the JSON in every WeChat request transaction built by
     * buildTransaction.
     */
    public static final String JS_PREFIX = "js_prefix";
    public static final String USER_INFO_SCOPE = "auth_userinfo_scope";
    public static final String SHARE_SCOPE = "share_scope";
    public static final String ACTION_WX_AUTH_CODE = "action_wx_auth_code";

    public static final String ERR_CODE = "err_code";
    public static final String ERR_MSG = "err_msg";
    public static final String CALLBACK_ID = "callback_id";
    public static final String CALLBACK_NAME = "callback_name";
    public static final String WX_AUTH_CODE = "wx_auth_code";
    public static final String WX_USER_INFO = "wx_user_info";
    public String TAG = "NativeObject4Web";

    /**
     * Used both as the SharedConfig key and as its own stored value when the Auth action is
     * received.
     */
    public static final String WX_AUTH_TYPE = "wx_auth_type";


    /**
     * Passed straight into SendMessageToWX.Req.scene by the MSG_SESSION_SHARE and
     * MSG_TIMELINE_SHARE branches.
     */
    public static final int SHARE_TO_SCENESESSION = 0x000;
    public static final int SHARE_TO_TIMELINE = 0x001;

    /******************* response type *********************/
    public static final int CanNotHandleMsg = 0x064;
    /**
     * Error codes sent back in ResponseBean.code, in hex: 0x065 is 101, 0x069 is 105 and 0x06B is
     * 107. The unknown-module, unknown-action and parse-error replies use a literal 100.
     */
    public static final int Base64ToImgFailed = 0x065;
    public static final int ParamTypeErr = 0x066;
    public static final int EvaluateJsErr = 0x067;
    public static final int NetRequestErr = 0x068;
    public static final int BadImg = 0x069;
    public static final int WX_SendFailed = 0x06B;

    /**
     * msg action name
     */
    private static final String ACTION_NAME_AUTH = "Auth";
    /**
     * Action names compared with WebNativeMsg.getActionName(); they are meaningful only inside the
     * matching module branch of handleMsg.
     */
    private static final String ACTION_NAME_LOGIN = "WechatLogin";

    private static final String ACTION_NAME_TIMELINE_SHARE = "ShareToTimeLine";
    private static final String ACTION_NAME_SESSION_SHARE = "ShareToSceneSession";
    private static final String ACTION_NAME_SHARE_WEBPAGE = "ShareWebPage";
    private static final String ACTION_NAME_WECHAT_INSTALL = "IsWechatInstall";
    private static final String ACTION_NAME_WECHAT_MINI_OPEN = "OpenMiniProgram";
    private static final String ACTION_NAME_MINI_PROGRAM_SHARE = "ShareToMiniProgram";
    private static final String ACTION_NAME_COPY = "CopyToClipboard";
    private static final String ACTION_NAME_GETAPPVER = "GetAppVersion";
    private static final String ACTION_NAME_GETCMBCPARAMS = "GetCMBCParams";
    private static final String ACTION_NAME_SHOWPAYPAGE = "ShowPayPage";

    private static final String ACTION_NAME_NETWORK_ENVIRONMENT = "NetworkEnvironment";
    private static final String ACTION_NAME_CHANGENAVTITLE = "ChangeNavigationTitle";

    private static final String ACTION_NAME_DISCOVERYNEWS = "DiscoveryNews";
    private static final String ACTION_POPBACK = "PopBack";
    private static final String ACTION_NAME_PUSH_TO_VIDEO_NEWS = "PushToVideoNews";
    private static final String ACTION_NAME_SAVE_READED = "SaveReaded";
    private static final String ACTION_NAME_SIGN = "Sign";
    private static final String ACTION_NAME_TO_COURSE = "BackToNativeCourse";
    private static final String ACTION_NAME_SURVEY_COMMIT_SUCCESS = "SurveyCommitSuccess";

    private static final String ACTION_NAME_SELECT_COUPON = "SelectCoupon";

    private static final String ACTION_NAME_AUTO_INVOICE_OK = "AutoInvoiceOk";
    private static final String ACTION_NAME_AUTO_INVOICE_HISTORY_INFO = "HistoryInfo";

    // 媒体相关
    private static final String ACTION_NAME_MEDIA_LIVE_PAGE = "ShowLivePage";
    /**
     * Opens the native lesson page with the Goods4SaleVo given to the constructor, not with
     * anything from the message.
     */
    private static final String ACTION_NAME_MEDIA_EXPERIENCE = "ShowExperienceClassPage";

    /**
     * msg module name
     */
    private static final String MODULE_NAME_WECHAT = "WechatApi";
    /**
     * Module names compared with WebNativeMsg.getModuleName() in handleMsg. A name matching none
     * of them gets an "unknown module name" reply.
     */
    private static final String MODULE_NAME_COMMON = "Common";
    private static final String MODULE_NAME_HXPAY = "HXPay";
    private static final String MODULE_NAME_MEDIA = "MultiMedia";
    private static final String MODULE_NAME_NETWORK = "Network";
    private static final String MODULE_NAME_AGREEMENT = "Agreement";
    private static final String MODULE_NAME_NEWS = "News";
    private static final String MODULE_NAME_SURVEY = "Survey";
    private static final String MODULE_COUPON = "Coupon";
    private static final String MODULE_INVOICE = "Invoice";

    private static final String MODULE_NAME_LIST = "List";

    /**
     * msg type
     */
    private static final int MSG_LOGIN = 0x001;
    /**
     * Values for Message.what on mainHandler. All are non-zero, so a Message left with the default
     * what of 0 matches no case and is ignored.
     */
    private static final int MSG_MINI_PRO_SHARE = 0x002;
    private static final int MSG_SESSION_SHARE = 0x003;
    private static final int MSG_TIMELINE_SHARE = 0x004;
    private static final int MSG_WECHAT_INSTALL = 0x005;
    private static final int MSG_COPY_TO_CLIPBOARD = 0x006;
    private static final int MSG_CMBC_PAY_INFO = 0x007;
    private static final int MSG_SHARE_WEBPAGE = 0x008;
    private static final int MSG_WEBPAY_PAGE = 0x009;
    private static final int MSG_NETWORK_STATE = 0x00a;
    private static final int MSG_FINISH_PAGE = 0x00b;
    private static final int MSG_CHANGE_NAV_TITLE = 0x00c;
    public static final int MSG_COUPON = 0x00d;
    public static final int MSG_AUTH = 0x00e;
    public static final int MSG_AUTO_INVOICE = 0x00f;
    public static final int MESSAGE_POST_SUCCESS = 0;
    public static final int MSG_WECHAT_MINI_OPEN = 0x010;


    /**
     * Upper bound of 10 * 1024 = 10240 characters for text shared through the session or timeline
     * actions. Longer text is refused with code 100.
     */
    private static final int LENGTH_LIMIT = 10 * 1024;

    /**
     * Used as an Activity by several branches (finish, setResult, startActivity) and as a
     * FragmentActivity by the pay dialog, so those actions need an Activity of that kind.
     */
    private Context context;
    private WebView webView;
    /**
     * May be null. The title-change branch checks for that and then does nothing.
     */
    private Header header;
    /**
     * Bound to the main Looper, so everything it runs, including the replies queued by
     * responseMsg, touches the WebView on the main thread.
     */
    private Handler mainHandler;
    /**
     * Created and registered in regToWx during construction; authLogic may register it again with
     * another app id.
     */
    private IWXAPI api;
    /**
     * Raw JSON given by the caller; the GetCMBCParams action parses it into a CMBCpayInfoBean, and
     * an empty value changes the reply code.
     */
    private String extraPramas = "";
    private Goods4SaleVo mGoods4SaleVo;

    /**
     * The constructor builds mainHandler before regToWx, and that order matters: api is assigned
     * only by regToWx, and the handler's branches use api when they run.
     */
    public NativeObject4Web(Context context, WebView webView, Header header, String extraPramas, Goods4SaleVo mGoods4SaleVo) {

        this.context = context;
        this.webView = webView;
        this.header = header;
        this.extraPramas = extraPramas;
        this.mGoods4SaleVo = mGoods4SaleVo;
        // Dispatches messages queued by handleMsg. Each case casts msg.obj to the WebNativeMsg
        // type that handleMsg parsed for that what value.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Activity销毁时，不执行handleMessage操作
                if (context instanceof BaseActivity && ((BaseActivity) context).isFinish()) {
                    return;
                }
                // A message with a what that matches no case, such as 0, falls through the switch
                // and does nothing.
                switch (msg.what) {
                    case MSG_LOGIN:
                        WebNativeMsg m1 = (WebNativeMsg) msg.obj;
                        handleAuth(m1);
                        break;
                    case MSG_SESSION_SHARE:
                        WebNativeMsg<ImgBean> m2 = (WebNativeMsg<ImgBean>) msg.obj;
                        shareToSessionOrTimeline(m2, SHARE_TO_SCENESESSION);
                        break;
                    case MSG_TIMELINE_SHARE:
                        WebNativeMsg<ImgBean> m3 = (WebNativeMsg<ImgBean>) msg.obj;
                        shareToSessionOrTimeline(m3, SHARE_TO_TIMELINE);
                        break;
                    case MSG_WECHAT_INSTALL:
                        WebNativeMsg mPre = (WebNativeMsg) msg.obj;
                        String callbackId = mPre.getCallbackId();
                        String callbackName = mPre.getCallbackName();

                        // Answers the IsWechatInstall action directly on the main thread. The
                        // script is built inline, so an empty callback name gets no default as it
                        // would in responseMsg.
                        boolean installFlag = api.isWXAppInstalled();
                        ResponseBean<Boolean> response = new ResponseBean<>();
                        response.setCode(0);
                        response.setMsg("处理成功");
                        response.setData(installFlag);
                        String responseStr = new Gson().toJson(response);

                        // jsString quotes and escapes both arguments, so the page receives a call
                        // like name("id","{...}") with the reply JSON as a string.
                        String script = "javascript:" + callbackName + "(" + jsString(callbackId) + "," + jsString(responseStr) + ")";
                        webView.loadUrl(script);
                        VdsAgent.loadUrl((View) webView, script);
                        break;
                    case MSG_MINI_PRO_SHARE:
                        WebNativeMsg<MiniProgramBean> m4 = (WebNativeMsg<MiniProgramBean>) msg.obj;
                        shareMiniProgramer(m4);
                        break;
                    case MSG_SHARE_WEBPAGE:
                        WebNativeMsg<WebPageBean> m5 = (WebNativeMsg<WebPageBean>) msg.obj;
                        handleShareWebPage(m5);
                        break;
                    case MSG_WECHAT_MINI_OPEN:
                        WebNativeMsg<WxOpenMiniBean> m8 = (WebNativeMsg<WxOpenMiniBean>) msg.obj;
                        handleWxOpenMini(m8);
                        break;
                    case MSG_COPY_TO_CLIPBOARD:
                        WebNativeMsg<CopyBean> t1 = (WebNativeMsg<CopyBean>) msg.obj;
                        copy2Clipboard(t1);
                        break;
                    // GetCMBCParams returns the parsed extraPramas. Code is 1 when extraPramas is
                    // empty or null and 0 otherwise.
                    case MSG_CMBC_PAY_INFO:
                        WebNativeMsg<Object> t3 = (WebNativeMsg<Object>) msg.obj;
                        if (t3 == null) {
                            return;
                        }
                        int code;
                        if (TextUtils.isEmpty(NativeObject4Web.this.extraPramas)) {
                            code = 1;
                        } else {
                            code = 0;
                        }
                        // When extraPramas is empty, Gson yields null here, so the reply carries
                        // code 1 with null data.
                        CMBCpayInfoBean beanTemp = new Gson().fromJson(NativeObject4Web.this.extraPramas, CMBCpayInfoBean.class);
                        ResponseBean t5 = new ResponseBean();
                        t5.setData(beanTemp);
                        t5.setMsg("");
                        t5.setCode(code);
                        responseMsg(t3.getCallbackId(), t3.getCallbackName(), t5);
                        break;
                    case MSG_WEBPAY_PAGE:
                        WebNativeMsg<H5OrderBean> t6 = (WebNativeMsg<H5OrderBean>) msg.obj;
                        handleWebPayPage(t6);
                        break;
                    case MSG_NETWORK_STATE:
                        WebNativeMsg<Object> t7 = (WebNativeMsg<Object>) msg.obj;
                        if (t7 == null) {
                            return;
                        }
                        // arg1 holds the status that handleMsg already mapped from NetWorkUtils,
                        // one of 1 to 4.
                        int network = msg.arg1;
                        ResponseBean t8 = new ResponseBean();
                        JsonObject temp = new JsonObject();
                        temp.addProperty("status", network);


                        t8.setData(temp);
                        t8.setMsg("");
                        t8.setCode(0);
                        responseMsg(t7.getCallbackId(), t7.getCallbackName(), t8);
                        break;
                    // Used when the List module sends DiscoveryNews; the cast needs context to be
                    // an Activity.
                    case MSG_FINISH_PAGE:
                        ((Activity) context).finish();
                        break;
                    // Replaces the native header title with the title sent by the page.
                    case MSG_CHANGE_NAV_TITLE:
                        WebNativeMsg<NavTitleBean> t9 = (WebNativeMsg<NavTitleBean>) msg.obj;
                        if (header != null) {
                            String titleStr = t9.getParams().getTitle();
                            header.setCenterText(titleStr);
                        }
                        break;
                    // Coupon messages are sent to externalHandler, not here, so this case does
                    // nothing.
                    case MSG_COUPON:
                        break;
                    // For the Auth action msg.obj is the raw JSON string rather than a parsed
                    // WebNativeMsg, because authLogic parses it again into an AuthWebBean.
                    case MSG_AUTH:
                        String data = (String) msg.obj;
                        authLogic(data);
                        break;
                    // Takes the invoice data from the page. An empty or missing map closes the
                    // page without setting a result. Otherwise the map is stored in CommonInvoice
                    // and the page closes with RESULT_OK.
                    case MSG_AUTO_INVOICE:
                        WebNativeMsg<HashMap> paramMsg = (WebNativeMsg<HashMap>) msg.obj;
                        Map<String, Object> map = paramMsg.getParams();
                        if (map == null || map.size() == 0) {
                            ((Activity) context).finish();
                            return;
                        }

                        CommonInvoice.setH5InvoiceData(map);
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        ((Activity) context).finish();
                        break;
                }
            }
        };
        // Registers the object with EventBus. This works only because the class has a @Subscribe
        // method (onPaySuccess).
        regToWx();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts a WeChat authorisation for the Auth action. The app is registered first with the
     * page's appId, or with ShareConstants.APP_ID when appId is empty. The request has no
     * transaction, so its callback travels through the SharedConfig keys stored in handleMsg. If
     * the JSON or its params are missing, nothing is sent and no reply is given.
     */
    private void authLogic(String data) {
        Gson gson = new Gson();
        AuthWebBean authWebBean = gson.fromJson(data, AuthWebBean.class);
        if (authWebBean != null) {
            AuthWebBean.ParamsBean paramsBean = authWebBean.getParams();
            if (paramsBean != null) {
                String appid = paramsBean.getAppId();
                if (!TextUtils.isEmpty(appid)) {
                    api.registerApp(appid);
                } else {
                    api.registerApp(ShareConstants.APP_ID);
                }

                // Uses the same scope and state as handleAuth; the difference is the app
                // registration and the missing transaction.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_for_js";
                api.sendReq(req);
            }
        }
    }

    /**
     * Shows the native PayDialog for an order described by the page and reports the outcome
     * through the page's callback. Both outcomes reply with code 0; data true means the payment
     * succeeded and false means it was cancelled or failed.
     */
    private void handleWebPayPage(WebNativeMsg<H5OrderBean> h5OrderVos) {
        PayDialog payDialog = PayDialog.create((FragmentActivity) context);
        // One ResponseBean shared by both listener callbacks; each callback overwrites all three
        // fields before replying.
        ResponseBean<Boolean> t6 = new ResponseBean<>();
        payDialog.setDismissAfterPaid(h5OrderVos.getParams().isDismissAfterPaid());
        // onClose and onNeedToPayOnPc are empty, so closing the dialog without a payment result
        // sends no reply to the page.
        payDialog.setOrderVo(h5OrderBeanTransformOrderVo(h5OrderVos)).setOnPayEventListener(new PayDialog.OnPayEventListener() {
            @Override
            public void onClose(OrderVo orderVo) {

            }

            @Override
            public void onNeedToPayOnPc(OrderVo orderVo) {

            }
        }).setOnH5PayListener(new PayDialog.OnH5PayListener() {
            @Override
            public void onCancelOrFailed() {
                t6.setCode(0);
                t6.setMsg("支付失败");
                t6.setData(false);
                responseMsg(h5OrderVos.getCallbackId(), h5OrderVos.getCallbackName(), t6);
            }

            @Override
            public void onSuccess() {
                t6.setCode(0);
                t6.setMsg("支付成功");
                t6.setData(true);
                responseMsg(h5OrderVos.getCallbackId(), h5OrderVos.getCallbackName(), t6);
            }
        }).show(((FragmentActivity) context).getSupportFragmentManager());
    }

    /**
     * Copies the page's order fields into a new OrderVo for PayDialog. The page's orderNum becomes
     * orderNo, and isIsActiveOrder is wrapped in an ActiveOrderVo.
     */
    private OrderVo h5OrderBeanTransformOrderVo(WebNativeMsg<H5OrderBean> orderBeanWebNativeMsg) {
        OrderVo orderVo = new OrderVo();
        orderVo.setAllowStage(orderBeanWebNativeMsg.getParams().isIsAllowStage());
        OrderVo.ActiveOrderVo activeOrderVo = new OrderVo.ActiveOrderVo();
        activeOrderVo.setActiveOrder(orderBeanWebNativeMsg.getParams().isIsActiveOrder());
        orderVo.setActiveOrderVo(activeOrderVo);
        orderVo.setPayType(orderBeanWebNativeMsg.getParams().getPayType());
        orderVo.setNetPayMoney(orderBeanWebNativeMsg.getParams().getNetPayMoney());
        orderVo.setChildOrderPayNum(orderBeanWebNativeMsg.getParams().getChildOrderPayNum());
        orderVo.setOrderId(orderBeanWebNativeMsg.getParams().getOrderId());
        orderVo.setOrderNo(orderBeanWebNativeMsg.getParams().getOrderNum());
        return orderVo;
    }

    /**
     * Shares a web page link to WeChat in the scene chosen by the page. A reply is sent here only
     * when the SDK refuses the request; otherwise the outcome arrives later from WeChat.
     */
    private void handleShareWebPage(WebNativeMsg<WebPageBean> msg) {
        int scene = msg.getParams().getScene();
        String callbackId = msg.getCallbackId();
        String callbackName = msg.getCallbackName();

        String wepageTitle = msg.getParams().getTitle();
        String wepageDesc = msg.getParams().getDescription();
        String wepageThumb = msg.getParams().getThumbImage();
        String wepageUrl = msg.getParams().getWebUrl();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wepageUrl;

        WXMediaMessage msg1 = new WXMediaMessage(webpage);
        msg1.title = wepageTitle;
        msg1.description = wepageDesc;
        // The thumbnail is read as text with a comma, using the part after the first comma as
        // Base64. "prefix,QUJD" gives the bytes of "QUJD"; a null or comma-free value leaves
        // thumbData unset and the share goes ahead without it.
        String[] thumbArr = wepageThumb == null ? new String[0] : wepageThumb.split(",");
        if (thumbArr.length > 1) {
            msg1.thumbData = Base64.decode(thumbArr[1], Base64.DEFAULT);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The callback id and name travel with the request as JSON in the transaction field,
        // behind JS_PREFIX.
        req.transaction = buildTransaction(new Gson().toJson(new TransactionBean(callbackId, callbackName)));
        req.message = msg1;
        req.scene = scene;
        boolean sendFlag = api.sendReq(req);
        if (!sendFlag) {
            responseWxErrorMsg(msg);
        }
    }

    /**
     * Opens a mini program through WxUtils.wxMini and replies at once with code 0. Data is the
     * boolean result, and the message is the success or failure text to match.
     */
    private void handleWxOpenMini(WebNativeMsg<WxOpenMiniBean> msg) {
        boolean isSuc = WxUtils.wxMini(context, msg.getParams().getAppletId(),
                msg.getParams().getAppletPath(), msg.getParams().getAppletType());
        ResponseBean<Boolean> t1 = new ResponseBean<>();
        t1.setData(isSuc);
        String prefix = "";
        if (isSuc) {
            prefix = "打开成功";
        } else {
            prefix = "打开失败";
        }
        t1.setMsg(prefix);
        t1.setCode(0);
        responseMsg(msg.getCallbackId(), msg.getCallbackName(), t1);
    }


    /**
     * Puts the page's text on the system clipboard and replies with data true. A null message or
     * params returns with no reply at all.
     */
    private void copy2Clipboard(WebNativeMsg<CopyBean> t1) {
        if (t1 == null || t1.getParams() == null) {
            return;
        }
        String callbackId = t1.getCallbackId();
        String callbackName = t1.getCallbackName();
        String newStr = t1.getParams().getText();

        // If the clipboard service is unavailable the copy is skipped, but the reply below still
        // reports success.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData mClipData = ClipData.newPlainText("text", newStr);
            clipboard.setPrimaryClip(mClipData);
        }

        ResponseBean<Boolean> response = new ResponseBean<>();
        response.setCode(0);
        response.setMsg("处理成功");
        response.setData(true);
        String responseStr = new Gson().toJson(response);

        // Built inline like the install check, so there is no default callback name here.
        String script = "javascript:" + callbackName + "(" + jsString(callbackId) + "," + jsString(responseStr) + ")";
        webView.loadUrl(script);
        VdsAgent.loadUrl((View) webView, script);
    }

    /**
     * Handles the WechatLogin action: sends a userinfo auth request with the callback packed into
     * the transaction. Only a refused send gets a reply here.
     */
    private void handleAuth(WebNativeMsg mPre) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_for_js";

        req.transaction = buildTransaction(new Gson().toJson(new TransactionBean(mPre.getCallbackId(), mPre.getCallbackName())));

        Log.e(TAG, "handleAuth" + req.transaction);

        if (!api.sendReq(req)) {

            Log.e(TAG, "handleAuth：false");
            responseWxErrorMsg(mPre);
        }
    }

    /**
     * Returns JS_PREFIX followed by the JSON, for example
     * js_prefix{"callbackId":"7","callbackName":"cb"}. The timestamp is used only for a null
     * argument; every caller here passes Gson output for a new TransactionBean.
     */
    private String buildTransaction(String jsonStr) {
        return jsonStr == null ? String.valueOf(System.currentTimeMillis()) : JS_PREFIX + jsonStr;
    }

    /**
     * Shares text or a Base64 image to WeChat in the given scene (SHARE_TO_SCENESESSION or
     * SHARE_TO_TIMELINE). A contentType other than "text" or "image" sends nothing and no reply.
     */
    private void shareToSessionOrTimeline(WebNativeMsg<ImgBean> sessionImgBeanWebNativeMsg, int scene) {
        if (sessionImgBeanWebNativeMsg == null || sessionImgBeanWebNativeMsg.getParams() == null) {
            return;
        }
        ImgBean ib = sessionImgBeanWebNativeMsg.getParams();
        WXMediaMessage msg = null;
        if ("text".equals(ib.getContentType())) {
            // Checks the length before building the message; content of 10241 characters or more
            // is refused with code 100.
            if (ib.getContent().length() > LENGTH_LIMIT) {
                ResponseBean<String> rb = new ResponseBean<>();
                rb.setData("");
                rb.setMsg("文字内容过长");
                rb.setCode(100);
                responseMsg(sessionImgBeanWebNativeMsg.getCallbackId(), sessionImgBeanWebNativeMsg.getCallbackName(), rb);
                return;
            }

            WXTextObject textObj = new WXTextObject();
            textObj.text = ib.getContent();
            msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = ib.getContent();


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(new Gson().toJson(new TransactionBean(sessionImgBeanWebNativeMsg.getCallbackId(), sessionImgBeanWebNativeMsg.getCallbackName())));
            req.message = msg;
            req.scene = scene;
            boolean sendFlag = api.sendReq(req);
            if (!sendFlag) {
                responseWxErrorMsg(sessionImgBeanWebNativeMsg);

            }
        } else if ("image".equals(ib.getContentType())) {
            Bitmap imageBitmap;

            // Image content must contain a comma; the part after the first comma is decoded by
            // BitmapUtils. Without a comma the reply is BadImg, and a failed decode is
            // Base64ToImgFailed.
            String imageStr = sessionImgBeanWebNativeMsg.getParams().getContent();
            String[] imageArr = imageStr.split(",");
            if (imageArr.length > 1) {
                imageBitmap = BitmapUtils.stringtoBitmap(imageArr[1]);
            } else {
                ResponseBean<String> rb = new ResponseBean<>();
                rb.setCode(BadImg);
                rb.setMsg("请求的不是一个有效的图片");
                rb.setData("");
                responseMsg(sessionImgBeanWebNativeMsg.getCallbackId(), sessionImgBeanWebNativeMsg.getCallbackName(), rb);
                return;
            }
            if (imageBitmap == null) {
                ResponseBean<String> rb = new ResponseBean<>();
                rb.setCode(Base64ToImgFailed);
                rb.setMsg("Base64图片转换失败");
                rb.setData("");
                responseMsg(sessionImgBeanWebNativeMsg.getCallbackId(), sessionImgBeanWebNativeMsg.getCallbackName(), rb);
                return;
            }
            WXImageObject imageObj = new WXImageObject(imageBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = imageObj;
            // The 100 x 100 thumbnail is scaled from imageBitmap, so recycle must come after this
            // line. Recycling earlier would leave the scale call reading a recycled bitmap.
            Bitmap thrumb = Bitmap.createScaledBitmap(imageBitmap, 100, 100, true);
            imageBitmap.recycle();
            msg.thumbData = Util.bmpToByteArray(thrumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(new Gson().toJson(new TransactionBean(sessionImgBeanWebNativeMsg.getCallbackId(), sessionImgBeanWebNativeMsg.getCallbackName())));
            req.message = msg;
            req.scene = scene;
            boolean sendFlag = api.sendReq(req);
            if (!sendFlag) {
                responseWxErrorMsg(sessionImgBeanWebNativeMsg);
            }
        }
    }

    /**
     * Shares a mini program card to a WeChat chat. The thumbnail must be comma-separated Base64
     * like the image share, and it is resized and recompressed to fit a size limit before sending.
     */
    private void shareMiniProgramer(WebNativeMsg<MiniProgramBean> pre) {

        MiniProgramBean.MiniProgObjBean miniProgObjBean = pre.getParams().getMiniProgObj();
        MiniProgramBean.ShareMsgInfoBean shareMsgInfoBean = pre.getParams().getShareMsgInfo();

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = miniProgObjBean.getWebpageUrl();
        miniProgram.miniprogramType = miniProgObjBean.getMiniProgramType();
        miniProgram.userName = miniProgObjBean.getUserName();
        miniProgram.path = miniProgObjBean.getPath();

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = shareMsgInfoBean.getTitle();
        msg.description = shareMsgInfoBean.getDescription();

        Bitmap miniThrumb;
        // A null thumbData string would fail on split; a string without a comma gets the BadImg
        // reply.
        String imageStr = shareMsgInfoBean.getThumbData();
        String[] imageArr = imageStr.split(",");
        if (imageArr.length > 1) {
            miniThrumb = BitmapUtils.stringtoBitmap(shareMsgInfoBean.getThumbData().split(",")[1]);
        } else {
            ResponseBean<String> rb = new ResponseBean<>();
            rb.setCode(BadImg);
            rb.setMsg("请求的不是一个有效的图片");
            rb.setData("");
            responseMsg(pre.getCallbackId(), pre.getCallbackName(), rb);
            return;
        }
        if (miniThrumb == null) {
            ResponseBean<String> rb = new ResponseBean<>();
            rb.setCode(Base64ToImgFailed);
            rb.setMsg("Base64图片转换失败");
            rb.setData("");
            responseMsg(pre.getCallbackId(), pre.getCallbackName(), rb);
            return;
        }

        // Keeps the width and sets the height to width / 1.25, truncated. A 500-pixel-wide
        // thumbnail becomes 500 x 400; one 333 wide becomes 333 x 266.
        Bitmap thrumb = Bitmap.createScaledBitmap(miniThrumb, miniThrumb.getWidth(),
                (int) (miniThrumb.getWidth() / 1.25), true);
        int quality = 100;
        byte[] bytes = Util.bmpToByteArray2(thrumb, quality, false);
        // Lowers the quality one step at a time until the encoding is at most 128 * 1024 = 131072
        // bytes. The last call encodes again at the quality found, this time with the final
        // argument true.
        while (bytes.length > 128 * 1024) {
            quality--;
            bytes = Util.bmpToByteArray2(thrumb, quality, false);
        }

        msg.thumbData = Util.bmpToByteArray2(thrumb, quality, true);
        miniThrumb.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(new Gson().toJson(new TransactionBean(pre.getCallbackId(), pre.getCallbackName())));
        req.message = msg;
        // The scene is always a chat session here; the message carries no scene of its own.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean sendFlag = api.sendReq(req);
        if (!sendFlag) {
            responseWxErrorMsg(pre);
        }
    }

    /*******************************js exposed to web****************************************/
    @Override
    @JavascriptInterface
    public String userInfo() {
        // Returns the session uid and sk with an appKey as a JSON string. If put throws, the
        // exception is printed and whatever was added so far is returned.
        JSONObject js = new JSONObject();
        try {
            js.put("uid", SharedSession.getInstance().getUid());
            js.put("appKey", "YOUR_APP_KEY");
            js.put("sk", SharedSession.getInstance().getSk());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    /**
     * Parses lastPage as a JSON object into a string map and returns StringUtils.getSig of it. Any
     * exception, including bad JSON, makes it return null.
     */
    @Override
    @JavascriptInterface
    public String sig(String lastPage) {

        try {
            Map<String, String> values = StringUtils.jsonToMap(lastPage);
            return StringUtils.getSig(values);
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Posts a CouponEvent with hasGotNewUserGift set only when the flag is true; false does
     * nothing.
     */
    @Override
    @JavascriptInterface
    public void handleCouponGot(boolean isShowGotNewUserCoupon) {

        if (isShowGotNewUserCoupon) {
            CouponEvent couponUsedEvent = new CouponEvent();
            couponUsedEvent.setHasGotNewUserGift(true);
            EventBus.getDefault().post(couponUsedEvent);
        }
    }

    /**
     * Single entry point for page messages; all parsing and dispatch happen in handleMsg on the
     * calling thread.
     */
    @Override
    @JavascriptInterface
    public void postMessage(String str) {
        handleMsg(str);
    }
    /*******************************js exposed to web****************************************/


    private void handleMsg(String str) {

        // Filled in by the branches below and sent to mainHandler at the end. Branches that set
        // nothing leave what at 0, and the handler ignores such a message.
        Message hMsg = new Message();
        ResponseBean rb;
        String callbackId;
        String callbackName;
        try {
            Gson gson = new Gson();
            // The first parse is untyped, giving moduleName, actionName and the callback fields.
            // Branches needing typed params parse str again with a GsonWebMsgParser subclass.
            WebNativeMsg msg = gson.fromJson(str, WebNativeMsg.class);
            // Input "null" or an empty string gives a null message. The reply then goes to
            // callback id "unknown" and the default dispatcher with ParamTypeErr (102).
            if (msg == null) {
                rb = new ResponseBean<String>();
                rb.setData("");
                rb.setMsg("msg is invalid");
                rb.setCode(ParamTypeErr);
                responseMsg("unknown", null, rb);
                return;
            }

            String moduleName = msg.getModuleName();
            String actionName = msg.getActionName();

            // switch on actionName throws NullPointerException if the action is missing, and only
            // JsonSyntaxException is caught below.
            if (MODULE_NAME_WECHAT.equals(moduleName)) {
                /**************************WECHAT  MODULE*****************************/
                switch (actionName) {
                    // Login and install checks need only the callback fields, so the untyped
                    // message is passed on as is.
                    case ACTION_NAME_LOGIN:

                        WebNativeMsg mPre = msg;
                        hMsg.obj = mPre;
                        hMsg.what = MSG_LOGIN;
                        break;
                    // When GsonWebMsgParser.deal returns null, what stays 0 and the request is
                    // silently dropped; the same holds for every typed parse below.
                    case ACTION_NAME_SHARE_WEBPAGE:
                        WebNativeMsg<WebPageBean> wpm = new GsonWebMsgParser<WebPageBean>() {
                        }.deal(str);
                        if (wpm != null) {
                            hMsg.obj = wpm;
                            hMsg.what = MSG_SHARE_WEBPAGE;
                        }
                        break;
                    case ACTION_NAME_WECHAT_INSTALL:
                        WebNativeMsg mPre1 = msg;
                        hMsg.obj = mPre1;
                        hMsg.what = MSG_WECHAT_INSTALL;
                        break;
                    case ACTION_NAME_SESSION_SHARE:
                        WebNativeMsg<ImgBean> img1 = new GsonWebMsgParser<ImgBean>() {
                        }.deal(str);
                        if (img1 != null) {
                            hMsg.obj = img1;
                            hMsg.what = MSG_SESSION_SHARE;
                        }
                        break;
                    case ACTION_NAME_TIMELINE_SHARE:
                        WebNativeMsg<ImgBean> img2 = new GsonWebMsgParser<ImgBean>() {
                        }.deal(str);
                        if (img2 != null) {
                            hMsg.obj = img2;
                            hMsg.what = MSG_TIMELINE_SHARE;
                        }
                        break;

                    case ACTION_NAME_MINI_PROGRAM_SHARE:
                        WebNativeMsg<MiniProgramBean> mpm = new GsonWebMsgParser<MiniProgramBean>() {
                        }.deal(str);
                        if (mpm != null) {
                            hMsg.obj = mpm;
                            hMsg.what = MSG_MINI_PRO_SHARE;
                        }
                        break;
                    // Stores the callback id and name in SharedConfig because authLogic's request
                    // has no transaction. ReceiveBroadCast removes both keys when it gets
                    // ACTION_WX_AUTH_CODE.
                    case ACTION_NAME_AUTH:
                        WebNativeMsg mPre3 = msg;
                        hMsg.obj = str;
                        hMsg.what = MSG_AUTH;
                        callbackId = mPre3.getCallbackId();
                        callbackName = mPre3.getCallbackName();
                        SharedConfig.getInstance().putString(CALLBACK_ID, callbackId);
                        SharedConfig.getInstance().putString(CALLBACK_NAME, callbackName);
                        SharedConfig.getInstance().putString(WX_AUTH_TYPE, WX_AUTH_TYPE);
                        break;
                    case ACTION_NAME_WECHAT_MINI_OPEN:
                        WebNativeMsg<WxOpenMiniBean> pre9 = new GsonWebMsgParser<WxOpenMiniBean>() {
                        }.deal(str);
                        if (pre9 != null) {
                            hMsg.obj = pre9;
                            hMsg.what = MSG_WECHAT_MINI_OPEN;
                        }
                        break;
                    default:
                        responseNoModuleOrActionMsg(msg, false);
                        break;
                }
            } else if (MODULE_NAME_COMMON.equals(moduleName)) {
                /**************************COMMON  MODULE*****************************/
                switch (actionName) {
                    case ACTION_NAME_COPY:
                        WebNativeMsg<CopyBean> t1 = new GsonWebMsgParser<CopyBean>() {
                        }.deal(str);
                        if (t1 != null) {
                            hMsg.obj = t1;
                            hMsg.what = MSG_COPY_TO_CLIPBOARD;
                        }
                        break;
                    case ACTION_NAME_CHANGENAVTITLE:
                        WebNativeMsg<NavTitleBean> t9 = new GsonWebMsgParser<NavTitleBean>() {
                        }.deal(str);
                        if (t9 != null) {
                            hMsg.obj = t9;
                            hMsg.what = MSG_CHANGE_NAV_TITLE;
                        }
                        break;
                    // Closes the page straight away on the calling thread instead of going through
                    // mainHandler, and only when context is an Activity.
                    case ACTION_POPBACK:
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        break;
                    // Replies at once with the app's version name; nothing is queued.
                    case ACTION_NAME_GETAPPVER:
                        ResponseBean<String> u1 = new ResponseBean<String>();
                        u1.setData(PackageUtils.getVersionName(context));
                        u1.setCode(0);
                        u1.setMsg("");
                        responseMsg(msg.getCallbackId(), msg.getCallbackName(), u1);
                        break;
                    default:
                        responseNoModuleOrActionMsg(msg, false);
                        break;
                }

            } else if (MODULE_NAME_SURVEY.equals(moduleName)) {
                switch (actionName) {
                    // Asks for the banner refresh, then sets maxPopTime to 0 for the scene at the
                    // config's currentIndex, unless the config is missing or the index is -1.
                    case ACTION_NAME_SURVEY_COMMIT_SUCCESS:
                        DiscoveryBusUtil.postBannerNpsRefresh(true);
                        NpsDialogConfigBean npsDialogConfig = SharedSession.getInstance().getNpsDialogConfig();
                        if (npsDialogConfig != null && npsDialogConfig.getCurrentIndex() != -1) {
                            npsDialogConfig.getSceneList().get(npsDialogConfig.getCurrentIndex()).setMaxPopTime(0);
                            Log.i("nps", "重置 type:" + npsDialogConfig.getCurrentIndex());
                        }
                        break;
                    default:
                        responseNoModuleOrActionMsg(msg, false);
                        break;
                }


            } else if (MODULE_NAME_HXPAY.equals(moduleName)) {
                /**************************HXPAY  MODULE*****************************/
                switch (actionName) {
                    // Both HXPay actions are queued for the main thread. Unknown actions in this
                    // module, as in Wechat, Common and Survey, get an "unknown action name" reply;
                    // the later modules ignore them.
                    case ACTION_NAME_GETCMBCPARAMS:
                        WebNativeMsg<Object> t2 = new GsonWebMsgParser<Object>() {
                        }.deal(str);
                        if (t2 != null) {
                            hMsg.obj = t2;
                            hMsg.what = MSG_CMBC_PAY_INFO;
                        }
                        break;
                    case ACTION_NAME_SHOWPAYPAGE:
                        WebNativeMsg<H5OrderBean> t6 = new GsonWebMsgParser<H5OrderBean>() {
                        }.deal(str);
                        if (t6 != null) {
                            hMsg.obj = t6;
                            hMsg.what = MSG_WEBPAY_PAGE;
                        }
                        break;
                    default:
                        responseNoModuleOrActionMsg(msg, false);
                        break;
                }

            } else if (MODULE_NAME_MEDIA.equals(moduleName)) {
                /**************************MEDIA  MODULE*****************************/
                switch (actionName) {
                    // Runs directly on the calling thread: stores the recordId and starts the live
                    // page for liveId. There is no reply and no main-thread hop.
                    case ACTION_NAME_MEDIA_LIVE_PAGE:
                        WebNativeMsg<H5LivePageBean> t6 = new GsonWebMsgParser<H5LivePageBean>() {
                        }.deal(str);
                        final H5LivePageBean bean = t6.getParams();
                        SharedConfig.getInstance().setLuhaiRecordId(bean.getRecordId());
                        //直播
                        CommonStart.toLiveActivityById(context, bean.getLiveId());
                        break;
                    case ACTION_NAME_MEDIA_EXPERIENCE:
                        // h5页面跳转到体验课页面 复用原生详情页面，直接跳转
                        CommonStart.toLessonActivity(context, mGoods4SaleVo);

                        break;
                    default:
                        break;
                }
            } else if (MODULE_NAME_NETWORK.equals(moduleName)) {
                switch (actionName) {
                    // Maps NetWorkUtils' raw state to the value sent to the page: 2, 3, 4 and 5
                    // become 2, 1 stays 1, 0 becomes 3, and anything else becomes 4. For example,
                    // raw 4 is reported as status 2.
                    case ACTION_NAME_NETWORK_ENVIRONMENT:
                        WebNativeMsg<Object> q = msg;
                        if (q == null) {
                            return;
                        }
                        int network = NetWorkUtils.getNetworkState(context);
                        switch (network) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                network = 2;
                                break;
                            case 1:
                                network = 1;
                                break;
                            case 0:
                                network = 3;
                                break;
                            default:
                                network = 4;
                                break;
                        }
                        hMsg.arg1 = network;
                        hMsg.obj = q;
                        hMsg.what = MSG_NETWORK_STATE;
                        break;
                    default:
                        break;
                }
            } else if (MODULE_NAME_AGREEMENT.equals(moduleName)) {
                // Sign posts an AgreementResultEvent and BackToNativeCourse opens HomeActivity
                // with IS_FROM_GO_TO_DETAIL set. Neither sends a reply.
                switch (actionName) {
                    case ACTION_NAME_SIGN:
                        EventBus.getDefault().post(new AgreementResultEvent());
                        break;
                    case ACTION_NAME_TO_COURSE:
                        context.startActivity(new Intent(context, HomeActivity.class).putExtra("IS_FROM_GO_TO_DETAIL", true));
                        break;
                    default:
                        break;
                }
            } else if (MODULE_NAME_NEWS.equals(moduleName)) {
                switch (actionName) {
                    case ACTION_NAME_SAVE_READED:
                        break;
                    // Gson reads untyped params into a LinkedTreeMap with JSON numbers as Double,
                    // so {"id": 42} gives 42.0, which rounds to 42. A missing id fails on
                    // unboxing.
                    case ACTION_NAME_PUSH_TO_VIDEO_NEWS:
                        int videoId = (int) Math.round((Double) ((LinkedTreeMap) msg.getParams()).get("id"));
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        VideoDetailVo.VideoDetailDataVo itemBean = new VideoDetailVo.VideoDetailDataVo();
                        itemBean.setId(videoId);
                        itemBean.setEnterDetailType(3);
                        intent.putExtra("ITEM_BEAN", itemBean);
                        ActivityUtils.next((Activity) context, intent);
                        break;
                    default:
                        break;
                }
            } else if (MODULE_NAME_LIST.equals(moduleName)) {
                switch (actionName) {
                    // Only sets what; obj stays null because the finish case does not read it.
                    case ACTION_NAME_DISCOVERYNEWS:
                        hMsg.what = MSG_FINISH_PAGE;
                        break;
                    default:
                        break;
                }
            } else if (MODULE_COUPON.equals(moduleName)) {

                // Coupon messages go to the external Handler rather than mainHandler. If none is
                // set, or the action is not SelectCoupon, the message is dropped without a reply.
                if (externalHandler != null && ACTION_NAME_SELECT_COUPON.equals(actionName)) {

                    WebNativeMsg<CouponsMaxInfo> preMsg = new GsonWebMsgParser<CouponsMaxInfo>() {

                    }.deal(str);
                    if (preMsg != null) {
                        hMsg.obj = preMsg;
                        hMsg.what = MSG_COUPON;
                    }
                    externalHandler.sendMessage(hMsg);
                }
                // Returns here so that hMsg, already handed to externalHandler, is not also sent
                // to mainHandler.
                return;
            } else if (MODULE_INVOICE.equals(moduleName)) {
                // AutoInvoiceOk parses params as a HashMap for the main thread. HistoryInfo
                // replies at once with the stored CommonInvoice data. Any other invoice action
                // sends a what-0 message that does nothing.
                if (ACTION_NAME_AUTO_INVOICE_OK.equals(actionName)) {
                    WebNativeMsg<HashMap> pre = new GsonWebMsgParser<HashMap>() {
                    }.dealHashMap(str);
                    hMsg.obj = pre;
                    hMsg.what = MSG_AUTO_INVOICE;
                } else if (ACTION_NAME_AUTO_INVOICE_HISTORY_INFO.equals(actionName)) {
                    // Answers with whatever CommonInvoice currently holds, which may be the data
                    // saved by an earlier AutoInvoiceOk.
                    ResponseBean<Map<String, Object>> responseBean = new ResponseBean<>();
                    responseBean.setData(CommonInvoice.getH5InvoiceData());
                    responseBean.setCode(0);
                    responseBean.setMsg("");
                    responseMsg(msg.getCallbackId(), msg.getCallbackName(), responseBean);
                    return;
                }
            } else {
                // Replies "unknown module name" and still falls through to send an empty what-0
                // message, which the handler ignores.
                responseNoModuleOrActionMsg(msg, true);
            }

            // Every branch that did not return reaches this line, including those that only
            // replied or did nothing; in those cases what is 0.
            mainHandler.sendMessage(hMsg);

        } catch (JsonSyntaxException e) {
            // A typed or untyped parse failure replies with the parser's message and code 100 to
            // the default dispatcher, since no callback is known.
            Ln.e(e);
            rb = new ResponseBean<String>();
            rb.setMsg(e.getMessage());
            rb.setCode(100);
            responseMsg("unknown", null, rb);
        }
    }

    /**
     * Builds the code 100 reply for an unknown module or action name; isModule picks which name
     * goes into the message text.
     */
    private void responseNoModuleOrActionMsg(WebNativeMsg msg, boolean isModule) {
        ResponseBean rb = new ResponseBean<String>();
        rb.setMsg(isModule ? "unknown module name:" + msg.getModuleName() : "unknown action name:" + msg.getActionName());
        rb.setCode(100);
        responseMsg(msg.getCallbackId(), msg.getCallbackName(), rb);
    }

    /**
     * Reply used when IWXAPI.sendReq returns false, with code WX_SendFailed (107).
     */
    private void responseWxErrorMsg(WebNativeMsg msg) {
        ResponseBean rb = new ResponseBean();
        rb.setMsg("request weChat failed, please check if your parameters are in accordance with WeChat specifications");
        rb.setCode(WX_SendFailed);
        responseMsg(msg.getCallbackId(), msg.getCallbackName(), rb);
    }

    /**
     * Serialises the reply at once but loads the script later on the main thread through
     * mainHandler.post, so it can be called from the JavaScript thread.
     */
    private void responseMsg(String callbackId, String callbackName, ResponseBean responseBean) {

        String json = new Gson().toJson(responseBean);
        // An empty or null callback id becomes "unknown", and an empty name falls back to the
        // page-side dispatcher function named here.
        String cId = TextUtils.isEmpty(callbackId) ? "unknown" : callbackId;
        String cName = TextUtils.isEmpty(callbackName) ? "window.hxBridge.Core.callbackDispatcher" : callbackName;

        mainHandler.post(() -> {
            String script = "javascript:" + cName + "(" + jsString(cId) + "," + jsString(json) + ")";
            webView.loadUrl(script);
            VdsAgent.loadUrl((View) webView, script);
        });
    }

    private static String jsString(String value) {
        return new Gson().toJson(String.valueOf(value)).replace("%", "\\u0025");
    }

    /**
     * Creates the SDK client with ShareConstants.APP_ID and registers that id. Called once, from
     * the constructor.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(context, ShareConstants.APP_ID, true);
        api.registerApp(ShareConstants.APP_ID);
    }

    /**
     * Turns a WeChat result broadcast into a callback on the given WebView. The callback id, name,
     * error code and message come from intent extras, and the data depends on the intent action.
     */
    public static class ReceiveBroadCast extends BroadcastReceiver {

        private WebView webView;

        public ReceiveBroadCast(WebView webView) {
            this.webView = webView;
        }

        /**
         * The script is built without responseMsg, so a missing callback name is used as the text
         * "null" rather than replaced by the default dispatcher.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);

            String callbackId = intent.getStringExtra(CALLBACK_ID);
            String callbackName = intent.getStringExtra(CALLBACK_NAME);
            // A missing ERR_CODE extra is reported to the page as code -1.
            int errCode = intent.getIntExtra(ERR_CODE, -1);
            String errMsg = intent.getStringExtra(ERR_MSG);


            ResponseBean tempResponse = new ResponseBean();
            tempResponse.setCode(errCode);
            tempResponse.setMsg(null == errMsg ? "" : errMsg);
            // USER_INFO_SCOPE sends the serialised WxUserInfoBean, or "" when absent. SHARE_SCOPE
            // sends "". Any other action leaves data unset.
            if (USER_INFO_SCOPE.equals(intent.getAction())) {
                WxUserInfoBean wxUserInfoBean = (WxUserInfoBean) intent.getSerializableExtra(WX_USER_INFO);
                tempResponse.setData(wxUserInfoBean == null ? "" : wxUserInfoBean);
            } else if (SHARE_SCOPE.equals(intent.getAction())) {
                tempResponse.setData("");
            } else if (ACTION_WX_AUTH_CODE.equals(intent.getAction())) {
                // An auth code result also clears the callback keys stored by handleMsg for the
                // Auth action, so a later Auth stores fresh ones.
                String code = intent.getStringExtra(WX_AUTH_CODE);
                tempResponse.setData(code);
                SharedConfig.getInstance().removeKey(CALLBACK_ID);
                SharedConfig.getInstance().removeKey(CALLBACK_NAME);
            }
            String b1 = new Gson().toJson(tempResponse);
            String script1 = "javascript:" + callbackName + "(" + jsString(callbackId) + "," + jsString(b1) + ")";
            webView.loadUrl(script1);
            VdsAgent.loadUrl((View) webView, script1);
        }
    }

    /**
     * Receives SelectCoupon messages from handleMsg. It stays null until setExternalHandler is
     * called, and until then coupon messages are dropped.
     */
    private Handler externalHandler;

    public void setExternalHandler(Handler externalHandler) {
        this.externalHandler = externalHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {

    }

    /**
     * Holds the callback id and name that buildTransaction serialises with Gson into a WeChat
     * request's transaction field.
     */
    public static class TransactionBean {

        private String callbackId;
        private String callbackName;

        public String getCallbackId() {
            return callbackId;
        }


        public String getCallbackName() {
            return callbackName;
        }

        public TransactionBean(String callbackId, String callbackName) {
            this.callbackId = callbackId;
            this.callbackName = callbackName;
        }
    }
}
