/*
 * Configures app-wide startup state through a fluent singleton: callers take getInstance(), chain
 * the setters to stage the context, release flag, user id, mobile and sk, then call build().
 * build() pushes the context and release flag into BaseContanst, initialises URLs, publishes a
 * UserInfo to SharedSession and sets up OkGo's HTTP client. The setters only store values, so each
 * one must be called before build() to take effect.
 */
package com.draremex.academy;

import android.app.Application;
import android.content.Context;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.base.BaseInitHelper;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.UserInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.lzy.okgo.OkGo;

public class OrderReturnInitHelper {
    private static OrderReturnInitHelper mInstance;
    private int mUserId;
    private String mMobile;
    private String mSk;
    private Context mContext = null;
    private boolean mIsRelease = false;

    /**
     * Each setter returns the getInstance() singleton rather than this, so a chain is meant to
     * start from getInstance().
     */
    public OrderReturnInitHelper setSk(String sk) {
        mSk = sk;
        return mInstance;
    }

    public OrderReturnInitHelper setUserId(int userId) {
        mUserId = userId;
        return mInstance;
    }

    public OrderReturnInitHelper setMobile(String mobile) {
        mMobile = mobile;
        return mInstance;
    }

    public OrderReturnInitHelper setContext(Context context) {
        mContext = context;
        return mInstance;
    }

    public OrderReturnInitHelper setIsRelease(boolean release) {
        mIsRelease = release;
        return mInstance;
    }

    /**
     * Not stored here: the class name is handed straight to BaseInitHelper at call time.
     */
    public OrderReturnInitHelper setNetFailKickClassName(String netFailKickClassName) {
        BaseInitHelper.getInstance().setNetFailKickClassName(netFailKickClassName);
        return mInstance;
    }

    private String mCallBackClassName = "com.draremex.academy.main.HomeActivity";

    public OrderReturnInitHelper setCallBackClassName(String callBackClassName) {
        mCallBackClassName = callBackClassName;
        return mInstance;
    }

    public String getCallBackClassName() {
        return mCallBackClassName;
    }

    public static OrderReturnInitHelper getInstance() {
        if (mInstance == null) {
            synchronized (OrderReturnInitHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new OrderReturnInitHelper();
                }
            }
        }
        return mInstance;
    }

    public void build() {
        BaseContanst.getInstance().setContext(mContext);
        BaseContanst.getInstance().setIsRelease(mIsRelease);
        URL.initUrls();
        setUserinfo();
        initOkHttp();
    }

    /**
     * Public so a caller can change the id, sk or mobile and republish; a fresh UserInfo replaces
     * the session's copy, with an unset id going in as 0 and unset strings as null.
     */
    public void setUserinfo(){
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(mUserId);
        userInfo.setSk(mSk);
        userInfo.setMobile(mMobile);
        SharedSession.getInstance().setUserInfo(userInfo);
    }

    private void initOkHttp()
    {
        //okHttp
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(20000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        // mContext must be set and must be an Application, since it is read here and cast below;
        // the cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes.
        File okFile = new File(mContext.getCacheDir(), "okhttp_cache");
        Cache okCache = new Cache(okFile, 20 * 1024 * 1024);
        clientBuilder.cache(okCache);
        // Cache time is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, that is three days.
        OkGo.getInstance().init((Application) mContext).setOkHttpClient(clientBuilder.build())
                .setRetryCount(0) //请求重试次数
                .setCacheTime(3L * 24 * 60 * 60 * 1000);
    }
}
