/*
 * Adds a login check that reads the saved state from spUtils, opens LoginActivity when asked to
 * and logged out, and returns the state either way.
 */
package com.draremex.android.draremex.activity;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity;

public class BaseLoginActivity extends BaseHandleErrorActivity {
    /**
     * 判断是否已经登录,true为已经登录
     */
    protected boolean isLogin(boolean go_login) {
        boolean isLogin = spUtils.isLogin();
        if (!isLogin && go_login) {
            toLogin();
        }
        return isLogin;
    }

    protected void toLogin() {
        toActivity(LoginActivity.class);
    }
}
