/*
 * Receives the responses the WeChat open SDK sends back after this app's auth or share requests
 * and turns them into broadcasts, events, server reports and toasts. onCreate and onNewIntent pass
 * the intent to IWXAPI.handleIntent, which calls onReq or onResp. In onResp, a pending auth
 * flagged by the "wx_auth_type" key broadcasts its code. A transaction starting with "js_prefix"
 * carries JSON callback data and is answered by a broadcast, after a user-info request when auth
 * succeeded. Other responses pick a message, may report a share task or post
 * UpdateShareCountEvent, then show a toast; the activity finishes itself on every route.
 */
package com.draremex.app.android.DraremexAcademy.h4.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.common.ShareConstants;
import com.draremex.academy.clockin.request.ShareRequest;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.UpdateShareCountEvent;
import com.draremex.academy.main.NativeObject4Web;
import com.draremex.academy.main.bean.WxUserInfoBean;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.WxUserInfoRequest;
import com.draremex.academy.utils.ToastAlone;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 接收微信分享请求回调的类。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String tag = "WXEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, which depends on onCreate having run first.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*android 8版本单独处理*/
        if (android.os.Build.VERSION.SDK_INT == 26 && isWindowTranslucent()) {
            clearScreenOrientation();
        }

        // The third argument turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, ShareConstants.APP_ID, false);
        try {
            // handleIntent parses the SDK payload and calls onReq or onResp on this activity; a
            // failure is only logged.
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Log.e("WXEntryActivity", e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before the new response is
        // dispatched.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "COMMAND_GETMESSAGE_FROM_WX onReq");

        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.i(tag, "COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.i(tag, "COMMAND_GETMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Zero means no message was chosen; it stays zero on the js_prefix and type 19 routes, and
        // that decides the final toast check.
        int result = 0;

        // A non-empty "wx_auth_type" marks a pending auth request; the key is removed first so it
        // covers this one response only, whatever its outcome. Only a successful response of type
        // 1 is cast and broadcast.
        if (!TextUtils.isEmpty(SharedConfig.getInstance().getString("wx_auth_type"))) {
            //有值，说明是拉取授权
            SharedConfig.getInstance().removeKey("wx_auth_type");
            //授权成功，获取授权码
            if (baseResp != null && baseResp.errCode == 0 && baseResp.getType() == 1) {
                //需要获取sharedpreference中回调id及name传回给h5方法进行回调
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String authcode = resp.code;
                String state = resp.transaction;
                // The code is paired with the callback id and name kept in SharedConfig, not with
                // data from the transaction.
                sendAuthCodeBroadcast(baseResp, authcode);
            }
        }

        // The text after the prefix is a JSON TransactionBean; this route also runs after the auth
        // block above when both apply.
        if (!TextUtils.isEmpty(baseResp.transaction) && baseResp.transaction.startsWith("js_prefix")) {//判断微信回调
            // 授权流程 第二步，如果授权成功获取用户信息

            if (baseResp instanceof SendAuth.Resp) {
                if (baseResp.errCode == 0) {
                    // Success starts a user-info request whose result is broadcast later, after
                    // finish has already been called below; failure broadcasts the SDK error at
                    // once.
                    fetchWxUserInfo(((SendAuth.Resp) baseResp).code, baseResp);
                } else {
                    sendAuthErrorBroadcast(baseResp);
                }
            } else {
                sendShareScopeBroadcast(baseResp);
            }
            finish();

        } else if(baseResp.getType() == 19) {
            finish();
        } else {
            // Codes other than these four fall to errcode_unknown.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.errcode_unsupported;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }

            if (baseResp instanceof SendMessageToWX.Resp) {
                // On success the activity stays open until reportShareTask finishes it in its
                // callbacks, or at once when the task id is not positive.
                if(baseResp.transaction.equals(ShareConstants.transaction)){
                    if (baseResp.errCode == 0) {
                        reportShareTask();
                    } else {
                        finish();
                        ShareConstants.mshareTaskId = -1;
                    }
                }else if(baseResp.transaction.startsWith("VIDEO_PREFIX")){
                    finish();
                    if(baseResp.errCode == 0){
                        EventBus.getDefault().post(new UpdateShareCountEvent());
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

        // Video shares and routes that picked no message close without a toast. Every other route
        // shows the message picked above.
        if (result != 0 && (baseResp.transaction == null || !baseResp.transaction.startsWith("VIDEO_PREFIX"))) {
            // Built on the application context, which stays valid while this activity is
            // finishing.
            Toast toast = Toast.makeText(getApplicationContext(), baseResp.transaction != null && baseResp.transaction.startsWith("VIDEO_PREFIX") ? getApplicationContext().getResources().getString(result).replace("发送","分享") : getApplicationContext().getResources().getString(result),
                    Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            finish();
        }
    }

    /**
     * setPackage keeps the broadcast inside this app; receivers must listen for
     * "action_wx_auth_code".
     */
    private void sendAuthCodeBroadcast(BaseResp baseResp, String authcode) {
        Intent intent = new Intent();
        intent.setAction("action_wx_auth_code");
        intent.setPackage(getPackageName());
        intent.putExtra("err_code", baseResp.errCode);
        intent.putExtra("err_msg", baseResp.errStr);
        intent.putExtra("wx_auth_code", authcode);
        intent.putExtra("callback_id", SharedConfig.getInstance().getString("callback_id"));
        intent.putExtra("callback_name", SharedConfig.getInstance().getString("callback_name"));
        sendBroadcast(intent);
    }

    private void sendShareScopeBroadcast(BaseResp resp) {
        // String.replace strips every occurrence of "js_prefix", not only the leading one; what
        // remains must be TransactionBean JSON for Gson.
        String transaction = resp.transaction.replace("js_prefix", "");
        NativeObject4Web.TransactionBean transactionBean = new Gson().fromJson(transaction, NativeObject4Web.TransactionBean.class);
        Intent intent = new Intent();
        intent.setAction("share_scope");
        intent.setPackage(getPackageName());
        intent.putExtra("err_code", resp.errCode);
        intent.putExtra("err_msg", resp.errStr);
        intent.putExtra("callback_id", transactionBean.getCallbackId());
        intent.putExtra("callback_name", transactionBean.getCallbackName());
        sendBroadcast(intent);
    }

    private void sendAuthErrorBroadcast(BaseResp resp) {
        // With isFetchUserInfoRequest false, the SDK's own errCode and errStr are sent and no user
        // info.
        sendAuthUserInfoBroadcast(resp, null, false, -1, "");
    }

    /**
     * Every auth result goes out under "auth_userinfo_scope". When isFetchUserInfoRequest is true,
     * the passed code and message replace the SDK's, so a successful auth followed by a failed
     * fetch reports 104 instead of 0. wx_user_info may be null.
     */
    private void sendAuthUserInfoBroadcast(BaseResp resp, WxUserInfoBean wxUserInfoBean, boolean isFetchUserInfoRequest, int fetchUserErrorCode, String fetchUserErrorMsg) {
        String transaction = resp.transaction.replace("js_prefix", "");
        NativeObject4Web.TransactionBean transactionBean = new Gson().fromJson(transaction, NativeObject4Web.TransactionBean.class);
        Intent intent = new Intent();
        intent.setAction("auth_userinfo_scope");
        intent.setPackage(getPackageName());
        if (isFetchUserInfoRequest) {
            intent.putExtra("err_code", fetchUserErrorCode);
            intent.putExtra("err_msg", fetchUserErrorMsg);
        } else {
            intent.putExtra("err_code", resp.errCode);
            intent.putExtra("err_msg", resp.errStr);
        }
        intent.putExtra("wx_user_info", wxUserInfoBean);
        intent.putExtra("callback_id", transactionBean.getCallbackId());
        intent.putExtra("callback_name", transactionBean.getCallbackName());
        sendBroadcast(intent);
    }

    //通过code,拉取微信用户信息接口
    private void fetchWxUserInfo(String authCode, BaseResp resp) {
        // Exchanges the auth code for user info; both callbacks answer the callback taken from
        // resp, with code 0 on success and 104 plus the exception text on failure.
        RequestExcutor.execute(getApplicationContext(), new WxUserInfoRequest(authCode), new HxJsonCallBack<WxUserInfoBean>(getApplicationContext()) {
            @Override
            public void onFail(Throwable e) {
                ToastAlone.shortToast("获取用户信息失败");
                sendAuthUserInfoBroadcast(resp, null, true, 104, "授权成功,但获取微信用户信息失败，失败原因:" + e.getMessage());
            }

            @Override
            public void onSuccess(LzyResponse<WxUserInfoBean> data) {
                WxUserInfoBean wxUserInfoBean = data.getData();
                sendAuthUserInfoBroadcast(resp, wxUserInfoBean, true, 0, "授权成功,获取微信用户信息也成功");
            }
        });
    }
    /**
     * A positive ShareConstants.mshareTaskId is reported through ShareRequest without cache. Both
     * callbacks reset it to -1 and finish, so the activity stays open until the request completes.
     * A zero or negative id finishes at once.
     */
    public void reportShareTask() {
        if (ShareConstants.mshareTaskId > 0) {
            RequestExcutor.execute(this, CacheMode.NO_CACHE, new ShareRequest(ShareConstants.mshareTaskId),
                    new HxJsonCallBack<Boolean>(this) {
                        @Override
                        public void onFail(Throwable e) {
                            Log.d(tag, "onFail");
                            ShareConstants.mshareTaskId = -1;
                            WXEntryActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(LzyResponse<Boolean> boolLzyResponse) {
                            Log.d(tag, "onSuccess");

                            ShareConstants.mshareTaskId = -1;
                            WXEntryActivity.this.finish();
                        }
                    });
        } else {
            finish();
        }
    }


    /*判断当前窗口是否为透明或浮动样式*/
    private boolean isWindowTranslucent() {
        // Resolves the internal Window styleable array against the current theme and asks the
        // hidden ActivityInfo.isTranslucentOrFloating by reflection; any failure yields false, and
        // onCreate then skips the orientation reset.
        boolean result = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowStyleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*通过反射将屏幕方向重置为未指定*/
    private boolean clearScreenOrientation() {
        boolean isSuccess = false;
        try {
            // Edits the ActivityInfo held in Activity's private mActivityInfo field; returns true
            // only when the write went through, though onCreate ignores the result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
