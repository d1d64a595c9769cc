/*
 * Shows the about screen: a back-style title bar with the about-us title, the app's version name
 * in the version text, and a row that opens the user agreement screen. onCreate sets the layout,
 * then the view and data hooks fill in the title bar and the version text.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.PackageUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AboutUsActivity extends BaseTitleActivity
{

    @Bind(R.id.rl_version_code)
    RelativeLayout rlVersionCode;

    @Bind(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;

    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.about_us);
    }

    @Override
    protected void initDatas()
    {
        super.initDatas();
        // The version name of this activity's package is put into the version_code format string.
        tvVersionCode.setText(getString(R.string.version_code, PackageUtils.getVersionName(getActivity())));
    }

    @OnClick(R.id.rl_user_agreement)
    public void rl_user_agreement(View v)
    {
        toActivity(UserAgreementActivity.class);
    }
}
