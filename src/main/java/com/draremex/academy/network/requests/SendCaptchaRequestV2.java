/*
 * Sends a POST_JSON request to URL.SEND_CAPTCHA_V2, with a body that getJson builds entirely from
 * the four annotated fields. Callers choose a constructor with or without the picture code pair,
 * and may call setUserInfo to attach uid and sk. Each getJson call builds the JSON anew from a new
 * CaptchaBean.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.UserInfoV2;

/**
 * 发送验证码
 */
public class SendCaptchaRequestV2 extends BaseRequest {

    /**
     * Values for type: TYPE_BIND is 1 and TYPE_RESET_PWD is 2. The constructors store whatever int
     * they receive and do not check it against these.
     */
    public static final int TYPE_BIND = 1;
    public static final int TYPE_RESET_PWD = 2;

    @NonHttpParam
    private String mobile;
    @NonHttpParam
    private int type;
    @NonHttpParam
    private String picAuthCode;
    @NonHttpParam
    private String picAuthCodeId;

    public SendCaptchaRequestV2(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }

    public SendCaptchaRequestV2(String mobile, String picAuthCode, String picAuthCodeId, int type) {
        this.mobile = mobile;
        this.picAuthCode = picAuthCode;
        this.picAuthCodeId = picAuthCodeId;
        this.type = type;
    }

    /**
     * userInfo must be non-null. uid goes through setUid, while sk is written straight into the
     * inherited field.
     */
    public void setUserInfo(UserInfoV2 userInfo) {
        setUid(userInfo.getUid());
        sk = userInfo.getSk();
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.SEND_CAPTCHA_V2;
    }

    @Override
    public String getJson() {

        // Gson leaves out null fields by default. A request made with the two-argument constructor
        // therefore serializes as {"mobile":"m","type":1}, with no picture code keys.
        return new Gson().toJson(new CaptchaBean(mobile, picAuthCode, picAuthCodeId, type));
    }

    /**
     * This class is non-static, so each CaptchaBean is tied to an enclosing request. Gson still
     * writes only its four declared fields.
     */
    class CaptchaBean {

        private String mobile;
        private int type;
        private String picAuthCode;
        private String picAuthCodeId;

        public CaptchaBean(String mobile, int type) {
            this.mobile = mobile;
            this.type = type;
        }

        public CaptchaBean(String mobile, String picAuthCode, String picAuthCodeId, int type) {
            this.mobile = mobile;
            this.picAuthCode = picAuthCode;
            this.picAuthCodeId = picAuthCodeId;
            this.type = type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPicAuthCode() {
            return picAuthCode;
        }

        public void setPicAuthCode(String picAuthCode) {
            this.picAuthCode = picAuthCode;
        }

        public String getPicAuthCodeId() {
            return picAuthCodeId;
        }

        public void setPicAuthCodeId(String picAuthCodeId) {
            this.picAuthCodeId = picAuthCodeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
