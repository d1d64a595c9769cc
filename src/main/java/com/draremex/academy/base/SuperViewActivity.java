/*
 * Activity that shows a file in a SuperFileView. It takes the file location from the FILE_URL
 * extra and the header title from the WEB_TITLE extra.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.draremex.academy.view.SuperFileView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SuperViewActivity extends BaseAppActivity {
    public static final String FILE_URL = "FILE_URL";

    @BindView(R.id.super_view)
    SuperFileView superView;

    private String mTitle;
    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_view);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        mUrl = getIntent().getStringExtra(FILE_URL);
        mTitle = getIntent().getStringExtra("WEB_TITLE");
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (TextUtils.isEmpty(mTitle)) {
            // A missing or empty title falls back to this fixed text.
            mTitle = "\u6d4f\u89c8\u6587\u4ef6";
        }

        header.setCenterText(mTitle);
    }

    @Override
    protected void initData() {
        super.initData();

        // With no URL the view is left empty and nothing is loaded.
        if (!TextUtils.isEmpty(mUrl)) {
            superView.loadFile(mUrl);
        }
    }
}
