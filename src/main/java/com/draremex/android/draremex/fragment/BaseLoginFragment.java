/*
 * Adds a login check to titled fragments that can optionally open LoginActivity when the user is
 * not logged in.
 */
package com.draremex.android.draremex.fragment;

import com.draremex.android.draremex.activity.LoginActivity;

public abstract class BaseLoginFragment extends BaseTitleFragment {
    /**
     * 是否已经登陆
     *
     * @param showDialog 未登录时是否跳转到登录页
     * @return true == 已登陆
     */
    protected boolean isLogin(boolean showDialog) {
        // The login screen opens only when the user is not logged in and showDialog is true. The
        // login state is returned either way.
        boolean isLogin = spUtils.isLogin();

        if (!isLogin) {
            if (showDialog) {
                toLogin();
            }
        }
        return isLogin;
    }

    @Override
    public void onVisible(){};

    protected void toLogin() {
        toActivity(LoginActivity.class);
    }
}
