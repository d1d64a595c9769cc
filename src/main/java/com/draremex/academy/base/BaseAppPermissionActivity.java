/*
 * Activity base on top of BasePermissionActivity that connects optional header, error, empty-state
 * and pull-to-refresh views to the page's refresh hooks. initListener sends swipe and retry
 * gestures to onPullRefresh and onNetErrorRefresh. For a white header it also turns on light
 * status-bar mode and adds a back icon that finishes the activity. showError switches between the
 * two status views. Each view may be missing from the layout, so every use is null-checked.
 */
package com.draremex.academy.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.NetErrorView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Activity基类
 *
 */
public class BaseAppPermissionActivity extends BasePermissionActivity {

    @BindView(R.id.header)
    public Header header;

    @BindView(R.id.net_error)
    protected NetErrorView netError;

    @BindView(R.id.no_data)
    protected EmptyView noData;

    @BindView(R.id.pull_refresh)
    public SwipeRefreshLayout pullRefresh;

    @Override
    protected void initListener() {
        if (pullRefresh != null) {
            pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onPullRefresh();
                }
            });
        }
        if (netError != null) {
            netError.setOnRefreshListener(new NetErrorView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onNetErrorRefresh();
                }
            });
        }
        // Only a header whose isWhite returns true gets the light status-bar mode and the back
        // icon; any other header is left as it is.
        if(header!=null && header.isWhite()){
            setStatusBarLightMode();
            header.setLeftIcon(R.drawable.ic_back_new, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the analytics agent before finishing, in line with the
                    // @Instrumented marker on this method.
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }
    }


    @Override
    protected void showError(PageErrorStatus errorStatus) {
        // Works like BaseAppFragment.showError: NO_DATA shows only the empty view, NET_ERROR shows
        // only the error view, and NORMAL hides both.
        switch (errorStatus) {
            case NO_DATA:
                if (netError != null) {
                    netError.setVisibility(View.GONE);
                }
                if (noData != null) {
                    noData.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(noData, View.VISIBLE);
                }
                break;
            case NET_ERROR:
                if (netError != null) {
                    netError.setVisibility(View.VISIBLE);
                }
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(noData, View.GONE);
                }
                break;
            case NORMAL:
                if (netError != null) {
                    netError.setVisibility(View.GONE);
                }
                if (noData != null) {
                    noData.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(noData, View.GONE);
                }
                break;
        }
    }
}
