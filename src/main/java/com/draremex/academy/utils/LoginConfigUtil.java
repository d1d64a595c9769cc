/*
 * Runs the post-login setup in order: development-device setup with the user's mobile, analytics
 * user info, then the two DataProvider queries.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.draremex.academy.me.CommonMe;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.UserInfo;

/**
  *登录后的相关初始化
 */
public class LoginConfigUtil {

    public static void setLoginConfig(Activity activity, UserInfo userInfo) {
        // Each of the first two steps has its own try, so a failure in one, even from a null
        // userInfo, still lets the rest run.
        try {
            DevelopmentDeviceUtil.initDevelopmentDevice(activity, userInfo.getMobile());
        }catch (Exception e){
            e.printStackTrace();
        }

        //-----------------设置growing 配置信息-----------------//
        try {
            // A null people extension or platform, and a null or empty mobile, are sent as empty
            // strings; register place and goods attribute pass through unchanged.
            CommonMe.setGrowingInfo(String.valueOf(userInfo.getUid()), !TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getMobile():"",
                  userInfo.getRegisterPlace(),userInfo.getPeopleExtention()==null?"":userInfo.getPeopleExtention(),userInfo.getPeoplePlatform()==null?"":userInfo.getPeoplePlatform(),
                   userInfo.getPeopleGoodsAttribute());
        }catch (Exception e){
            e.printStackTrace();
        }
        /**
         * 查询gio埋点需要 上传的信息
         */
        DataProvider.queryGioInfo(activity);

        /**
         * 初始化服务器配置信息
         */
        DataProvider.initServerConfig(activity);
    }
}
