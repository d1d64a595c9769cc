/*
 * A titled screen with a back control, whose tv_purchase view just closes the screen when clicked.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LBGuileActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbguile);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        // The title string comes from the shared cn.dalmevia.resource R class, not from this app's
        // R.
        tb.setTitle(cn.dalmevia.resource.R.string.lb_guidle);
    }

    @OnClick(R.id.tv_purchase)
    public void tv_purchase(View view) {
        finish();
    }
}
