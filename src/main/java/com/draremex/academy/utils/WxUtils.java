/*
 * Launches a WeChat mini program through the WeChat open SDK, using the app id from CommonAppKey.
 * It shows a toast and returns false when WeChat is not installed, otherwise returns the result of
 * sendReq, reporting a failed send through ErrorReport.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.os.Build;

import com.draremex.academy.common.CommonAppKey;
import com.draremex.academy.error.ErrorReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxUtils{

    public static boolean wxMini(Context context , String userName , String path , int miniprogramType){

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, CommonAppKey.getWx_app_id());
        if (!iwxapi.isWXAppInstalled()) {
            ToastAlone.shortToast("检测到您未安装微信，请安装后重试");
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 0, 1 and 2 select release, test and preview; any other value leaves miniprogramType at
        // the SDK default.
        if (miniprogramType==0){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        }else if(miniprogramType==1){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        }else if(miniprogramType==2){
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        // On that manufacturer's devices with Android 10 (API level Q) or later, WeChat is opened
        // twice before the request is sent.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            iwxapi.openWXApp();
            iwxapi.openWXApp();
        }

        boolean sendReq = iwxapi.sendReq(req);
        if (!sendReq){
            ErrorReport.getInstance().errorReport(-1, "微信小程序调起失败");
        }

        Ln.e("微信小程序：" + sendReq);

        return sendReq;
    }


}
