package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * The WeChat user the login returned, passed on to the web page that asked for it: the open and
 * union ids, nickname, picture, sex and place.
 */
public class WxUserInfoBean implements Serializable {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int sex;
    private String province;
    private String city;
    private String country;
}
