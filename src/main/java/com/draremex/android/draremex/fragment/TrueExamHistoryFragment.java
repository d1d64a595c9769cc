/*
 * Shows a paged list of past exam entries for the stored category, with pull-to-refresh and
 * load-more. initDatas creates the adapter, reads the category id and fetches page 1. After that,
 * the refresh layout's callbacks drive further fetches through loadData, which shares pageNo with
 * them. A successful response replaces the list for page 1 or appends to it for later pages, then
 * advances pageNo; any failure only ends both spinners. Tapping a row opens the exam detail screen
 * with that entry's identifiers.
 */
package com.draremex.android.draremex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;

import com.draremex.android.draremex.activity.ExamDetailActivity;
import com.draremex.android.draremex.adapter.TrueExamHistoryAdapter;
import com.draremex.android.draremex.domain.neo.TrueExamHistory;
import com.draremex.android.draremex.domain.neo.TrueExamHistoryWrapper;
import com.draremex.android.draremex.params.TrueExamHistoryParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

public class TrueExamHistoryFragment extends BaseHandleErrorFragment implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.include_no_download_view)
    View include_no_download_view;

    /**
     * 刷新控件
     */
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * This is created in initDatas, and loadData and onExamClick both use it, so neither may run
     * before initDatas.
     */
    TrueExamHistoryAdapter examHistoryAdapter;

    private int categoryId;
    /**
     * Next page to request, starting at 1. A refresh resets it to 1 and each successful fetch adds
     * one, so after pages 1 and 2 have loaded it holds 3.
     */
    int pageNo = 1;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_exam, null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        examHistoryAdapter = new TrueExamHistoryAdapter(getActivity());
        lv.setAdapter(examHistoryAdapter);

        // This must be read before loadData, because the request is built from it.
        categoryId = spUtils.getCategoryId();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The refresh and load-more gestures call back into onRefresh and onLoadMore through this
        // listener.
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadData() {
        http.executeAsync(new TrueExamHistoryParams(categoryId, null, pageNo)
                .setHttpListener(new HttpListener<TrueExamHistoryWrapper>() {
                    @Override
                    public void onSuccess(TrueExamHistoryWrapper result, Response<TrueExamHistoryWrapper> response) {
                        super.onSuccess(result, response);

                        // A result counts as success only when it is non-null with status flag 1.
                        // Anything else is handled like a network failure: the list stays as it
                        // was and pageNo does not move.
                        if (result != null && result.getS() == 1) {

                            // Page 1 replaces the adapter's data so a refresh does not duplicate
                            // rows; every later page is appended.
                            if (pageNo == 1)
                                examHistoryAdapter.setDatas(result.getData());
                            else examHistoryAdapter.addDatas(result.getData());
                            pageNo += 1;
                            // Both finish calls are made because loadData does not know whether a
                            // refresh or a load-more started it.
                            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        } else {
                            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                            refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TrueExamHistoryWrapper> response) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting before loading makes the success handler replace the list instead of appending
        // to it.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // This requests whatever page pageNo holds. After a failed fetch it is unchanged, so the
        // same page is asked for again.
        loadData();
    }

    @OnItemClick(R.id.lv)
    public void onExamClick(int position) {
        // The position comes straight from the list, so it indexes the adapter's current data.
        TrueExamHistory data = examHistoryAdapter.getData(position);
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("PAPER_ID", data.getPaperId());
        intent.putExtra("SUBJECT_NAME", data.getTitle());
        intent.putExtra("TITLE", data.getTitleSub());
        // STATUS is the fixed value 12 for every entry opened from this list; the other extras
        // come from the tapped entry.
        intent.putExtra("STATUS", 12);
        intent.putExtra("EXAM_STATUS", Integer.valueOf(data.getStatu()));
        toActivity(intent);
    }

}
