/*
 * Asks URL.USER_SEND_SMS by POST to text a code to a mobile number. An int type picks the purpose,
 * from TYPE_LOGIN 1 to TYPE_CARD_BIND_PHONE 6.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class PhoneSendSmsRequest extends BaseRequest {

    public static final int TYPE_LOGIN = 1; //登陆短信
    public static final int TYPE_REGISTER = 2;//注册短信
    public static final int TYPE_RESET_PASSWORD = 3;// 重设密码
    public static final int TYPE_UNBIND_PHONE = 4;// 解绑手机
    public static final int TYPE_BIND_PHONE = 5; // 绑定手机
    public static final int TYPE_CARD_BIND_PHONE = 6; // 绑定卡密
    private String mobile;
    /**
     * Stored as given; the constructor does not check that it lies between 1 and 6.
     */
    private int type;

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.USER_SEND_SMS;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public PhoneSendSmsRequest(String mobile, int type){
        this.mobile = mobile;
        this.type = type;
    }

}
