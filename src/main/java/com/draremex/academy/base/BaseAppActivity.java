/*
 * Activity base for layouts that may contain a header, an empty view, a network-error view and a
 * pull-to-refresh layout. Each view is bound by id when present and left null otherwise, so every
 * use is null-checked. It wires refresh callbacks and a back button during BaseActivity's init
 * sequence and maps PageErrorStatus values onto the visibility of the two error views. It also
 * stops the refresh spinner whenever the loading dialog is closed.
 */
package com.draremex.academy.base;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.NetErrorView;

import unnamed.R;

public class BaseAppActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.header)
    public Header header;

    @Nullable
    @BindView(R.id.no_data)
    protected EmptyView noData;

    @Nullable
    @BindView(R.id.net_error)
    protected NetErrorView netError;

    @Nullable
    @BindView(R.id.pull_refresh)
    public SwipeRefreshLayout pullRefresh;

    @Override
    protected void initListener() {
        if (pullRefresh != null) {
            // Swipe and retry gestures go to the onPullRefresh and onNetErrorRefresh hooks, which
            // subclasses override.
            pullRefresh.setOnRefreshListener(this::onPullRefresh);
        }
        if (netError != null) {
            netError.setOnRefreshListener(this::onNetErrorRefresh);
        }

        // Only a white header gets the light status bar mode and a back icon that finishes the
        // activity.
        if(header != null && header.isWhite()) {
            setStatusBarLightMode();
            header.setLeftIcon(R.drawable.ic_back_new, v -> {
                VdsAgent.lambdaOnClick(v);
                finish();
            });
        }
    }

    @Override
    public void showError(PageErrorStatus status) {
        // A status with no case here leaves the views unchanged.
        switch (status) {
            case NORMAL:
                normalString();
                break;
            case NET_ERROR:
                netErrorString();
                break;
            case NO_DATA:
                noDataString();
                break;
        }
    }

    private void normalString() {
        if (netError != null) {
            netError.setVisibility(View.GONE);
        }
        if (noData != null) {
            noData.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(noData, View.GONE);
        }
    }

    private void noDataString() {

        if (netError != null)
            netError.setVisibility(View.GONE);
        if (noData != null) {
            noData.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(noData, View.VISIBLE);
        }
    }

    private void netErrorString() {
        if (netError != null) {
            netError.setVisibility(View.VISIBLE);
        }
        if (noData != null) {
            noData.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(noData, View.GONE);
        }
    }

    @Override
    protected void initViews() {
        if (pullRefresh != null) {
            // The flag is read during init, so setEnablePullRefresh must be called before
            // setContentView to take effect.
            pullRefresh.setEnabled(isPullRefreshEnable());
            pullRefresh.setColorSchemeColors(getResources().getColor(R.color.text_blue_color));
        }
    }

    @Override
    public void closeProgressDialog() {
        // Because BaseActivity.onStop calls closeProgressDialog, the refresh spinner also stops
        // whenever the screen is stopped, not only when the loading dialog is closed.
        super.closeProgressDialog();
        if (pullRefresh != null) {
            pullRefresh.setRefreshing(false);
        }
    }
}
