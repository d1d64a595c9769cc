/*
 * Shows paged exam history for the category stored in spUtils, in a pull-to-refresh list.
 * initDatas creates the adapter, reads the category and fetches page 1. Refresh resets the page to
 * 1 and refetches, while load-more fetches the current page. A response with status 1 replaces the
 * list on page 1 or appends to it otherwise, then advances the page; any other response or an HTTP
 * failure ends the indicators with FAIL. Tapping a row opens ExamDetailActivity with that record's
 * fields as extras.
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
import com.draremex.android.draremex.adapter.ExamHistoryAdapter;
import com.draremex.android.draremex.domain.neo.ExamHistory;
import com.draremex.android.draremex.domain.neo.ExamHistoryWrapper;
import com.draremex.android.draremex.params.ExamHistoryParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

/**
 * <p>
 * desc:课程模拟记录
 */
public class ExamHistoryFragment extends BaseHandleErrorFragment implements
		PullToRefreshLayout.OnRefreshListener {
	/**
	 * Next page to request. It starts at 1 and is incremented only after a successful response, so
	 * a failed load-more asks for the same page again.
	 */
	int pageNo = 1;

	@Bind(R.id.lv)
	ListView lv;
	@Bind(R.id.include_no_download_view)
	View include_no_download_view;
	@Bind(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;
	ExamHistoryAdapter examHistoryAdapter;
	private int categoryId;

	@Override
	protected View getLayoutView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_history_exam, null); 
	}

	@Override
	protected void initDatas() {
		super.initDatas();
		super.initDatas();
		examHistoryAdapter = new ExamHistoryAdapter(getActivity());
		lv.setAdapter(examHistoryAdapter);
		// The category is read once here, and every later refresh or load-more reuses it.
		categoryId = spUtils.getCategoryId();
		loadData();
	}

	@Override
	protected void initListener() {
		super.initListener();
		refreshLayout.setOnRefreshListener(this);
	}

	private void loadData() {
		http.executeAsync(new ExamHistoryParams(categoryId, null, pageNo).setHttpListener(new HttpListener<ExamHistoryWrapper>() {
			@Override
			public void onSuccess(ExamHistoryWrapper data, Response<ExamHistoryWrapper> response) {
				super.onSuccess(data, response);
				if (data != null && data.getS() == 1) {
					// Example: the first success stores page 1 and sets pageNo to 2, so the next
					// load-more appends page 2 and moves on to 3.
					if (pageNo == 1){
						examHistoryAdapter.setDatas(data.getData());
					} else {
						examHistoryAdapter.addDatas(data.getData());
						}
					pageNo++;
						try {
							finishLoading(PullToRefreshLayout.SUCCEED);
						} catch (Exception e) {}
				} else {
					finishLoading(PullToRefreshLayout.FAIL);
				}
			}
			@Override
			public void onFailure(HttpException e, Response<ExamHistoryWrapper> response) {
				finishLoading(PullToRefreshLayout.FAIL);
			}
		}));
	}

	/**
	 * loadData serves both the pull-down and the load-more gesture and does not track which one
	 * started it, so both indicators are finished.
	 */
	private void finishLoading(int result) {
		refreshLayout.refreshFinish(result);
		refreshLayout.loadmoreFinish(result);
	}

	@OnItemClick(R.id.lv)
	public void onExamClick(int position) {
		ExamHistory item = examHistoryAdapter.getData(position);
		Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
		intent.putExtra("SUBJECT_ID",item.getSubjectId());
		intent.putExtra("OUTLINE_ID",item.getTitleId());
		intent.putExtra("SUBJECT_NAME",item.getTitle());
		intent.putExtra("TITLE",item.getTitleSub());
		intent.putExtra("STATUS",12);
		intent.putExtra("EXAM_STATUS",Integer.valueOf(item.getStatu()));
		intent.putExtra("TITLE_ID",item.getTitleId());
		// The record id is passed as a String, built by concatenating it with an empty string.
		intent.putExtra("RECORD_ID",""+item.getRecordId());
		toActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting to 1 before loading makes the success branch replace the list instead of
		// appending to it.
		pageNo = 1;
		loadData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		loadData();
	}

}
