/*
 * Base activity whose optional title bar reports its clicks back to the activity. initListener
 * registers this activity as the bar's listener, a click on the left image finishes the activity,
 * and the other callbacks do nothing unless a subclass overrides them.
 */
package com.draremex.academy.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import android.graphics.Color;

import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public abstract class BaseTitleActivity extends BaseAppActivity implements TitleBar.OnTitleListener {
    /**
     * Bound optionally, so a layout without the id tb leaves this null, which is why initListener
     * checks it.
     */
    @Nullable
    @BindView(R.id.tb)
    public TitleBar tb;

    @Override
    public void initListener() {
        super.initListener();
        if(tb != null){
            tb.setOnTitleListener(this);
        }
    }

    /**
     * White status bar with dark icons above a title bar in its white mode.
     */
    public void setWhiteStatusBarAndTitleBar(TitleBar titleBar) {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.setDarkMode(this);
        if (titleBar != null) {
            titleBar.setWhiteTitleBarMode(true);
        }
    }

    /**
     * Returns an empty prefix unless a subclass overrides it.
     */
    protected String getCustomeTitlePrefix() {
        return ""; //donothing
    }

    @Override
    public void onLeftImageClick() {
        finish();
    }

    @Override
    public void onRightImageClick() {

    }

    @Override
    public void onCenterTitleClick() {

    }

    @Override
    public void onRightMoreClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }
}
