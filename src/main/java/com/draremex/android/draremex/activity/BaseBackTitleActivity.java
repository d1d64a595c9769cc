/*
 * Activity base whose data setup, after the parent's, switches the title bar to its login title.
 */
package com.draremex.android.draremex.activity;

/**
 * Description:带登录标题栏基类
 */
public class BaseBackTitleActivity extends BaseTitleActivity {

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.showLoginTitle();
    }
}
