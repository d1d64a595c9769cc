/*
 * Abstract base for list screens built on a CustomRecycleView with a load-more footer. initViews
 * sets up the layout manager, the footer and the inherited noData empty view. initListener
 * forwards load-more requests and net-error retries to hooks that subclasses override, and
 * onDestroyView releases the list view. The noMore flag is kept apart from the view, so it
 * survives while the view is absent.
 */
package com.draremex.academy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.draremex.academy.common.listener.OnLoadMoreListener;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public abstract class BaseListFragment extends BaseAppFragment {

    @BindView(R2.id.rv)
    public CustomRecycleView rv;
    private boolean noMore;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied.
        return inflater.inflate(R.layout.fragment_base_list, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        LoadMoreFootView loadMoreFootView = new LoadMoreFootView(getContext());
        rv.setLoadMoreFooter(loadMoreFootView);
        // A null hint from the subclass is shown as an empty string.
        noData.setHint(getEmptyHint() == null ? "" : getEmptyHint());
        noData.setIvEmpty(R.drawable.no_history_record);
    }

    public void setEnableLoadMore(boolean enable){
        rv.setLoadMoreEnabled(enable);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
            }
        });

        netError.setOnRefreshListener(new NetErrorView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onNetErrorRefresh();
            }
        });

    }

    protected void onLoadMore() {
    }

    public void showNoMore(boolean noMore) {

        // Stored even when rv is null, so isNoMore still answers before the view exists or after
        // it is gone. The view is told there is more only when noMore is false.
        this.noMore = noMore;
        if (rv != null) {
            rv.setHaveMore(!noMore);
        }

    }

    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearList();

    }

    private void clearList() {
        if (rv != null) {
            rv.release();
        }
    }

    protected abstract CharSequence getEmptyHint();


}
