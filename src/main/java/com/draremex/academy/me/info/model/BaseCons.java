/*
 * Shared constants for the info and login code: source labels, display strings, key names for the
 * login and verification flows, and reply codes; VerCodeLoginModel counts a reply as successful
 * only when its code equals RESPONSE_CODE_SUCCESS.
 */
package com.draremex.academy.me.info.model;

public interface BaseCons {

    String FROM_MSG = "消息中心";
    String FROM_ADVERT = "广告";
    String FROM_PUSH = "push";

    String HTT = "嗨头条";
    String EMPTY = "无";

    int TOPIC_ON_LINE = 5;

    String LOGIN_CODE = "LOGIN_CODE";
    String BIND_MOBILE = "BIND_MOBILE";
    String VER_CODE = "VER_CODE";
    String FIND_PASSWORD = "FIND_PASSWORD";
    int LOGIN_TO_VER_CODE = 17;
    String PHONE_NO = "PHONE_NO";

    String HTT_FOLLOW = "关注";

    int S_OK = 1;
    int RESPONSE_CODE_SUCCESS = 200;
    int RESPONSE_CODE_NEED_BIND_MOBILE = 20137;
    int RESPONSE_CODE_NEED_PIC_CODE = 20125;
    int RESPONSE_CODE_NEED_OPEN_CARD = 20136;

}
