/*
 * Base for screens that send a verification code. sendCode posts the phone number asynchronously,
 * and a successful reply goes to the onSendSuccess hook, which subclasses override. Any other
 * reply shows a hint that getMessage builds from the reply and the code_fail string.
 */
package com.draremex.android.draremex.activity;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.FindPassCodeInfo;
import com.draremex.android.draremex.params.SendFindPasswordCodeParams;
import com.litesuits.http.response.Response;

/**
 * Description:发送验证码基类
 */
public class BaseCodeActivity extends BaseHintActivity {
    protected void sendCode(String phone) {
        //发送验证码
        http.executeAsync(new SendFindPasswordCodeParams(phone)
                .setHttpListener(new CommonHttpListener<FindPassCodeInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(FindPassCodeInfo findPassCodeInfo, Response<FindPassCodeInfo> r) {
                        super.onSuccess(findPassCodeInfo, r);
                        // A reply that arrives but is not marked successful takes the hint path
                        // instead of onSendSuccess.
                        if (isSuccess(findPassCodeInfo)) {
                            onSendSuccess(findPassCodeInfo);
                        } else {
                            setHint(getMessage(findPassCodeInfo, R.string.code_fail));
                        }
                    }
                }));
    }

    /**
     * Empty by default, so a successful send has no effect unless a subclass overrides this.
     */
    protected void onSendSuccess(FindPassCodeInfo findPassCodeInfo) {
        // nothing needed to be done
    }
}
