/*
 * Passes the UserInfoV2 from a verification-code login to observers of the "ver_code_login" key.
 * The observation is not sticky, so only observers that are already registered when the post
 * happens receive it.
 */
package com.draremex.academy.me.info.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.draremex.academy.network.databean.UserInfoV2;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LoginBusUtil {

    public static void postVerCodeLogin(UserInfoV2 userInfoV2) {
        LiveEventBus.get("ver_code_login").post(userInfoV2);
    }

    public static void observeVerCodeLogin(LifecycleOwner lifecycleOwner, Observer<UserInfoV2> observer) {
        LiveEventBus.get("ver_code_login", UserInfoV2.class).observe(lifecycleOwner, observer);
    }

}
