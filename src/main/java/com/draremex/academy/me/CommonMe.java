/*
 * Static helpers for account screens: one pushes user attributes to GrowingIO, and two chain phone
 * verification. requestCheckPhone asks the server to check the number; on success, or on error
 * code 107, it moves on to requestSendMessage, which requests an SMS code and returns the captcha
 * and its key through the listener. Results reach the caller only through OnCheckPhoneListener.
 */
package com.draremex.academy.me;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnCheckPhoneListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.BaseInfo;
import com.draremex.academy.network.databean.CodeInfo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.requests.PhoneCheckRequest;
import com.draremex.academy.network.requests.PhoneSendSmsRequest;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CommonMe {

    public static void setGrowingInfo(String loginName, String uid, String status
            , String stage, String channel, UserInfo.PeopleGoodsAttribute obj) {

        GrowingIO GIO = GrowingIO.getInstance();
        // status is stored both as an app variable and as a people variable under the same key,
        // and the user id is set last, to the login name.
        GIO.setAppVariable("registerPlace", status);
        GIO.setPeopleVariable("registerPlace", status);
        GIO.setPeopleVariable("peopleExtention", stage);
        GIO.setPeopleVariable("peoplePlatform", channel);
        GIO.setUserId(loginName);
    }

    static public void requestCheckPhone(final BaseAppActivity activity, final String phone, final int type, final OnCheckPhoneListener listener) {
        // A blank phone, a null activity or a null listener makes the call a silent no-op with no
        // listener callback.
        if (activity == null || StringUtils.isBlank(phone) || listener == null)
            return;
        Ln.e("requestCheckPhone");
        // The check always sends the fixed argument "1"; type is only passed on to the SMS step.
        RequestExcutor.execute(activity,
                CacheMode.NO_CACHE,
                new PhoneCheckRequest(phone, "1"),
                new HxJsonCallBack<BaseInfo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<BaseInfo> response) {
                        // Skips the SMS step once the activity has finished, so no request or
                        // callback follows for a closed screen.
                        if (activity.isFinish() || listener == null)
                            return;
                        requestSendMessage(activity, phone, type, listener);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof RequestFailException) {
                            //错误码107时仍然发送验证码
                            RequestFailException requestFailException = (RequestFailException) e;
                            // Error 107 still triggers sending a code, and checkError is then
                            // reported as well with the same code and message.
                            if (requestFailException.getS() == 107) {
                                requestSendMessage(activity, phone, type, listener);
                            }

                            listener.checkError(requestFailException.getS(), e.getMessage());
                        } else {
                            // Failures that are not server errors are reported with code 0 and no
                            // message.
                            listener.checkError(0, null);
                        }
                    }
                }
        );
    }

    static public void requestSendMessage(final BaseAppActivity activity, final String phone, final int type, final OnCheckPhoneListener listener) {
        if (activity == null || StringUtils.isBlank(phone) || listener == null)
            return;
        Ln.e("requestSendMessage");
        RequestExcutor.execute(activity,
                CacheMode.NO_CACHE,
                new PhoneSendSmsRequest(phone, type),
                new HxJsonCallBack<CodeInfo>(activity) {
                    @Override
                    public void onSuccess(LzyResponse<CodeInfo> response) {
                        if (activity.isFinish() || listener == null)
                            return;
                        // The success toast is shown before the response body is checked, so it
                        // also appears when the body reports failure or carries no data.
                        activity.showNotifyToast(R.string.send_code_success);
                        CodeInfo info = response.getData();
                        if (!response.isSuccess() || info == null) {
                            listener.checkError(response.getS(), response.getM());
                            return;
                        }
                        listener.checkSuccess(info.getCaptcha(), info.getCaptchaKey());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport or parse failures are reported with code 0 and the exception's
                        // message.
                        listener.checkError(0, e.getMessage());
                    }
                }
        );
    }
}
