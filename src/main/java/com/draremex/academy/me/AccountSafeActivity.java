package com.draremex.academy.me;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.utils.LogOffBusUtil;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Account and security, opened from the settings for a logged-in user: change the password, or
 * start the account log-off (password check first). The log-off screens come back here on back,
 * and a finished log-off closes this screen too.
 */
public class AccountSafeActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        LogOffBusUtil.observeFinishActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (header != null) {
            header.setLeftIcon(R.drawable.title_back, view -> finish());
            header.setCenterText(getString(R.string.account_safe_title));
        }
    }

    @OnClick(R.id.rl_modify_password)
    void onModifyPasswordClick(View view) {
        toActivity(ModifyPasswordNewActivity.class);
    }

    @OnClick(R.id.rl_log_off)
    void onLogOffClick(View view) {
        // The log-off screens open a new account screen on back, so this one leaves the stack.
        toActivity(PasswordVerifyActivity.class);
        finish();
    }
}
