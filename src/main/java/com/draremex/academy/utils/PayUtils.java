/*
 * Starts third-party payments from server-issued order data: WeChat, Alipay, UnionPay quick pass,
 * and the UnionPay unified plugin over WeChat or Alipay, plus a mapping from pay-way codes to
 * names. Only the Alipay path reports its outcome itself, by posting success, refresh or failure
 * events on EventBus; the other launchers hand off to the SDK and return. The WeChat path leaves
 * the order and which app id it used in public static fields that stay set after the call returns.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.common.CommonAppKey;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.event.PayFailEvent;
import com.draremex.academy.event.PaySuccessEvent;
import com.draremex.academy.event.RefreshOrderEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.AliPayResult;
import com.draremex.academy.network.databean.ThirdPayVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.chinaums.pay.unifypay.UnifyPayPlugin;
import com.chinaums.pay.unifypay.UnifyPayRequest;

public class PayUtils {

    /**
     * Pay-way codes; ALIPAY_NEW and ALIPAY_WEB share the value 1, so code matching on the number
     * can't tell them apart.
     */
    public static final int WX_WEB = 15;

    public static final int WEIXIN = 16;

    public static final int ALIPAY = 17;

    public static final int JD_PAY = 23;

    public static final int KU_FENQI = 32;

    public static final int AL_PAY_FENQI = 33;

    public static final int FUND_SHARE = 34;

    public static final int MINSHENG_BANK = 35;

    public static final int UNIONPAY = 8;

    public static final int UNIONPAY_ALIPAY = 41;

    public static final int UNIONPAY_WECHAT = 40;

    public static final int ALIPAY_NEW = 1;

    public static final int COFFEE_EASE = 25;//库费易

    public static final int UMONEY_BAIDU = 26;  //UMoney 分期

    public static final int YUEYUE_PAY = 47;

    public static final int FT_QUXUEBEI = 39;  // 去学呗 分期

    public static final int FINANCE_EASY = 42;

    public static final int STAGES = 1000;

    public static final int ALIPAY_WEB = 1;

    /**
     * Read once, when the class loads.
     */
    public static String WXAPP_ID = CommonAppKey.getWx_app_id();

    /**
     * Set only by a wxPay call with the service-protocol flag; other calls leave the last value in
     * place.
     */
    public static String WXAPP_ID_IN_RULE = "";

    /**
     * Overwritten on every wxPay call that gets past the WeChat-installed check.
     */
    public static boolean WithPayRule = false;

    private static final String TAG = "WFSPayUtils";
    /**
     * The order last sent to WeChat by wxPay.
     */
    public static ThirdPayVo mThirdPayVo;

    /**
     * The two ways the plain pay-order screen offers.
     */
    public enum PayType {
        weixin,
        alipay
    }

    /**
     * WeChat pay with the plain (no service protocol) WeChat app id.
     */
    public static void wxPay(final Activity activity, final ThirdPayVo mThirdPayVo) {
        wxPay(activity, mThirdPayVo, false);
    }

    /**
     * @param activity
     * @param mThirdPayVo
     * @param isWithPayRule 是否使用包含服务协议的微信
     */
    public static void wxPay(final Activity activity, final ThirdPayVo mThirdPayVo, boolean isWithPayRule) {
        // Without WeChat installed, only a toast is shown; no pay event is posted.
        if (!SystemUtils.isWeixinAvilible(AppContext.getContext())) {
            ToastAlone.shortToast("未发现微信客户端，请重试");
            return;
        }
        // 创建支付请求对象
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        // 将该app注册到微信
        if (!TextUtils.isEmpty(mThirdPayVo.getAppId()))
            msgApi.registerApp(mThirdPayVo.getAppId());
        PayReq req = new PayReq();
        req.appId = mThirdPayVo.getAppId();
        // 微信支付商户号
        req.partnerId = mThirdPayVo.getPartnerId();
        // 预支付订单
        req.prepayId = mThirdPayVo.getPrepayId();
        req.packageValue = mThirdPayVo.getPackages();
        req.nonceStr = mThirdPayVo.getNonceStr();
        req.timeStamp = mThirdPayVo.getTimestamp();
        req.sign = mThirdPayVo.getSign();
        // Stored before sendReq so the values are already set when the request goes out.
        WithPayRule = isWithPayRule;
        if (isWithPayRule) {
            WXAPP_ID_IN_RULE = mThirdPayVo.getAppId();
        }
        PayUtils.mThirdPayVo = mThirdPayVo;
        // sendReq's result only tells whether the request was handed over, not whether payment
        // succeeded; it is only logged.
        boolean sendReq = msgApi.sendReq(req);
        Ln.e("微信支付成功：" + sendReq);
    }

    public static void aliPay(final Activity activity, final ThirdPayVo thirdPayVo) {
        // payV2 runs on an io thread and its result map is handled on the main thread, where the
        // events are posted.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask alipay = new PayTask(activity);
                String alipayParamStr = thirdPayVo.getAlipayParamStr();
                // A null parameter string is sent as empty.
                if (TextUtils.isEmpty(alipayParamStr)) alipayParamStr = "";
                Map<String, String> result = alipay.payV2(alipayParamStr, true);
                emitter.onNext(result);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        AliPayResult aliPayResult = new AliPayResult(result);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = aliPayResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            Log.i(TAG, "accept: ");
                            EventBus.getDefault().post(new PaySuccessEvent(thirdPayVo != null ? thirdPayVo.getOrderId() : 0L));
                            EventBus.getDefault().post(new RefreshOrderEvent(true));
                            //支付宝支付成功统计
                            AnalyzeUtils.event("支付宝支付成功");
                        } else {
                            // Example: "6001" gives the cancel message, while an unlisted status
                            // such as "4000" falls to the generic failure text.
                            String msg = getAliErrorMsg(resultInfo);
                            EventBus.getDefault().post(new PayFailEvent(msg));
                        }
                    }
                });
    }

    private static String getAliErrorMsg(String resultStatus) {
        switch (resultStatus) {
            // 8000 and 6004 share the result-unknown message asking the user to check the order
            // list.
            case "8000":
            case "6004":
                return "支付结果未知,请查询订单列表中的支付状态";
            case "5000":
                return "重复请求";
            case "6001":
                return "用户取消支付";
            case "6002":
                return "网络连接出错";
            default:
                return "订单支付失败";
        }
    }

    /**
     * 银联支付
     *
     * @param activity
     */
    public static void unionPayQuickPass(Context activity, ThirdPayVo thirdPayVo) {
        // An empty tn posts a PayFailEvent with an empty message and starts nothing.
        if (!TextUtils.isEmpty(thirdPayVo.getTn())) {
            // Release builds use "00"; a non-release build is switched to "00" too when the
            // environment is "prod", so only a non-release, non-prod build gets "01".
            String mode = BaseContanst.getInstance().isRelease() ? "00" : "01"; // (00:正式环境;01:测试环境)
            if (!BaseContanst.getInstance().isRelease() && URLConfig.getCurrentEnvironment().equals("prod")) {
                mode = "00";
            }

            UPPayAssistEx.startPay(activity, null, null, thirdPayVo.getTn(), mode);
        } else {
            EventBus.getDefault().post(new PayFailEvent(""));
        }
    }

    public static void unionpayWechat(Context context, String tn) {
        if (!SystemUtils.isWeixinAvilible(AppContext.getContext())) {
            ToastAlone.shortToast("未发现微信客户端，请重试");
            return;
        }

        UnifyPayRequest unionPayParams = new UnifyPayRequest();
        // Channel "01" is used by this WeChat variant and "02" by the Alipay one; only this
        // variant checks that WeChat is installed.
        unionPayParams.channel = "01";
        unionPayParams.tn = tn;

        UnifyPayPlugin.getInstance(context).pay(unionPayParams);
    }

    public static void unionpayAliPay(Context context, String tn) {
        UnifyPayRequest unionPayParams = new UnifyPayRequest();
        unionPayParams.channel = "02";
        unionPayParams.tn = tn;

        UnifyPayPlugin.getInstance(context).pay(unionPayParams);
    }

    /**
     * Only six codes map to names and all others return null. Example: 15 and 16 give "weixin", 1
     * and 17 give "alipay_common", 23 (JD_PAY) gives null.
     */
    public static String payWayName(int type) {
        switch (type) {
            case PayUtils.WX_WEB:
            case PayUtils.WEIXIN:
                return "weixin";
            case PayUtils.ALIPAY_NEW:
            case PayUtils.ALIPAY:
                return "alipay_common";
            case PayUtils.COFFEE_EASE:
                return "coffee_ease";
            case PayUtils.UMONEY_BAIDU:
                return "umoney";
        }
        return null;
    }

    public enum PayResult {
        success, fail
    }
}
