/*
 * Fragment base that connects optional error, empty-state and pull-to-refresh views to the refresh
 * and error hooks of BaseFragment. After binding, initViews enables swiping according to
 * isPullRefreshEnable, and initListener sends swipe and retry gestures to onPullRefresh and
 * onNetErrorRefresh. closeProgressDialog also stops the refresh spinner, and showError switches
 * which status view is visible. Every view access is null-checked because the layout may lack any
 * of them.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.NetErrorView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Fragment基类
 */
public class BaseAppFragment extends BaseFragment {

    @BindView(R.id.net_error)
    protected NetErrorView netError;

    @BindView(R.id.no_data)
    public EmptyView noData;

    @BindView(R.id.pull_refresh)
    public SwipeRefreshLayout pullRefresh;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null, so BaseFragment.onCreateView receives no view unless a subclass overrides
        // this.
        return null;
    }

    @Override
    protected void initViews() {
        if (pullRefresh != null) {
            // Swiping stays disabled unless a subclass overrides isPullRefreshEnable, which
            // returns false in BaseFragment.
            pullRefresh.setEnabled(isPullRefreshEnable());
            pullRefresh.setColorSchemeColors(getResources().getColor(R.color.text_blue_color));
        }
    }

    @Override
    protected void initListener() {
        if (pullRefresh != null) {
            pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseAppFragment.this.onPullRefresh();
                }
            });
        }

        if (netError != null) {
            netError.setOnRefreshListener(new NetErrorView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseAppFragment.this.onNetErrorRefresh();
                }
            });
        }
    }

    @Override
    public void closeProgressDialog() {
        super.closeProgressDialog();
        if (pullRefresh != null) {
            // Also stops the swipe spinner, so a refresh started by onPullRefresh ends when the
            // loading work closes its dialog.
            pullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showError(PageErrorStatus errorStatus) {
        // At most one status view is shown: NO_DATA shows the empty view, NET_ERROR shows the
        // error view, and NORMAL hides both. Each noData visibility change is also reported to the
        // analytics agent.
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
